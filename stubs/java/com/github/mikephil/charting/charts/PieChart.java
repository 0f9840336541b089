// Stand-in for the chart library MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// only the members the app calls; it keeps what it is given and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Slices in the entries' colours, sized by their share of the total, from the rotation angle
 * clockwise; then the translucent ring and the hole, value/entry labels and the centre text.
 * Radii are percentages of the pie radius, text sizes dp.
 */
public class PieChart extends Chart<PieData> {

    private RectF mOval = new RectF();
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Only stored here: unlike the library, where this lets the user spin the pie by dragging,
     * this stub never reads it and does not rotate on touch.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Whether the entry labels are drawn on the slices. */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        float top = legendHeight();
        float cx = getWidth() / 2f;
        float cy = (top + getHeight()) / 2f;
        float r = Math.min(getWidth(), getHeight() - top) / 2f - dp(4f);
        if (r <= 0) {
            return;
        }
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        if (total > 0) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(mOval, angle, sweep, true, mPaint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
        }
        if (total > 0) {
            float labelRadius = mDrawHole ? r * (1f + mHoleRadius / 100f) / 2f : r * 0.7f;
            angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = Math.abs(e.getY()) / total * 360f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + labelRadius * (float) Math.cos(mid);
                float y = cy + labelRadius * (float) Math.sin(mid);
                if (set.isDrawValuesEnabled()) {
                    float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                    drawValueText(canvas, formatValue(set, value, e, 0), x, y);
                }
                if (mDrawEntryLabels && e.getLabel() != null) {
                    mPaint.setColor(mEntryLabelColor);
                    mPaint.setTextSize(dp(mEntryLabelTextSize));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(e.getLabel(), x, y + dp(mEntryLabelTextSize), mPaint);
                    mPaint.setTextAlign(Paint.Align.LEFT);
                }
                angle += sweep;
            }
        }
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTextSize(dp(mCenterTextSize));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Draws toString() as a single line, so spans and line breaks in the centre text are
            // lost, unlike the library, which lays the centre text out over several lines with its
            // styling kept.
            canvas.drawText(mCenterText.toString(), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
