/*
 * Shows a data screen with two bar charts and two ring-style pie charts. onCreateView inflates the
 * layout and has ButterKnife fill the four chart fields. It then calls findView, which wraps each
 * bar chart in a BarcharManager and runs the four init methods. Each pie init styles its chart and
 * hands fixed entries to its set...Data method, which builds the data set, attaches it and starts
 * the animations. The bar-chart init methods only build sample series in local lists.
 * onDestroyView unbinds, so the chart fields are usable only between those two callbacks.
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

public class DataHotDoorFragment extends BaseFragment {

    /**
     * Set by the generated ViewBinder during ButterKnife.bind and set to null again by unbind in
     * onDestroyView.
     */
    @Bind(R.id.chart)
    BarChart chart;
    @Bind(R.id.multichart)
    BarChart multichart;
    @Bind(R.id.firstPieCHart)
    PieChart firstPieCHart;
    @Bind(R.id.secondPieCHart)
    PieChart secondPieCHart;


    /**
     * Built in findView over chart and multichart; null until onCreateView has run.
     */
    BarcharManager singleChart;
    BarcharManager multiChart;


    public DataHotDoorFragment() {
        // Required empty public constructor
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.data_visit_flow_layout,container,false);
        // Must come before findView, because every init method dereferences the chart fields, and
        // they are null until bind fills them.
        ButterKnife.bind(this,view);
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
        initMultiChartData();
        initFirstPieChart();
        initSecondPieChart();
    }

    private void initFirstPieChart(){
        PieChart mpieChart = firstPieCHart;
        // Percent mode draws each slice as its share of the entry total rather than as its raw
        // value.
        mpieChart.setUsePercentValues(true);
        mpieChart.getDescription().setEnabled(false);//是否显示描述
        mpieChart.setTouchEnabled(false);
        mpieChart.setDragDecelerationFrictionCoef(0.95f);  //触摸转后的运动阻力
        // The centre text is a fixed string, set separately from the entries added below.
        mpieChart.setCenterText("60%");
        mpieChart.setCenterTextSize(16);
        mpieChart.setCenterTextColor(Color.parseColor("#d87a80"));
        mpieChart.setDrawSliceText(false);  //隐藏四周文字
        mpieChart.setDrawHoleEnabled(true); //在饼状图中间添加白色区域
        mpieChart.setHoleColor(Color.WHITE);  //设置中间区域的颜色
        mpieChart.setTransparentCircleColor(Color.WHITE);
        mpieChart.setTransparentCircleAlpha(110);
        // Both radii are percentages of the pie radius.
        mpieChart.setHoleRadius(70f);  //中心空白区域半径占比
        mpieChart.setTransparentCircleRadius(61f);   //半透明空白圈半径占比
        mpieChart.setDrawCenterText(true);  //绘制中心文字
        mpieChart.setRotationAngle(0);   //初始转角度
        mpieChart.setRotationEnabled(true);  //可否手动旋转
        mpieChart.setHighlightPerTapEnabled(true);  //点击之后突出显示
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        // The entries sum to 100, so in percent mode the slices come out at 61.2% and 38.8%.
        yValues.add(new PieEntry(61.2f,"男"));
        yValues.add(new PieEntry(38.8f,"女"));
        setFirstPieData(yValues);
        mpieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad); //设置Y轴动画
        Legend l = mpieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);//设置显示方向
        l.setDrawInside(false);
        // entry label styling
        mpieChart.setEntryLabelColor(Color.YELLOW);
        mpieChart.setEntryLabelTextSize(10f);
        Legend mLegend = mpieChart.getLegend();
        mLegend.setEnabled(false);

    }

    /**
     * 设置饼状图数据源填充
     */
    private void setFirstPieData(ArrayList<PieEntry> datas) {
        // Slices follow list order, and slice i takes the colour at index i of the list set below.
        PieDataSet dataSet = new PieDataSet(datas, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);
        //扇区颜色
        Integer[] colors = new Integer[]{Color.parseColor("#d87a80"),Color.parseColor("#a8acb8")};

        List<Integer> colorSum = new ArrayList<Integer>();
        for (Integer temp : colors) {
            colorSum.add(temp);
        }
        // Colours are applied by index, so the first entry gets #d87a80 and the second #a8acb8.
        // With more entries than colours, the library reuses the colours cyclically.
        dataSet.setColors(colorSum);

        PieData pieData = new PieData(dataSet);
        // PercentFormatter adds a percent sign to the percentages that percent mode computes.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(7f);
        // getResources needs the fragment to be attached, which holds here because this runs from
        // onCreateView.
        pieData.setValueTextColor(getResources().getColor(R.color.manager_gray_txt));
        firstPieCHart.setData(pieData);
        // undo all highlights 还原所有选择项
        for (IDataSet<?> set : firstPieCHart.getData().getDataSets())
            set.setDrawValues(false);
        // Passing null clears any highlighted slice.
        firstPieCHart.highlightValues(null);
        // Both animations run for 3000 ms each time new data is set.
        firstPieCHart.animateX(3000);
        firstPieCHart.animateY(3000);
    }

    /**
     * Same steps as setFirstPieData, but for the second chart; only the first slice colour
     * differs, being green.
     */
    private void setSecondPieData(ArrayList<PieEntry> datas) {
        PieDataSet dataSet = new PieDataSet(datas, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);
        //扇区颜色
        Integer[] colors = new Integer[]{Color.GREEN,Color.parseColor("#a8acb8")};

        List<Integer> colorSum = new ArrayList<Integer>();
        for (Integer temp : colors) {
            colorSum.add(temp);
        }
        dataSet.setColors(colorSum);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(7f);
        pieData.setValueTextColor(getResources().getColor(R.color.manager_gray_txt));
        secondPieCHart.setData(pieData);
        // undo all highlights 还原所有选择项
        for (IDataSet<?> set : secondPieCHart.getData().getDataSets())
            set.setDrawValues(false);
        secondPieCHart.highlightValues(null);
        secondPieCHart.animateX(3000);
        secondPieCHart.animateY(3000);
    }


    private void initSecondPieChart(){
        PieChart mpieChart = secondPieCHart;
        mpieChart.setUsePercentValues(true);
        mpieChart.getDescription().setEnabled(false);//是否显示描述
        mpieChart.setTouchEnabled(false);
        mpieChart.setDragDecelerationFrictionCoef(0.95f);  //触摸转后的运动阻力
        mpieChart.setCenterText("23%");
        mpieChart.setCenterTextSize(16);
        // Green matches the first slice colour set in setSecondPieData.
        mpieChart.setCenterTextColor(Color.GREEN);
        mpieChart.setDrawSliceText(false);  //隐藏四周文字
        mpieChart.setDrawHoleEnabled(true); //在饼状图中间添加白色区域
        mpieChart.setHoleColor(Color.WHITE);  //设置中间区域的颜色
        mpieChart.setTransparentCircleColor(Color.WHITE);
        mpieChart.setTransparentCircleAlpha(110);
        mpieChart.setHoleRadius(70f);  //中心空白区域半径占比
        mpieChart.setTransparentCircleRadius(61f);   //半透明空白圈半径占比
        mpieChart.setDrawCenterText(true);  //绘制中心文字
        mpieChart.setRotationAngle(0);   //初始转角度
        mpieChart.setRotationEnabled(true);  //可否手动旋转
        mpieChart.setHighlightPerTapEnabled(true);  //点击之后突出显示
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        // In percent mode the slices are shares of 23.2 + 76.8 = 100, so the slices match these
        // numbers.
        yValues.add(new PieEntry(23.2f,"男"));
        yValues.add(new PieEntry(76.8f,"女"));
        setSecondPieData(yValues);
        mpieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad); //设置Y轴动画
        Legend l = mpieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);//设置显示方向
        l.setDrawInside(false);
        // entry label styling
        mpieChart.setEntryLabelColor(Color.YELLOW);
        mpieChart.setEntryLabelTextSize(10f);
        Legend mLegend = mpieChart.getLegend();
        mLegend.setEnabled(false);
    }



    private void initMultiChartData() {

        ArrayList<Float> x = new ArrayList<>();
        // x values run 1.0 through 7.0, one for each of the seven y values per series.
        for (int i =1 ;i<=7;i++){
            x.add((float) i);
        }

        List<List<Float>> lists = new ArrayList<>();
        // Builds three series of seven values. Math.random()*200 falls in [0, 200), so the values
        // change on every view creation.
        for (int i=1;i<=3;i++){
            List<Float> list = new ArrayList<>();
            for (int k =1;k<=7;k++){
                list.add((float) (Math.random()*200));
            }
            lists.add(list);
        }

        // colors and names line up with lists by index: series 0 is red and named 首次到店, series 1
        // is cyan, and series 2 is magenta.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.RED);
        colors.add(Color.CYAN);
        colors.add(Color.MAGENTA);

        List<String> names = new ArrayList<>();
        names.add("首次到店");
        names.add("二次到店");
        names.add("多次到店");

    }

    private void initSingleChartData(){
        ArrayList<Float> x = new ArrayList<>();
        for (int i =1 ;i<=7;i++){
            x.add((float) i);
        }

        List<Float> y = new ArrayList<>();
        // Seven random values in [0, 200), paired by index with x values 1 to 7.
        for (int k =1;k<=7;k++){
            y.add((float) (Math.random()*200));
        }


        // A single colour and a single name for the one series y.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.RED);
        List<String> names = new ArrayList<>();
        names.add("折线一");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the four chart fields; calling any init method
        // after this would throw a NullPointerException.
        ButterKnife.unbind(this);
    }
}
