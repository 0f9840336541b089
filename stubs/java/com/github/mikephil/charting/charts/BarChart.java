// Stand-in for the chart library MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// only the members the app calls; it keeps what it is given and draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Bars centred on their x, 0.85 wide in x units; with several series the bars of one x stand
 * side by side (grouped) in series order. Value labels go above the bars.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        int count = mData.getDataSets().size();
        float width = BAR_WIDTH / count;
        for (int j = 0; j < count; j++) {
            BarDataSet set = mData.getDataSets().get(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = e.getX() - BAR_WIDTH / 2f + j * width;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(px(left), Math.min(py(e.getY()), baseY()), px(left + width),
                        Math.max(py(e.getY()), baseY()), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, formatValue(set, e.getY(), e, j), px(left + width / 2f), py(e.getY()) - dp(3f));
                }
            }
        }
    }
}
