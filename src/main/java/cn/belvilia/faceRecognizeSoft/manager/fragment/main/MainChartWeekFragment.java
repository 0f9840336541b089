/*
 * Shows one organisation's visitor statistics for the week: headline counts, a daily line chart,
 * age and sex pie charts, and a per-store chart. onCreateView binds the views, then findView sets
 * today's date and the logged-in organisation and calls refresh. refresh starts five background
 * requests, each sent with orgId, dayType and visitDateStr. Each callback draws only if its view
 * still exists and orgId has not changed since the request was sent. On failure a callback hands
 * the endpoint path to TookenUtils.isCallBackRefresh and repeats its own request when told to. The
 * store list is kept in entities and handed to OrgCompareActivity through UserModel.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.DoorFlowActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.data.OrgCompareActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainAgePercentParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainAgePercentRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainAgePercentReuslut;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainSexPercentRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainStorePercentRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainStorePercentResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetMainTopKlRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getMainAgePercent.GetklRequest;
import cn.belvilia.faceRecognizeSoft.manager.widget.ChartCustomLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainChartWeekFragment extends BaseFragment{
    /**
     * orgId selects the organisation for every request. orgName is used only to mark the local
     * store. visitDateStr is set once in findView and reused by every later refresh.
     */
    private String orgId, visitDateStr, orgName;
    /**
     * Sent as timeType with every request; no code in this class changes it.
     */
    private String dayType = "7";
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.llAge)      RelativeLayout llAge;
    @Bind(R.id.llSex)      LinearLayout llSex;
    @Bind(R.id.llVisit)    LinearLayout llVisit;
    @Bind(R.id.chart)       LineChart chart;
    @Bind(R.id.storeChart)  ChartCustomLayout storeChart;
    @Bind(R.id.sexPieChart) PieChart sexPieChart;
    @Bind(R.id.agePieChart) PieChart agePieChart;
    @Bind(R.id.rbAge)       RadioButton rbAge;
    @Bind(R.id.rbSex)       RadioButton rbSex;
    @Bind(R.id.rbVisit)     RadioButton rbVisit;
    @Bind(R.id.tvAllStore)  TextView tvAllStore;
    @Bind(R.id.tvManCount)  TextView tvManCount;
    @Bind(R.id.tvManPercent)   TextView tvManPercent;
    @Bind(R.id.tvWomenCount)   TextView tvWomenCount;
    @Bind(R.id.tvWomenPercent) TextView tvWomenPercent;
    @Bind(R.id.tvAgeOne)    TextView tvAgeOne;
    @Bind(R.id.tvAgeTwo)    TextView tvAgeTwo;
    @Bind(R.id.tvAgeThree)  TextView tvAgeThree;
    @Bind(R.id.tvAgeFour)   TextView tvAgeFour;
    @Bind(R.id.tvAgeFive)   TextView tvAgeFive;
    @Bind(R.id.tvDoorVisitFlow) TextView tvDoorVisitFlow;
    @Bind(R.id.llAskDoorVisitFlow) LinearLayout llAskDoorVisitFlow;
    @Bind(R.id.tvCompare)   TextView tvCompare;
    @Bind(R.id.tvPc)        TextView tvPc;
    @Bind(R.id.llAskPc)  LinearLayout llAskPc;
    @Bind(R.id.tvFlow)      TextView tvFlow;
    @Bind(R.id.tvkl)     TextView tvkl;
    @Bind(R.id.ivpckl)     ImageView ivpckl;
    @Bind(R.id.tvpcklRate) TextView tvpcklRate;
    @Bind(R.id.tvpckl)     TextView tvpckl;
    @Bind(R.id.llAgeItem)  LinearLayout llAgeItem;
    /**
     * ButterKnife.bind must come before findView because findView touches bound views and starts
     * the first refresh. register only needs the views to be bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_week_chart_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        findView(view);
        register();
        return view;
    }

    /**
     * Only stores the id. findView overwrites it with the login entity's orgId when one exists,
     * and nothing is reloaded until a refresh happens.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Reloads only when the id differs from the current one. Calling again with the same id does
     * nothing, and in that case orgName is not updated either. this.orgId must already be non-null
     * here, set either by findView or by setOrgId.
     */
    public void refreshData(String orgId, String orgName) {
        Log.e("****WeekFragment", "refreshData="+orgId);
        if (!this.orgId.equals(orgId)) {
            this.orgId = orgId;
            this.orgName = orgName;
            refresh();
        }
    }

    /**
     * Unconditional reload for the current orgId, orgName and visitDateStr.
     */
    public void refreshData() {
        Log.e("****WeekFragment", "refreshData");
        refresh();
    }

    /**
     * Holds the store list from the latest successful store request. initStoreChartData writes a
     * colour and a local-store flag into each of its elements.
     */
    private List<MainChartPencentEntity> entities = new ArrayList<MainChartPencentEntity>();

    /**
     * Sets up the "all stores" link and the three radio buttons. Each radio button shows exactly
     * one of llAge, llSex and llVisit.
     */
    private void register() {
        // Puts the current store list on UserModel just before starting OrgCompareActivity with
        // type 1. That screen therefore sees whatever the last store response contained, which is
        // an empty list if none has arrived yet.
        tvAllStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OrgCompareActivity.class);
                intent.putExtra("type", 1);
                UserModel.getInstance().setOrgList(entities);
                startActivity(intent);

            }
        });
        // Only the checked=true event does anything. When the selection moves, the newly checked
        // button's listener sets all three visibilities, so the uncheck event of the previous
        // button can be ignored.
        rbAge.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llAge.setVisibility(View.VISIBLE);
                    llSex.setVisibility(View.GONE);
                    llVisit.setVisibility(View.GONE);
                }
            }
        });
        rbSex.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llAge.setVisibility(View.GONE);
                    llSex.setVisibility(View.VISIBLE);
                    llVisit.setVisibility(View.GONE);
                }
            }
        });
        rbVisit.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llAge.setVisibility(View.GONE);
                    llSex.setVisibility(View.GONE);
                    llVisit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs once per created view and ends by calling refresh, so the first load always uses
     * today's date and the login organisation when a login entity is present.
     */
    private void findView(View view) {
        // Formats the date as year-month-day. This string is sent to every request as
        // visitDateStr.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        visitDateStr = df.format(new Date());// new Date()为获取当前系统时间
        // Without a login entity, orgId and orgName keep whatever was set before, for example
        // through setOrgId.
        if (UserModel.getInstance().getLoginEntity() != null) {
            orgId = UserModel.getInstance().getLoginEntity().orgId;
            orgName = UserModel.getInstance().getLoginEntity().orgName;
        }
        // Starts on the age panel, matching rbAge as the initial choice; the radio listeners take
        // over from then on.
        llAge.setVisibility(View.VISIBLE);
        llSex.setVisibility(View.GONE);
        llVisit.setVisibility(View.GONE);
        tvDoorVisitFlow.setText("查看本周进店客流");
        tvCompare.setText("相较于上周");
        tvPc.setText("查看本周排重客流");
        tvFlow.setText("本周客流变化趋势");
        refresh();
    }

    /**
     * The five requests run independently. Their responses can arrive in any order, and each one
     * updates only its own part of the screen.
     */
    private void refresh() {
        initTopKl();
        initLineChat();
        initAgePieChart();
        initSexPieChart();
        initStoreCHart();
    }

    /**
     * Loads one value per day for the line chart. On failure it may call itself again, which sends
     * a fresh request with the current orgId.
     */
    private void initLineChat() {
        GetklRequest request = new GetklRequest();
        // Records which organisation this request was sent for. If refreshData switches orgId
        // before the response arrives, the stale answer is dropped at the check below.
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // The endpoint path identifies which call failed. When the callback receives
                    // true the whole method runs again, and when it receives false the chart keeps
                    // its previous content.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getKlCount",requestResult,new TookenUtils.IsRefreshCallBack(){

                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initLineChat();
                            }
                        }
                    });

                } else {
                    GetMainStorePercentResult reuslut = ((GetMainStorePercentResult) requestResult);
                    // chart is null after onDestroyView, so this check also stops a late response
                    // from touching views that have been released.
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initLineChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * Draws one point per array element, using the array position as x. An empty array clears the
     * chart; a null array cannot reach this method because the caller checks for it first.
     */
    private void initLineChartData(final  MainChartPencentEntity[] data) {
        if (data != null && data.length > 0) {
            List<Entry> entries1 = new ArrayList<>();
            for (int i = 0; i < data.length ; i++) {
                // x is the index (0, 1, 2, …) and y is memberNum, so the axis formatter can map x
                // straight back to data[x].
                entries1.add(new Entry(i, data[i].memberNum));
            }
            LineDataSet dataSet1 = new LineDataSet(entries1, "今日");
            LineData lineData = new LineData();
            if (entries1 != null && entries1.size() > 0) {
                dataSet1.setColor(Color.parseColor("#ff394c"));//折线颜色
                dataSet1.setCircleColor(Color.parseColor("#ff394c"));
                dataSet1.setLineWidth(1f);//折线宽度
                lineData.addDataSet(dataSet1);
            }
            // Hides labels for zero or negative points and truncates the rest: 12.7 is shown as
            // "12" and 0 is shown as "".
            dataSet1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value <= 0 ? "" : "" + new Float(value).intValue();
                }
            });
            chart.getAxisRight().setEnabled(false);
            YAxis leftAxis = chart.getAxisLeft();
            XAxis xAxis = chart.getXAxis();
            leftAxis.setTextColor(Color.parseColor("#636874"));
            xAxis.setTextColor(Color.parseColor("#636874"));
            xAxis.setTextSize(10f);
            // Both axes start at 0, so the first point (x = 0) sits on the left axis and the y
            // range never goes below zero.
            xAxis.setAxisMinimum(0f);
            leftAxis.setTextSize(8f);//坐标轴标签文字大小
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(true);//Y轴线
            leftAxis.setDrawGridLines(false);//此交网格
            leftAxis.setDrawLabels(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity 1 keeps x labels on whole numbers only, and the formatter below uses
            // those numbers as indexes into data.
            xAxis.setGranularity(1f);
            // Converts the day's visitDateStr into a short label. A value that splits on "-" into
            // at least three parts becomes its second and third parts joined by "-". Anything
            // else, including an empty value, becomes an empty label.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String ss= data[(int) value].visitDateStr;
                    String s="";
                    if(!TextUtils.isEmpty(ss)&&ss.contains("-")){
                         String[] date= ss.split("-");
                        if(date!=null&&date.length>=3){
                            s=date[1]+"-"+date[2];
                        }
                    }
                    return s;
                }
            });
            Legend legend = chart.getLegend();
            // With no legend form and white text, the "今日" legend entry does not show on a white
            // background.
            legend.setForm(Legend.LegendForm.NONE);
            legend.setTextColor(Color.WHITE);
            Description description = new Description();
            description.setEnabled(false);
            chart.setScaleEnabled(true);
            chart.setDragEnabled(true);
            chart.setPinchZoom(true);
            chart.setDescription(description);
            chart.setData(lineData);
            chart.animateX(2300);/*数据显示动画，从左往右依次显示*/
            chart.animateY(2300);
        } else {
            chart.clear();
        }
    }



    /**
     * Loads the headline totals: visitor count, the second count, and the change against the
     * previous period. It follows the same failure, retry and orgId-check pattern as the other
     * loaders.
     */
    private void initTopKl() {
        GetMainTopKlRequest request = new GetMainTopKlRequest();
        final String requestOrgId = orgId;
        Log.e("****WeekFragment", "orgId="+orgId);
        Log.e("****WeekFragment", "dayType="+dayType);
        Log.e("****WeekFragment", "visitDateStr="+visitDateStr);
        request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getVisitCount",requestResult,new TookenUtils.IsRefreshCallBack(){

                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initTopKl();
                            }
                        }
                    });

                } else {
                    GetMainAgePercentReuslut reuslut = ((GetMainAgePercentReuslut) requestResult);
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initMainTopkl(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * Fills the two count views and the comparison rate. A null entity leaves all three views
     * unchanged.
     */
    private void initMainTopkl(MainChartPencentEntity data) {
        if(data!=null){
            // Counts of zero or less are shown as "0", so a negative value never appears on
            // screen.
            tvkl.setText(data.recordCount>0?data.recordCount+"":"0");
            tvpckl.setText(data.drCount>0?data.drCount+"":"0");
            double  rate=data.comparison;
            // The sign is shown by the icon and the text shows only the size, with at most two
            // decimals in the default locale. For example, a comparison of -12.5 shows "12.5%"
            // together with the klxj drawable.
            NumberFormat ddf1=NumberFormat.getNumberInstance() ;
            ddf1.setMaximumFractionDigits(2);
            String  s=ddf1.format(Math.abs(rate));
            tvpcklRate.setText(s+"%");
            // A positive rate shows klss, a negative rate shows klxj, and exactly 0 hides the
            // icon.
            if(rate>0){
                ivpckl.setVisibility(View.VISIBLE);
                ivpckl.setBackgroundResource(R.drawable.klss);
            }else if(rate<0){
                ivpckl.setVisibility(View.VISIBLE);
                ivpckl.setBackgroundResource(R.drawable.klxj);
            }else{
                ivpckl.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Loads per-store figures for the store chart. A successful response also replaces entities,
     * which the "all stores" link hands to OrgCompareActivity.
     */
    private void initStoreCHart() {
        GetMainStorePercentRequest request = new GetMainStorePercentRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getCountByOrg",requestResult,new TookenUtils.IsRefreshCallBack(){

                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initStoreCHart();
                            }
                        }
                    });

                } else {
                    GetMainStorePercentResult reuslut = ((GetMainStorePercentResult) requestResult);
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        // Refills the existing list object instead of assigning a new one, so the
                        // field and the list passed to initStoreChartData are the same object.
                        entities.clear();
                        entities.addAll(Arrays.asList(reuslut.response.data));
                        initStoreChartData(entities);
                    }
                }
            }
        });
    }

    /**
     * Gives every store a colour and a local-store flag, decides whether the "all stores" link is
     * shown, and then draws the chart. With an empty list the link is hidden and showChart
     * receives no stores.
     */
    private void initStoreChartData(List<MainChartPencentEntity> entities) {
        storeChart.removeAllViews();
        if(entities==null||entities.size()==0){
            tvAllStore.setVisibility(View.GONE);
        }
        for (int i = 0; i < entities.size(); i++) {
            // A new random colour is drawn for every store on every refresh, so the same store can
            // change colour between loads. The colour is stored on the entity so the chart can
            // read it.
            String color ="#"+ DefaultUtils.getRandColorCode();
            entities.get(i).colorCode = color;
            Log.e("****", "color=" + color);
            // The flag is set only when both orgId and orgName are non-empty. A store is marked
            // local if either its id or its name matches. In any other case the flag keeps its
            // earlier value.
            if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgName)) {
                if (orgId.equals(entities.get(i).orgId) || orgName.equals(entities.get(i).orgName)) {
                    entities.get(i).isLocalStore = true;
                } else {
                    entities.get(i).isLocalStore = false;
                }
            }

        }
        // The link appears only with five or more stores. With exactly four it stays hidden.
        if (entities.size() > 4) {
            tvAllStore.setVisibility(View.VISIBLE);
        } else {
            tvAllStore.setVisibility(View.GONE);
        }
        storeChart.removeAllViews();
        // The final true argument is passed on to ChartCustomLayout.showChart together with the
        // activity and the marked list.
        storeChart.showChart(getActivity(), entities,true);
    }

    /**
     * Loads male and female counts and shares. It uses the same retry and orgId-check pattern as
     * the other loaders.
     */
    private void initSexPieChart() {
        GetMainSexPercentRequest request = new GetMainSexPercentRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getCountBySex",requestResult,new TookenUtils.IsRefreshCallBack(){

                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initSexPieChart();
                            }
                        }
                    });

                } else {
                    GetMainAgePercentReuslut reuslut = ((GetMainAgePercentReuslut) requestResult);
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initSexChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * A null entity resets the chart and shows zero counts and percentages. Otherwise it fills the
     * pie and the four text views from boy, girl, boyB and girlB.
     */
    private void initSexChartData(MainChartPencentEntity entities) {
        if (entities == null) {
            sexPieChart.clear();
            tvManCount.setText("0" + "人");
            tvWomenCount.setText("0" + "人");
            tvManPercent.setText("0");
            tvWomenPercent.setText("0");
        } else {
            // With percent values on, slice sizes are relative, so boyB and girlB do not have to
            // add up to exactly 100.
            sexPieChart.setUsePercentValues(true);
            sexPieChart.getDescription().setEnabled(false);
            sexPieChart.setDragDecelerationFrictionCoef(0.95f);
            sexPieChart.setDrawSliceText(false);
            sexPieChart.setDrawHoleEnabled(true);
           sexPieChart.setHoleColor(Color.WHITE);
            sexPieChart.setTransparentCircleColor(Color.WHITE);
            sexPieChart.setTransparentCircleAlpha(110);
            sexPieChart.setHoleRadius(60f);
            sexPieChart.setTransparentCircleRadius(61f);
            sexPieChart.setDrawCenterText(true);
            sexPieChart.setRotationAngle(0);
            sexPieChart.setRotationEnabled(true);
            sexPieChart.setHighlightPerTapEnabled(true);
            ArrayList<PieEntry> entries = new ArrayList<>();
            // Slice order is male then female, and the two colours below are applied in that same
            // order.
            entries.add(new PieEntry((float) entities.boyB, "男"));
            entries.add(new PieEntry((float) entities.girlB, "女"));
            tvManCount.setText(entities.boy + "人");
            tvWomenCount.setText(entities.girl + "人");
            // The shares are shown as float text, so a boyB of 62.5 appears as "62.5%".
            tvManPercent.setText((float) entities.boyB+"%");
            tvWomenPercent.setText((float) entities.girlB+"%");
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(10f);
            Integer[] colors = new Integer[]{Color.parseColor("#ff475dff"),Color.parseColor("#ffff4788")};
            List<Integer>  colorSum=new ArrayList<>();
            for (Integer c : colors)
                colorSum.add(c);
            //饼状图的颜色
            dataSet.setColors(colorSum);
            //setting text
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(4f);
            // Slice values are drawn in a transparent colour and are therefore not visible; the
            // percentages appear only in the text views.
            data.setValueTextColor(getResources().getColor(R.color.transparent));
            sexPieChart.setData(data);
            sexPieChart.highlightValues(null);
            sexPieChart.animateX(3000);//数据显示动画
            sexPieChart.animateY(3000);
            sexPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            Legend l = sexPieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            sexPieChart.setEntryLabelColor(Color.YELLOW);
            sexPieChart.setEntryLabelTextSize(10f);
            Legend mLegend =sexPieChart.getLegend();
            mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
            mLegend.setFormSize(10f);
            mLegend.setXEntrySpace(4f);
            mLegend.setYEntrySpace(4f);
            mLegend.setWordWrapEnabled(true);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            // The legend is configured above but disabled here, so none of those legend settings
            // show while it stays off.
            mLegend.setEnabled(false);
        }
    }

    /**
     * Loads counts and shares for the five age groups, with the same retry and orgId-check pattern
     * as the other loaders.
     */
    private void initAgePieChart() {
        GetMainAgePercentRequest request = new GetMainAgePercentRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getCountByAge",requestResult,new TookenUtils.IsRefreshCallBack(){

                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initAgePieChart();
                            }
                        }
                    });

                } else {
                    GetMainAgePercentReuslut reuslut = ((GetMainAgePercentReuslut) requestResult);
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initAgeChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * A null entity clears the pie and leaves the age text views unchanged. Otherwise the text
     * views get counts age1 to age5, and the pie gets shares ageB1 to ageB5.
     */
    private void initAgeChartData(MainChartPencentEntity entity) {
        if (entity == null) {
            agePieChart.clear();
        } else {
            agePieChart.setUsePercentValues(true);
            agePieChart.getDescription().setEnabled(false);
            agePieChart.setDragDecelerationFrictionCoef(0.95f);
            agePieChart.setDrawSliceText(false);
            agePieChart.setDrawHoleEnabled(true);
            agePieChart.setHoleColor(Color.WHITE);
            agePieChart.setTransparentCircleColor(Color.WHITE);
            agePieChart.setTransparentCircleAlpha(110);
            agePieChart.setHoleRadius(60f);
            agePieChart.setTransparentCircleRadius(61f);
            agePieChart.setDrawCenterText(true);
            agePieChart.setRotationAngle(0);
            agePieChart.setRotationEnabled(true);
            agePieChart.setHighlightPerTapEnabled(true);
            List<PieEntry> entries = new ArrayList<>();
            // age1 goes to tvAgeFive, and age2 to age5 go to tvAgeOne through tvAgeFour, each with
            // its bracket label.
            tvAgeFive.setText("0-18岁      " + entity.age1 + "人");
            tvAgeOne.setText("19-29岁      " + entity.age2 + "人");
            tvAgeTwo.setText("30-39岁      " + entity.age3 + "人");
            tvAgeThree.setText("40-49岁      " + entity.age4 + "人");
            tvAgeFour.setText("50岁以上      " + entity.age5 + "人");
            float ageRate1 = (float) entity.ageB1;
            float ageRate2 = (float) entity.ageB2;
            float ageRate3 = (float) entity.ageB3;
            float ageRate4 = (float) entity.ageB4;
            float ageRate5 = (float) entity.ageB5;
            // Each slice's size is its share, and its label carries the same share as text. Slice
            // labels are switched off above, so only the sizes are visible.
            entries.add(new PieEntry(ageRate1, "少年(1-17岁) " + entity.ageB1));
            entries.add(new PieEntry(ageRate2, "青年(18-40岁) " + entity.ageB2));
            entries.add(new PieEntry(ageRate3, "中年(41-65岁) " + entity.ageB3));
            entries.add(new PieEntry(ageRate4, "老年(65岁以上) " + entity.ageB4));
            entries.add(new PieEntry(ageRate5, "老年(65岁以上) " + entity.ageB5));
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);
            // Five colours, one for each of the five entries, in the same order.
            Integer[] colors = new Integer[]{Color.parseColor("#FFD64F"), Color.parseColor("#ff4c6aff"), Color.parseColor("#ff49eff5"),Color.parseColor("#ffbf4fff"),Color.parseColor("#ffffd64f")};
            List<Integer>  colorSum=new ArrayList<>();
            for (Integer c1 : colors)
                colorSum.add(c1);
            //饼状图的颜色
            dataSet.setColors(colorSum);
            //setting text
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(7f);
            // Values are drawn transparent, as in the sex chart, so only the text views show the
            // numbers.
            data.setValueTextColor(getResources().getColor(R.color.transparent));
            agePieChart.setData(data);
            agePieChart.highlightValues(null);
            agePieChart.animateX(3000);//数据显示动画
            agePieChart.animateY(3000);
            agePieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            Legend l = agePieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            agePieChart.setEntryLabelColor(Color.YELLOW);
            agePieChart.setEntryLabelTextSize(10f);
            Legend mLegend = agePieChart.getLegend();
            mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
            mLegend.setFormSize(10f);
            mLegend.setXEntrySpace(4f);
            mLegend.setYEntrySpace(4f);
            mLegend.setWordWrapEnabled(true);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setEnabled(false);
        }
    }

    /**
     * Unbinding sets every bound view to null; the request callbacks check for that through chart
     * != null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Both layouts open DoorFlowActivity for the current orgId with currentType 1. The only
     * difference is isFlow: true for llAskDoorVisitFlow and false for llAskPc.
     */
    @OnClick({R.id.llAskDoorVisitFlow,R.id.llAskPc})
    public void onClick(View view) {
        Intent intent=new Intent(getActivity(), DoorFlowActivity.class);
        intent.putExtra("orgId",orgId);
        switch (view.getId()){
            case R.id.llAskDoorVisitFlow:
                intent.putExtra("isFlow",true);
                intent.putExtra("currentType",1);
                startActivity(intent);
                break;
            case R.id.llAskPc:
                intent.putExtra("isFlow",false);
                intent.putExtra("currentType",1);
                startActivity(intent);
                break;
        }
    }


}
