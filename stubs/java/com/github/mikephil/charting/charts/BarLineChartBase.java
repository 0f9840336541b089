// Stand-in for the chart library MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// only the members the app calls; it keeps what it is given and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis at the bottom and a value axis on the left (the right axis is kept
 * only). x labels go at whole steps of the granularity inside the entries' x range, at most 7
 * and no closer than their width.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();
    private XAxis mXAxis = new XAxis();
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mPinchZoom;

    // Plot area in px and the value ranges it shows, set by drawData before drawSeries.
    private RectF mArea = new RectF();
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Room on the x range before the first and after the last entry. */
    protected float xPadding() {
        return 0f;
    }

    /** Draws the series inside the plot area, using px() and py(). */
    protected abstract void drawSeries(Canvas canvas);

    protected float px(float x) {
        return mArea.left + (x - mXMin) / (mXMax - mXMin) * mArea.width();
    }

    protected float py(float y) {
        return mArea.bottom - (y - mYMin) / (mYMax - mYMin) * mArea.height();
    }

    /** Screen y of the value axis base: 0, or the axis minimum when that is above 0. */
    protected float baseY() {
        return py(Math.max(mYMin, 0f));
    }

    @Override
    protected void drawData(Canvas canvas) {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        mXMin = mXAxis.hasAxisMinimum() ? mXAxis.getAxisMinimum() : dataXMin - xPadding();
        mXMax = dataXMax + xPadding();
        if (mXMax - mXMin < 1f) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        mYMin = mAxisLeft.hasAxisMinimum() ? mAxisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        float yMax = Math.max(dataYMax, mYMin + 1f);
        float yStep = niceStep((yMax - mYMin) * 1.1f / 5f);
        mYMax = mYMin + (float) Math.ceil((yMax - mYMin) * 1.1f / yStep) * yStep;

        float yTextSize = dp(mAxisLeft.getTextSize());
        float xTextSize = dp(mXAxis.getTextSize());
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        mPaint.setTextSize(yTextSize);
        float left = yLabels ? mPaint.measureText(plain(mYMax)) + dp(8f) : dp(4f);
        float bottom = getHeight() - (xLabels ? xTextSize * 1.8f : dp(4f));
        mArea.set(left, legendHeight() + dp(14f), getWidth() - dp(10f), bottom);
        if (mArea.width() <= 0 || mArea.height() <= 0) {
            return;
        }

        mPaint.setStrokeWidth(dp(0.7f));
        // value axis: labels, grid lines, axis line
        if (mAxisLeft.isEnabled()) {
            for (float v = mYMin; v <= mYMax + yStep / 1000f; v += yStep) {
                float y = py(v);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(mArea.left, y, mArea.right, y, mPaint);
                }
                if (yLabels) {
                    mPaint.setColor(mAxisLeft.getTextColor());
                    mPaint.setTextSize(yTextSize);
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(plain(v), mArea.left - dp(4f), y + yTextSize / 3f, mPaint);
                    mPaint.setTextAlign(Paint.Align.LEFT);
                }
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mArea.left, mArea.top, mArea.left, mArea.bottom, mPaint);
            }
        }
        // x axis: labels at whole granularity steps within the entries' range, grid lines, axis line
        if (mXAxis.isEnabled()) {
            float g = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
            IAxisValueFormatter formatter = mXAxis.getValueFormatter();
            mPaint.setTextSize(xTextSize);
            float first = (float) Math.ceil(dataXMin / g) * g;
            float labelWidth = first > dataXMax ? 0f
                    : mPaint.measureText(formatter != null ? formatter.getFormattedValue(first, mXAxis) : plain(first));
            float step = g;
            while ((dataXMax - dataXMin) / step + 1 > 7 || px(step) - px(0f) < labelWidth + dp(6f)) {
                step += g;
            }
            for (float v = (float) Math.ceil(dataXMin / step) * step; v <= dataXMax; v += step) {
                float x = px(v);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, mArea.top, x, mArea.bottom, mPaint);
                }
                if (xLabels) {
                    mPaint.setColor(mXAxis.getTextColor());
                    mPaint.setTextSize(xTextSize);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    String label = formatter != null ? formatter.getFormattedValue(v, mXAxis) : plain(v);
                    canvas.drawText(label, x, mArea.bottom + xTextSize * 1.3f, mPaint);
                    mPaint.setTextAlign(Paint.Align.LEFT);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mArea.left, mArea.bottom, mArea.right, mArea.bottom, mPaint);
            }
        }
        drawSeries(canvas);
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float m = raw / magnitude;
        return (m <= 1f ? 1f : m <= 2f ? 2f : m <= 5f ? 5f : 10f) * magnitude;
    }
}
