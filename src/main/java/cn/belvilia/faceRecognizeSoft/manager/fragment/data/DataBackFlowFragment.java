/*
 * Builds a data screen with two bar charts and two pie charts that have a hole in the middle.
 * onCreateView binds the charts, and findView wraps each bar chart in a BarcharManager. It then
 * runs the bar data setup, the first pie and the second pie, in that order. Each pie init method
 * sets the chart's look, fixed entries and animation, and passes the entries to its set*PieData
 * method. That method builds the data set, colors and percent formatting and attaches it to the
 * chart. Every value shown is fixed in code or random, and no server request is made.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.BarcharManager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class DataBackFlowFragment extends BaseFragment {

    @Bind(R.id.chart)
    BarChart chart;
    @Bind(R.id.multichart)
    BarChart multichart;
    @Bind(R.id.firstPieCHart)
    PieChart firstPieCHart;
    @Bind(R.id.secondPieCHart)
    PieChart secondPieCHart;
    /**
     * Each wraps one of the bound bar charts and is created in findView, which runs after
     * ButterKnife.bind has filled the chart fields.
     */
    BarcharManager singleChart;
    BarcharManager multiChart;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_visit_flow_layout, container, false);
        ButterKnife.bind(this, view);
        // findView reads the bound chart fields, so it has to follow ButterKnife.bind.
        findView(view);
        register();
        return view;
    }


    private void register() {

    }

    private void findView(View view) {
        singleChart = new BarcharManager(chart);
        multiChart = new BarcharManager(multichart);
        initSingleChartData();
        initFirstPieChart();
        initSecondPieChart();
    }

    private void initFirstPieChart() {
        // Percent mode makes each slice show its share of the total of all entries rather than its
        // raw value.
        firstPieCHart.setUsePercentValues(true);
        firstPieCHart.getDescription().setEnabled(false);
        firstPieCHart.setTouchEnabled(false);
        firstPieCHart.setDragDecelerationFrictionCoef(0.95f);
        // The centre text is a fixed string set here; it is not computed from the 61.2 and 38.8
        // entries added below.
        firstPieCHart.setCenterText("60%");
        firstPieCHart.setCenterTextSize(16f);
        firstPieCHart.setCenterTextColor(Color.parseColor("#d87a80"));
        firstPieCHart.setDrawSliceText(false);
        firstPieCHart.setDrawHoleEnabled(true);
        firstPieCHart.setHoleColor(Color.WHITE);
        firstPieCHart.setTransparentCircleColor(Color.WHITE);
        firstPieCHart.setTransparentCircleAlpha(110);
        // Both radii are percentages of the pie radius, so the 70 hole is wider than the 61
        // translucent circle drawn around it.
        firstPieCHart.setHoleRadius(70f);
        firstPieCHart.setTransparentCircleRadius(61f);
        firstPieCHart.setDrawCenterText(true);
        firstPieCHart.setRotationAngle(0);
        // enable rotation of the chart by touch
        firstPieCHart.setRotationEnabled(true);
        firstPieCHart.setHighlightPerTapEnabled(true);
        //显示数据
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(61.2f, "男"));
        entries.add(new PieEntry(38.8f, "女"));
        setFirstPieData(entries);

        // Duration is in milliseconds, with quadratic easing at both ends.
        firstPieCHart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // The legend is placed here but disabled at the end of this method, so these placement
        // settings have no visible effect while it stays disabled.
        Legend l = firstPieCHart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        firstPieCHart.setEntryLabelColor(Color.YELLOW);
        firstPieCHart.setEntryLabelTextSize(10f);
        //dont show legend
        Legend mLegend = firstPieCHart.getLegend();
        mLegend.setEnabled(false);
    }

    private void setFirstPieData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);
        // Colors are matched to slices by index, so the first entry gets the first color and the
        // second entry the second.
        Integer[] colors = { Color.parseColor("#d87a80"),Color.parseColor("#a8acb8")};
        List<Integer> colorSum=new ArrayList<>();
        for (Integer color:colors){
            colorSum.add(color);
        }
        dataSet.setColors(colorSum);
        PieData data = new PieData(dataSet);
        // The formatter adds a percent sign to the value that percent mode has scaled. The values
        // are only drawn if the loop below leaves drawing on, and that loop turns it off.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(7f);
        data.setValueTextColor(getResources().getColor(R.color.manager_gray_txt));

        firstPieCHart.setData(data);
        // hide the values on the slices
        for (IDataSet<?> set : firstPieCHart.getData().getDataSets())
            set.setDrawValues(false);
        // Passing null clears any slice highlighted from earlier data.
        firstPieCHart.highlightValues(null);
        firstPieCHart.animateX(3000);
        firstPieCHart.animateY(3000);
    }


    private void setSecondPieData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);
        // Built the same way as setFirstPieData but with a different first color, so a change to
        // one method is not carried over to the other.
        Integer[] colors = { Color.GREEN,Color.parseColor("#a8acb8")};
        List<Integer> colorSum=new ArrayList<>();
        for (Integer color:colors){
            colorSum.add(color);
        }
        dataSet.setColors(colorSum);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(7f);
        data.setValueTextColor(getResources().getColor(R.color.manager_gray_txt));

        secondPieCHart.setData(data);
        // hide the values on the slices
        for (IDataSet<?> set : secondPieCHart.getData().getDataSets())
            set.setDrawValues(false);
        secondPieCHart.highlightValues(null);
        secondPieCHart.animateX(3000);
        secondPieCHart.animateY(3000);
    }

    private void initSecondPieChart() {
        secondPieCHart.setUsePercentValues(true);
        secondPieCHart.getDescription().setEnabled(false);
        secondPieCHart.setTouchEnabled(false);
        secondPieCHart.setDragDecelerationFrictionCoef(0.95f);
        // The centre text is a fixed string, not derived from the 23.2 entry below.
        secondPieCHart.setCenterText("23%");
        secondPieCHart.setCenterTextSize(16f);
        secondPieCHart.setCenterTextColor(Color.GREEN);
        secondPieCHart.setDrawSliceText(false);
        secondPieCHart.setDrawHoleEnabled(true);
        secondPieCHart.setHoleColor(Color.WHITE);
        secondPieCHart.setTransparentCircleColor(Color.WHITE);
        secondPieCHart.setTransparentCircleAlpha(110);
        secondPieCHart.setHoleRadius(70f);
        secondPieCHart.setTransparentCircleRadius(61f);
        secondPieCHart.setDrawCenterText(true);
        secondPieCHart.setRotationAngle(0);
        // enable rotation of the chart by touch
        secondPieCHart.setRotationEnabled(true);
        secondPieCHart.setHighlightPerTapEnabled(true);
        //显示数据
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Percentages are relative to the entry total. Here 23.2 and 76.8 sum to 100, so the slices
        // show 23.2% and 76.8%.
        entries.add(new PieEntry(23.2f, "男"));
        entries.add(new PieEntry(76.8f, "女"));
        setSecondPieData(entries);

        secondPieCHart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = secondPieCHart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        secondPieCHart.setEntryLabelColor(Color.YELLOW);
        secondPieCHart.setEntryLabelTextSize(10f);
        //dont show legend
        Legend mLegend = secondPieCHart.getLegend();
        mLegend.setEnabled(false);
    }

    //初始化单一柱状图数据
    private void initSingleChartData() {
        // Builds x values 1 to 7, seven random y values, one color and one name; all of them stay
        // in local lists.
        ArrayList<Float> xValues = new ArrayList();
        for (int i = 1; i <= 7; i++) {
            xValues.add(Float.valueOf(i));
        }

        List<Float> yValues = new ArrayList();
        for (int i = 1; i <= 7; i++) {
            // Math.random() returns a value in [0, 1), so each y value falls in [0, 200).
            yValues.add((float) (Math.random() * 200));
        }

        List<Integer> colours = new ArrayList<>();
        colours.add(Color.RED);
        List<String> names = new ArrayList<>();
        names.add("折线一");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base class tears down the view nulls all four chart fields.
        ButterKnife.unbind(this);
    }
}
