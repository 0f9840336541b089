/*
 * Shows visitor-flow statistics for one organisation and one Monday-based week: a single bar chart
 * of daily member counts, a grouped bar chart of first, second and repeat visits per day, and two
 * donut charts of repeat-customer shares. The selected date sets beginDate and endDate, and orgId
 * starts as the logged-in organisation. Both values feed three independent background requests,
 * each of which renders its own chart when it succeeds. Choosing another week or organisation in
 * onClick updates this shared state and calls refresh, which sends all three requests again.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.BarcharManager;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DateUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle.GetKlchangeMultiRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle.GetKlchangeSingleParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle.GetKlchangeSingleRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getKlchangeSingle.GetKlchangeSingleResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.repeatCustomerOrg.GetCostomerRepeatCountParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.repeatCustomerOrg.GetCostomerRepeatCountRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.repeatCustomerOrg.GetCostomerRepeatCountResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.OrgSeleDialog;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataVisitFlowFragment extends BaseFragment {

    @Bind(R.id.chart)
    BarChart chart;

    @Bind(R.id.multichart)
    BarChart multichart;

    @Bind(R.id.firstPieCHart)
    PieChart firstPieCHart;
    @Bind(R.id.secondPieCHart)
    PieChart secondPieCHart;

    @Bind(R.id.tvWeek)
    TextView tvWeek;

    @Bind(R.id.llSelectWeek)
    LinearLayout llSelectWeek;
    @Bind(R.id.tvOrg)
    TextView tvOrg;

    @Bind(R.id.llSelectOrg)
    LinearLayout llSelectOrg;

    @Bind(R.id.tvCustomerRepeatOne)
    TextView tvCustomerRepeatOne;

    @Bind(R.id.tvCustomerRepeatTwo)
    TextView tvCustomerRepeatTwo;

    @Bind(R.id.ivSeleOrg)
    ImageView ivSeleOrg;
    /**
     * Chart helpers that wrap the bound bar charts. They are created in findView, after
     * ButterKnife has filled chart and multichart.
     */
    BarcharManager singleChart;

    BarcharManager multiChart;

    //选中的日期
    private String selectDate;

    /**
     * Inclusive week range sent to every request. getDay sets it from selectDate, so it must run
     * before any request is built.
     */
    private String beginDate;
    private String endDate;

    /**
     * Organisation every request is made for. While it is empty, no request is sent.
     */
    private String orgId;
    /**
     * Created on the first tap on the organisation row and reused afterwards.
     */
    private OrgSeleDialog orgDialog;
    /**
     * A single pattern is used both to format selectDate and to parse it back in getDay, so the
     * string built in onDateSet must follow the same yyyy-MM-dd layout.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.data_visit_flow_layout, container, false);
        // Binding has to happen before findView, which reads the bound views and passes the charts
        // to BarcharManager.
        ButterKnife.bind(this, view);
        findView(view);
        register();
        return view;
    }


    private void register() {

    }

    /**
     * Sets up the initial state in order: chart helpers, today's week range, the login
     * organisation, the enabled state of the organisation selector, and finally the first
     * requests.
     */
    private void findView(View view) {
        singleChart = new BarcharManager(chart);
        multiChart = new BarcharManager(multichart);
        // The screen starts on the current day's week.
        selectDate = simpleDateFormat.format(new Date());
        // If parsing fails, the exception is dropped here, and beginDate and endDate stay as they
        // were (null on first load).
        try {
            getDay(selectDate);
        } catch (Exception e) {
        }
        // With no login entity, orgId stays null, tvOrg keeps its layout text and no request is
        // sent.
        if (UserModel.getInstance().getLoginEntity() != null) {
            orgId = UserModel.getInstance().getLoginEntity().orgId;
            tvOrg.setText(UserModel.getInstance().getLoginEntity().orgName);
        }
        // The selector is disabled only when the organisation list exists and is empty. A null
        // list leaves it enabled.
        if (UserModel.getInstance().getOrgEntityList() != null && UserModel.getInstance().getOrgEntityList().size() <= 0) {
            ivSeleOrg.setVisibility(View.GONE);
            llSelectOrg.setEnabled(false);
        } else {
            llSelectOrg.setEnabled(true);
            ivSeleOrg.setVisibility(View.VISIBLE);
        }
        // Same guard as refresh, so the charts load only when an organisation is known.
        if (!TextUtils.isEmpty(orgId)) {
            initSingleChart();
            initMultiChart();
            initRepeatCustomer();
        }
    }

    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Date that the picker opens on. onDateSet overwrites it with the last pick, so the dialog
     * reopens on the previous choice. getDay uses its own local Calendar instead.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    /**
     * Parses a yyyy-MM-dd string, shows it with its week-of-month number, and stores the week's
     * first and last days from DateUtils. A malformed string throws a ParseException to the caller
     * before any field changes.
     */
    public void getDay(String str) throws Exception {
        Log.e("****", "str=" + str);
        Date date = simpleDateFormat.parse(str);
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, WEEK_OF_MONTH counts Monday-based weeks, so a day in the
        // month's second such week gives 2 and the label ends "W2周".
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        int dateNum = calendar.get(Calendar.WEEK_OF_MONTH);
        tvWeek.setText(str + "W" + dateNum + "周");
        //开始日期
        beginDate = DateUtils.getFirstDayOfWeek(str);
        //结束日期
        endDate = DateUtils.getLastDayOfWeek(str);
        Log.e("****", "beginDate=" + beginDate + "endDate=" + endDate);
    }

    /**
     * Sends the three chart requests again with the current orgId and week range. Each one updates
     * its own chart independently when its response arrives.
     */
    public void refresh() {
        if (!TextUtils.isEmpty(orgId)) {
            initSingleChart();
            initMultiChart();
            initRepeatCustomer();
        }
    }

    /**
     * Fetches the repeat-customer shares for the week and draws both donut charts from them.
     */
    private void initRepeatCustomer() {
        GetCostomerRepeatCountRequest request = new GetCostomerRepeatCountRequest();
        GetCostomerRepeatCountParams params = new GetCostomerRepeatCountParams().setorgId(orgId)
                .setbeginDate(beginDate).setendDate(endDate);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // On failure, the endpoint path and result go to TookenUtils. If its callback
                    // reports true, the same request is sent again with the current fields.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getRepeatCount", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initRepeatCustomer();
                            }
                        }
                    });
                } else {
                    GetCostomerRepeatCountResult reuslut = (GetCostomerRepeatCountResult) requestResult;
                    // firstPieCHart is null once unbind has run, so a response that arrives after
                    // the view is destroyed is ignored.
                    if (reuslut.response.data != null && firstPieCHart != null) {
                        initCustomerChart(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * 初始化二次到店饼图
     *
     * @param data 数据
     */
    private void initCustomerChart(MainChartPencentEntity data) {
        // Both donuts are drawn from the same entity: the first uses repeat1 and repeatB1, the
        // second uses repeat2 and repeatB2.
        initFirstPieChart(data);
        initSecondPieChart(data);
    }

    /**
     * With null data the chart is cleared and both counts read "0人". Otherwise it shows repeat1 as
     * a head count and repeatB1, a percentage, as a two-slice donut.
     */
    private void initFirstPieChart(MainChartPencentEntity data) {
        if (data == null) {
            firstPieCHart.clear();
            tvCustomerRepeatOne.setText("0人");
            tvCustomerRepeatTwo.setText("0人");
        } else {
            tvCustomerRepeatOne.setText(data.repeat1 + "人");
            firstPieCHart.setUsePercentValues(true);
            firstPieCHart.getDescription().setEnabled(false);

            firstPieCHart.setTouchEnabled(false);

            firstPieCHart.setDragDecelerationFrictionCoef(0.95f);

            NumberFormat decimalFormat = NumberFormat.getNumberInstance();
            decimalFormat.setMaximumFractionDigits(2);

            // The centre label is the absolute value, rounded to at most two decimals: 12.345
            // becomes "12.35%" in the default locale. The slices below use the signed value.
            String centerText = decimalFormat.format(Math.abs(data.repeatB1));
            firstPieCHart.setCenterText(centerText + "%");// 设置饼图中心内容
            firstPieCHart.setCenterTextSize(16f);
            firstPieCHart.setCenterTextColor(Color.parseColor("#3D7EFF"));//设置中心text的颜色；
            firstPieCHart.setDrawSliceText(false);
            firstPieCHart.setDrawHoleEnabled(true);
            firstPieCHart.setHoleColor(Color.WHITE);

            firstPieCHart.setTransparentCircleColor(Color.WHITE);
            firstPieCHart.setTransparentCircleAlpha(110);

            // Ring settings: the hole covers 70% of the radius, so only an outer band shows the
            // two slices.
            firstPieCHart.setHoleRadius(70f);
            firstPieCHart.setTransparentCircleRadius(61f);
            firstPieCHart.setDrawCenterText(true);
            firstPieCHart.setRotationAngle(0);

            // 触摸旋转
            firstPieCHart.setRotationEnabled(true);
            firstPieCHart.setHighlightPerTapEnabled(true);
            //设置数据第一个参数对应百分比，第二个参数对应第一个参数对应的描述(主要用处就是：PercentFormatter:formattedValue对应第一个参数，label对应第二个参数，只能显示一个值)
            ArrayList<PieEntry> entries = new ArrayList<>();
            // The second slice is the remainder to 100: repeatB1 = 35.5 gives slices of 35.5 and
            // 64.5. The labels are not drawn, because slice text is turned off above.
            float col = (float) data.repeatB1;
            entries.add(new PieEntry(col, "男"));
            entries.add(new PieEntry(100 - col, "女"));
            setFirstPieData(entries);
            // 添加动画
            firstPieCHart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            //设置比例图
            Legend legend = firstPieCHart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            // 设置饼状图Y轴显示的值的颜色
            firstPieCHart.setEntryLabelColor(Color.YELLOW);
            // 设置饼状图X轴显示的值的大小
            firstPieCHart.setEntryLabelTextSize(10f);

            Legend mLegend = firstPieCHart.getLegend();
            //不显示比例图
            mLegend.setEnabled(false);


        }
    }

    /**
     * 设置饼图数据
     *
     * @param entries 剩余比例
     */
    private void setFirstPieData(ArrayList<PieEntry> entries) {
        // Wraps the two entries in one data set and assigns it to firstPieCHart. Colours go to
        // slices by index: the blue fills the first (repeatB1) slice and the pale grey fills the
        // remainder.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);
        //色调
        Integer[] boxColors = {Color.parseColor("#3D7EFF"), Color.parseColor("#F2F5FC")};
        List<Integer> colorSum = new ArrayList<>();
        for (Integer boxColor : boxColors) {
            colorSum.add(boxColor);

        }
        dataSet.setColors(colorSum);

        // A percent formatter and text style are set, but the loop below switches value drawing
        // off, so only the centre text shows a number.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(7f);
        data.setValueTextColor(getResources().getColor(R.color.manager_gray_txt));
        firstPieCHart.setData(data);

        for (IDataSet<?> set : firstPieCHart.getData().getDataSets()) {
            set.setDrawValues(false);
        }

        // 设置高亮
        firstPieCHart.highlightValues(null);
        // 添加动画效果
        firstPieCHart.animateX(3000);
        firstPieCHart.animateY(3000);
    }

    /**
     * 设置二次到店饼图数据
     *
     * @param entries 剩余比例
     */
    private void setSecondPieData(ArrayList<PieEntry> entries) {
        // Same as setFirstPieData but for secondPieCHart, with an orange first slice that matches
        // its centre text.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);
        //色调
        Integer[] boxColors = {Color.parseColor("#ff9e48ff"), Color.parseColor("#F2F5FC")};
        List<Integer> colorSum = new ArrayList<>();
        for (Integer boxColor : boxColors) {
            colorSum.add(boxColor);

        }
        dataSet.setColors(colorSum);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(7f);
        data.setValueTextColor(getResources().getColor(R.color.manager_gray_txt));
        secondPieCHart.setData(data);

        for (IDataSet<?> set : secondPieCHart.getData().getDataSets()) {
            set.setDrawValues(false);
        }

        // 设置高亮
        secondPieCHart.highlightValues(null);
        // 添加动画效果
        secondPieCHart.animateX(3000);
        secondPieCHart.animateY(3000);
    }

    /**
     * Mirrors initFirstPieChart for repeat2 and repeatB2 on secondPieCHart.
     */
    private void initSecondPieChart(MainChartPencentEntity data) {
        if (data == null) {
            firstPieCHart.clear();
            tvCustomerRepeatOne.setText("0人");
            tvCustomerRepeatTwo.setText("0人");
        } else {
            tvCustomerRepeatTwo.setText(data.repeat2 + "人");
            secondPieCHart.setUsePercentValues(true);
            secondPieCHart.getDescription().setEnabled(false);

            secondPieCHart.setTouchEnabled(false);

            secondPieCHart.setDragDecelerationFrictionCoef(0.95f);

            NumberFormat decimalFormat = NumberFormat.getNumberInstance();
            decimalFormat.setMaximumFractionDigits(2);

            // Same rule as the first chart: the centre shows the absolute value rounded to two
            // decimals, and the slices use the signed value.
            String centerText = decimalFormat.format(Math.abs(data.repeatB2));
            secondPieCHart.setCenterText(centerText + "%");// 设置饼图中心内容
            secondPieCHart.setCenterTextSize(16f);
            secondPieCHart.setCenterTextColor(Color.parseColor("#ff9e48ff"));//设置中心text的颜色；
            secondPieCHart.setDrawSliceText(false);
            secondPieCHart.setDrawHoleEnabled(true);
            secondPieCHart.setHoleColor(Color.WHITE);

            secondPieCHart.setTransparentCircleColor(Color.WHITE);
            secondPieCHart.setTransparentCircleAlpha(110);

            secondPieCHart.setHoleRadius(70f);
            secondPieCHart.setTransparentCircleRadius(61f);
            secondPieCHart.setDrawCenterText(true);
            secondPieCHart.setRotationAngle(0);

            // 触摸旋转
            secondPieCHart.setRotationEnabled(true);
            secondPieCHart.setHighlightPerTapEnabled(true);
            //设置数据第一个参数对应百分比，第二个参数对应第一个参数对应的描述(主要用处就是：PercentFormatter:formattedValue对应第一个参数，label对应第二个参数，只能显示一个值)
            ArrayList<PieEntry> entries = new ArrayList<>();
            // The first slice is repeatB2 and the second is 100 minus it, for example 20 and 80.
            float col = (float) data.repeatB2;
            entries.add(new PieEntry(col, "男"));
            entries.add(new PieEntry(100 - col, "女"));
            setSecondPieData(entries);
            // 添加动画
            secondPieCHart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            //设置比例图
            Legend legend = secondPieCHart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            // 设置饼状图Y轴显示的值的颜色
            secondPieCHart.setEntryLabelColor(Color.YELLOW);
            // 设置饼状图X轴显示的值的大小
            secondPieCHart.setEntryLabelTextSize(10f);

            Legend mLegend = secondPieCHart.getLegend();
            //不显示比例图
            mLegend.setEnabled(false);


        }
    }

    /**
     * Fetches the per-day first, second and repeat visit counts for the week and draws them as
     * grouped bars. It reuses the single-request params and result types.
     */
    private void initMultiChart() {
        GetKlchangeMultiRequest request = new GetKlchangeMultiRequest();
        GetKlchangeSingleParams params = new GetKlchangeSingleParams().setorgId(orgId)
                .setbeginDate(beginDate).setendDate(endDate);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // Same retry path as the other requests, keyed by this endpoint's path.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getRepeatCountByMore", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initMultiChart();
                            }
                        }
                    });
                } else {
                    GetKlchangeSingleResult reuslut = (GetKlchangeSingleResult) requestResult;
                    if (reuslut.response.data != null) {
                        initMultiChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * Builds the positions, labels and three value series for the grouped chart. An empty array
     * still reaches the chart, as empty lists with no names or colours.
     */
    private void initMultiChartData(MainChartPencentEntity[] data) {
        ArrayList<Integer> xValues = new ArrayList<>();
        List<List<Integer>> yValues = new ArrayList<>();
        List<String> xDayValue = new ArrayList<>();
        if (data != null && data.length > 0) {
            // X positions are 1-based, while labels come from the matching 0-based element. With
            // two days this gives [1, 2] and both visitDateStr values.
            for (int i = 1; i <= data.length; i++) {
                xValues.add(i);
                xDayValue.add(data[i - 1].visitDateStr);
            }
            // Series order is fixed: first visits, then second visits, then repeat visits. Two
            // days give [[f1, f2], [s1, s2], [m1, m2]].
            for (int j = 1; j <= 3; j++) {
                List<Integer> yValue = new ArrayList<>();
                for (int i = 1; i <= data.length; i++) {
                    if (j == 1) {
                        yValue.add(data[i - 1].firstVisitNum);
                    } else if (j == 2) {
                        yValue.add(data[i - 1].secondVisitNum);
                    } else {
                        yValue.add(data[i - 1].moreVisitNum);
                    }
                }
                yValues.add(yValue);
            }
            // Colours and names are matched to the three series by index, so any new series needs
            // an entry in both lists.
            List<Integer> colours = new ArrayList<>();
            colours.add(Color.parseColor("#ffff4c5e"));
            colours.add(Color.parseColor("#ff3d7eff"));
            colours.add(Color.parseColor("#ffffcb3d"));


            List<String> names = new ArrayList<>();
            names.add("首次到店");
            names.add("二次到店");
            names.add("多次到店");
            multiChart.showMultiBarChart(xValues, yValues, xDayValue, names, colours);
        } else {
            // The empty case still calls the chart, with empty lists.
            multiChart.showMultiBarChart(xValues, yValues, xDayValue, new ArrayList<String>(), new ArrayList<Integer>());
        }
    }

    /**
     * Fetches the daily member counts for the week and draws them as a single bar series.
     */
    private void initSingleChart() {
        GetKlchangeSingleRequest request = new GetKlchangeSingleRequest();
        GetKlchangeSingleParams params = new GetKlchangeSingleParams().setorgId(orgId)
                .setbeginDate(beginDate).setendDate(endDate);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getDayByKlCount", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initSingleChart();
                            }
                        }
                    });
                } else {
                    GetKlchangeSingleResult reuslut = (GetKlchangeSingleResult) requestResult;
                    if (reuslut.response.data != null) {
                        initSingleChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * Builds 1-based x positions, the day labels, and memberNum for each day. An empty array calls
     * the chart with empty lists, an empty name and colour 0.
     */
    private void initSingleChartData(MainChartPencentEntity[] data) {
        ArrayList<Integer> xValues = new ArrayList<>();
        List<Integer> yValues = new ArrayList<>();
        List<String> xDayValue = new ArrayList<>();
        if (data != null && data.length > 0) {
            for (int i = 1; i <= data.length; i++) {
                xValues.add(i);
                xDayValue.add(data[i - 1].visitDateStr);
            }
            for (int i = 1; i <= data.length; i++) {
                yValues.add(data[i - 1].memberNum);
            }
            List<Integer> colours = new ArrayList<>();
            colours.add(Color.parseColor("#ffff394c"));
            List<String> names = new ArrayList<>();
            names.add("折线一");
            // Only the first colour is passed, and the series name is null.
            singleChart.showSingleBarChart(xValues, yValues, xDayValue,null, colours.get(0));
        } else {
            singleChart.showSingleBarChart(xValues, yValues, xDayValue,"", 0);
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. Callbacks that check them, such as the pie-chart one,
        // then skip drawing after the view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Handles the two selector rows by view id.
     */
    @OnClick({R.id.llSelectWeek, R.id.llSelectOrg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSelectOrg:
                // One dialog instance is kept for the fragment's lifetime.
                if (orgDialog == null) {
                    orgDialog = new OrgSeleDialog(getActivity(), R.style.dialog);
                }
                orgDialog.showPop(getActivity(), new OrgSeleDialog.OrgSeleDialogListener() {
                    @Override
                    public void getCallBack(String orgIds, String orgNames) {
                        // The label always takes the chosen names, but reloading happens only when
                        // the id string changes, so choosing the same organisation again sends no
                        // requests.
                        tvOrg.setText(orgNames);
                        if (!orgIds.equals(orgId)) {
                            orgId = orgIds;
                            refresh();
                        }
                    }
                });
                break;
            case R.id.llSelectWeek:
                // The picker opens on the field calendar's date. The month it reports is 0-based.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String s = "";
                        // Pads to two digits to match yyyy-MM-dd: month index 2 becomes "03", and
                        // day 5 becomes "05".
                        if (month + 1 < 10) {
                            s = "0" + (month + 1);
                        } else {
                            s = "" + (month + 1);
                        }
                        String day = "";
                        if (dayOfMonth < 10) {
                            day = "0" + (dayOfMonth);
                        } else {
                            day = "" + (dayOfMonth);
                        }
                        String newDate = year + "-" + s + "-" + day;
                        // Picking the same day again changes nothing. For a new day, the week
                        // range is recomputed before refresh, so the requests use the new dates.
                        if (!newDate.equals(selectDate)) {
                            selectDate = newDate;
                            try {
                                getDay(newDate);
                                refresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Updated for every pick, including a repeated one, so the next dialog
                        // opens on this date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
        }
    }
}
