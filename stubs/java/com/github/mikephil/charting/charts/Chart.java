// Stand-in for the chart library MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// only the members the app calls; it keeps what it is given and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.Locale;

/**
 * A chart view: it keeps the data it is given (getData() returns that same object) and draws it
 * plainly in onDraw. Animations just redraw; touch settings are kept only.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    private Legend mLegend = new Legend();
    private Highlight[] mHighlights;
    private boolean mTouchEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mHighlightPerTapEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void highlightValues(Highlight[] highs) {
        mHighlights = highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        drawData(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    /** Draws mData, which holds at least one entry. */
    protected abstract void drawData(Canvas canvas);

    /** Height in px the legend takes at the top (0 when it is off). */
    protected float legendHeight() {
        return mLegend.isEnabled() ? dp(mLegend.getTextSize()) * 2f : 0f;
    }

    /** One row at the top left: per series a mark in its first colour (unless NONE) and its label. */
    private void drawLegend(Canvas canvas) {
        float textSize = dp(mLegend.getTextSize());
        float form = dp(mLegend.getFormSize());
        float baseline = textSize * 1.4f;
        float x = dp(4f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.length() == 0) {
                continue;
            }
            if (mLegend.getForm() != Legend.LegendForm.NONE) {
                mPaint.setColor(set.getColor(0));
                canvas.drawCircle(x + form / 2f, baseline - textSize / 3f, form / 2f, mPaint);
                x += form + dp(4f);
            }
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, baseline, mPaint);
            x += mPaint.measureText(label) + dp(mLegend.getXEntrySpace());
        }
    }

    /** The value label of one entry: through the set's formatter, else the plain number. */
    protected String formatValue(IDataSet<? extends Entry> set, float value, Entry entry, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, entry, dataSetIndex, null) : plain(value);
    }

    /** Draws a value label centred on x, in the data's value text size and colour. */
    protected void drawValueText(Canvas canvas, String text, float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mData.getValueTextColor());
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** 3f gives "3", 2.5f gives "2.5". */
    protected static String plain(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
