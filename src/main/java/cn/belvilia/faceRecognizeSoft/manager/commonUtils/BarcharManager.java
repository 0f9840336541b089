package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图管理: fills one BarChart with a single series or with grouped series, one bar per x value,
 * the x axis labelled by the matching day ("yyyy-MM-dd" shown as "MM-dd").
 */
public class BarcharManager {

    private BarChart barChart;

    public BarcharManager(BarChart barChart) {
        this.barChart = barChart;
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#636874"));
        leftAxis.setTextSize(8);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#636874"));
        xAxis.setTextSize(10);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
    }

    /**
     * 单一柱状图. Empty lists show an empty chart; a null or empty name hides the legend.
     *
     * @param xValues x position of each bar
     * @param yValues height of each bar, same order as xValues
     * @param xLabels label of each x, same order as xValues
     * @param name    series name for the legend
     * @param color   bar colour
     */
    public void showSingleBarChart(List<Integer> xValues, List<Integer> yValues, List<String> xLabels, String name, int color) {
        List<BarDataSet> dataSets = new ArrayList<>();
        if (xValues.size() > 0) {
            dataSets.add(createDataSet(xValues, yValues, name, color));
        }
        show(dataSets, xValues, xLabels, !TextUtils.isEmpty(name));
    }

    /**
     * 多组柱状图: one series per name, drawn side by side at each x.
     *
     * @param yValues one list of heights per series
     * @param names   series names; empty shows an empty chart
     * @param colours one colour per series
     */
    public void showMultiBarChart(List<Integer> xValues, List<List<Integer>> yValues, List<String> xLabels, List<String> names, List<Integer> colours) {
        List<BarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < names.size() && i < yValues.size() && i < colours.size(); i++) {
            dataSets.add(createDataSet(xValues, yValues.get(i), names.get(i), colours.get(i)));
        }
        show(dataSets, xValues, xLabels, true);
    }

    private BarDataSet createDataSet(List<Integer> xValues, List<Integer> yValues, String name, int color) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < xValues.size() && i < yValues.size(); i++) {
            entries.add(new BarEntry(xValues.get(i), yValues.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, name);
        dataSet.setColor(color);
        // 值为0时不显示，其余显示整数
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value <= 0 ? "" : "" + (int) value;
            }
        });
        return dataSet;
    }

    private void show(List<BarDataSet> dataSets, final List<Integer> xValues, final List<String> xLabels, boolean showLegend) {
        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = xValues.indexOf(Math.round(value));
                if (index < 0 || index >= xLabels.size() || xLabels.get(index) == null) {
                    return "";
                }
                String day = xLabels.get(index);
                // yyyy-MM-dd -> MM-dd
                return day.length() >= 10 ? day.substring(5, 10) : day;
            }
        });
        barChart.getLegend().setEnabled(showLegend);
        barChart.setData(new BarData(dataSets));
        barChart.animateY(1400);
    }
}
