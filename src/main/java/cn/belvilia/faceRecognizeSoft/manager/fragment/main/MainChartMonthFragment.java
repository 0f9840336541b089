/*
 * Shows a month of visitor statistics for one store: headline counts with a change against the
 * previous month, a daily trend line, age and sex pie charts, and a comparison across stores.
 * After ButterKnife binds the views, findView picks the store and date and calls refresh, which
 * fires five background requests with the same parameters. Each callback fills only its own views.
 * Every request captures the orgId it was sent for, and its callback draws only when that still
 * equals orgId and chart is non-null, so replies for an earlier store, or replies after
 * onDestroyView, are dropped. On failure each request hands the result to
 * TookenUtils.isCallBackRefresh and resends itself when that says so.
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

public class MainChartMonthFragment extends BaseFragment {
    /**
     * Sent as timeType with every request in this fragment. Nothing here changes it, so all five
     * endpoints always receive the same period value.
     */
    private String dayType = "30";
    @Bind(R.id.chart)
    LineChart chart;
    @Bind(R.id.rbAge)
    RadioButton rbAge;
    @Bind(R.id.rbSex)
    RadioButton rbSex;
    @Bind(R.id.rbVisit)
    RadioButton rbVisit;
    @Bind(R.id.agePieChart)
    PieChart agePieChart;
    @Bind(R.id.llAge)
    RelativeLayout llAge;
    @Bind(R.id.llSex)
    LinearLayout llSex;
    @Bind(R.id.llVisit)
    LinearLayout llVisit;
    @Bind(R.id.sexPieChart)
    PieChart sexPieChart;
    @Bind(R.id.storeChart)
    ChartCustomLayout storeChart;
    @Bind(R.id.tvAllStore)
    TextView tvAllStore;
    @Bind(R.id.tvDoorVisitFlow)
    TextView tvDoorVisitFlow;
    @Bind(R.id.llAskDoorVisitFlow)
    LinearLayout llAskDoorVisitFlow;
    @Bind(R.id.tvCompare)
    TextView tvCompare;
    @Bind(R.id.tvPc)
    TextView tvPc;
    @Bind(R.id.llAskPc)
    LinearLayout llAskPc;
    @Bind(R.id.tvFlow)
    TextView tvFlow;
    @Bind(R.id.tvManPercent)
    TextView tvManPercent;
    @Bind(R.id.tvManCount)
    TextView tvManCount;
    @Bind(R.id.tvWomenPercent)
    TextView tvWomenPercent;
    @Bind(R.id.tvWomenCount)
    TextView tvWomenCount;
    @Bind(R.id.tvkl)
    TextView tvkl;
    @Bind(R.id.ivpckl)
    ImageView ivpckl;
    @Bind(R.id.tvpcklRate)
    TextView tvpcklRate;
    @Bind(R.id.tvpckl)
    TextView tvpckl;
    @Bind(R.id.tvAgeOne)
    TextView tvAgeOne;
    @Bind(R.id.tvAgeTwo)
    TextView tvAgeTwo;
    @Bind(R.id.tvAgeThree)
    TextView tvAgeThree;
    @Bind(R.id.tvAgeFour)
    TextView tvAgeFour;
    @Bind(R.id.tvAgeFive)
    TextView tvAgeFive;
    @Bind(R.id.llAgeItem)
    LinearLayout llAgeItem;
    /**
     * 当前的门店
     */
    private String orgId;
    /**
     * Compared against each store's orgName in initStoreChartData. It stays null unless a login
     * entity exists or refreshData(orgId, orgName) has run, and while it is empty the local-store
     * flags are not touched.
     */
    private String orgName;
    /**
     * Set once in findView. refresh does not update it, so every later reload asks for the date
     * the view was created on.
     */
    private String visitDateStr;
    /**
     * The two-digit month part of today's date. Only the line chart's x-axis labels read it.
     */
    private String month = "";
    /**
     * The last store list received by initStoreCHart. It is cleared and refilled in place, and
     * this same list object is handed to UserModel when tvAllStore is tapped.
     */
    private List<MainChartPencentEntity> entities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must fill the fields before findView and register touch
        // them. findView ends by calling refresh, so the network requests already start during
        // view creation.
        View rootView = inflater.inflate(R.layout.main_week_chart_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        findView(rootView);
        register();
        return rootView;
    }

    /**
     * 设置门店ID
     */
    public void setOrgId(String orgId) {
        // Only stores the value; no request is sent until refresh runs.
        this.orgId = orgId;
    }

    /**
     * Reloads only when the id differs from the current one. A call with the same id does nothing,
     * even if orgName differs, and the name is then left as it was. orgId is updated before
     * refresh, so replies still pending for the old id fail the requestOrgId check and are
     * discarded.
     */
    public void refreshData(String orgId, String orgName) {
        Log.e("****MonthFragment", "refreshData=" + orgId);
        if (!this.orgId.equals(orgId)) {
            this.orgId = orgId;
            this.orgName = orgName;
            refresh();
        }
    }

    /**
     * Reloads all five sections for the current orgId without any comparison.
     */
    public void refreshData() {
        Log.e("****MonthFragment", "refreshData");
        refresh();
    }

    private void register() {

        tvAllStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens OrgCompareActivity with type 2 and passes the store list through the
                // UserModel singleton rather than the intent. The list is whatever the last store
                // reply filled, and it is empty if no reply has arrived yet.
                Intent intent = new Intent(getActivity(), OrgCompareActivity.class);
                intent.putExtra("type", 2);
                UserModel.getInstance().setOrgList(entities);
                startActivity(intent);
            }
        });
        rbAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llAge.setVisibility(View.VISIBLE);
                    llSex.setVisibility(View.GONE);
                    llVisit.setVisibility(View.GONE);
                }
            }
        });
        rbSex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llAge.setVisibility(View.GONE);
                    llSex.setVisibility(View.VISIBLE);
                    llVisit.setVisibility(View.GONE);
                }
            }
        });
        rbVisit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

    private void findView(View rootView) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        visitDateStr = dateFormat.format(new Date());
        // The logged-in store replaces any orgId set earlier. orgName, set here and by
        // refreshData, is used for matching stores in initStoreChartData.
        if (UserModel.getInstance().getLoginEntity() != null) {
            orgId = UserModel.getInstance().getLoginEntity().orgId;
            orgName = UserModel.getInstance().getLoginEntity().orgName;
        }
        // Starts on the age panel, the same visibility state that rbAge's listener sets.
        llAge.setVisibility(View.VISIBLE);
        llSex.setVisibility(View.GONE);
        llVisit.setVisibility(View.GONE);

        tvDoorVisitFlow.setText("查看本月进店客流");
        tvCompare.setText("相较于上月");
        tvPc.setText("查看本月排重客流");
        tvFlow.setText("本月客流变化趋势");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Splitting yyyy-MM-dd on '-' leaves the zero-padded MM part at index 1, such as 05. That
        // value ends up in the x-axis labels.
        month = sdf.format(new Date()).split("-")[1];
        // Runs last because every request reads orgId and visitDateStr, and the axis formatter
        // reads month.
        refresh();
    }

    /**
     * Starts five independent requests without waiting for any of them. Replies can arrive in any
     * order, and each one draws only its own section, so none depends on another.
     */
    private void refresh() {
        //客流数据
        initTopKl();
        //本月客流趋势
        initLineChat();
        //含龄客流
        initAgePieChart();
        //性别客流
        initSexPieChart();

        initStoreCHart();
    }

    /**
     * 客流数
     */
    private void initTopKl() {
        Log.e("****MonthFragment", "orgId=" + orgId);
        Log.e("****MonthFragment", "dayType=" + dayType);
        Log.e("****MonthFragment", "visitDateStr=" + visitDateStr);
        GetMainTopKlRequest request = new GetMainTopKlRequest();
        // Captured so the reply can tell whether orgId changed while this request was in flight.
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams()
                .setorgId(orgId)
                .settimeType(dayType)
                .setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // On failure the result goes to TookenUtils.isCallBackRefresh with this
                    // endpoint's path. If its callback reports true, initTopKl runs again and
                    // reads the then-current orgId, not requestOrgId.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getVisitCount", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initTopKl();
                            }
                        }
                    });
                } else {
                    GetMainAgePercentReuslut reuslut = (GetMainAgePercentReuslut) requestResult;
                    // chart serves as the live-view test because unbind nulls it along with the
                    // other fields. TextUtils.equals treats two nulls as equal, so a request sent
                    // with no orgId still draws if orgId is still null.
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initMainTopkl(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * 填充主顶部客流布局
     */
    private void initMainTopkl(MainChartPencentEntity data) {
        if (data != null) {
            // Counts of zero or below are shown as "0".
            tvkl.setText(data.recordCount > 0 ? "" + data.recordCount : "0");
            tvpckl.setText(data.drCount > 0 ? "" + data.drCount : "0");

            // comparison is shown as a percentage exactly as received, without its sign. In the
            // default locale, -3.456 prints as 3.46% with the klxj icon, 12 prints as 12% with
            // klss, and exactly 0 hides the icon.
            double rate = data.comparison;
            NumberFormat ddf1 = NumberFormat.getNumberInstance();
            ddf1.setMaximumFractionDigits(2);
            String s = ddf1.format(Math.abs(rate));
            tvpcklRate.setText(s + "%");
            if (rate > 0) {
                ivpckl.setVisibility(View.VISIBLE);
                ivpckl.setBackgroundResource(R.drawable.klss);
            } else if (rate < 0) {
                ivpckl.setVisibility(View.VISIBLE);
                ivpckl.setBackgroundResource(R.drawable.klxj);
            } else {
                ivpckl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 填充门店对比
     */
    private void initStoreCHart() {
        GetMainStorePercentRequest request = new GetMainStorePercentRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams()
                .setorgId(orgId)
                .settimeType(dayType)
                .setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // Same failure handling as initTopKl: on a true callback the store request is
                    // sent again with the current orgId.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getCountByOrg", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initStoreCHart();
                            }
                        }
                    });
                } else {
                    GetMainStorePercentResult reuslut = (GetMainStorePercentResult) requestResult;
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        // Cleared and refilled in place, so the list object handed to UserModel is
                        // the same one across replies.
                        entities.clear();
                        entities.addAll(Arrays.asList(reuslut.response.data));
                        initStoreChartData(entities);
                    }
                }
            }
        });
    }

    /**
     * Gives every store a fresh random color on each reply and marks which entries are the current
     * store, then lets storeChart draw them. A store counts as local when either its id or its
     * name matches, so more than one entry can be flagged. When orgId or orgName is empty,
     * isLocalStore is left unchanged.
     */
    private void initStoreChartData(List<MainChartPencentEntity> entities) {
        storeChart.removeAllViews();
        if (entities == null || entities.size() == 0) {
            tvAllStore.setVisibility(View.GONE);
        }
        for (int i = 0; i < entities.size(); i++) {
            String color = "#" + DefaultUtils.getRandColorCode();
            entities.get(i).colorCode = color;
            Log.e("****", "color=" + color);
            if (!TextUtils.isEmpty(orgId)&&!TextUtils.isEmpty(orgName)){
                if (orgId.equals(entities.get(i).orgId)||orgName.equals(entities.get(i).orgName)){
                    entities.get(i).isLocalStore=true;
                }else{
                    entities.get(i).isLocalStore=false;
                }
            }
        }
        // Only lists longer than four show the see-all entry: five stores make tvAllStore visible,
        // and four or fewer hide it.
        if (entities.size() > 4) {
            tvAllStore.setVisibility(View.VISIBLE);
        } else {
            tvAllStore.setVisibility(View.GONE);

        }
        // Clears again right before drawing, so rows from an earlier reply never stack with the
        // new ones.
        storeChart.removeAllViews();
        storeChart.showChart(getActivity(), entities, true);
    }

    /**
     * 性别比值
     */
    private void initSexPieChart() {
        GetMainSexPercentRequest request = new GetMainSexPercentRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams()
                .setorgId(orgId)
                .settimeType(dayType)
                .setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // On a true callback from the token check, the sex request is sent again for
                    // the current orgId.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getCountBySex", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initSexPieChart();
                            }
                        }
                    });
                } else {
                    GetMainAgePercentReuslut reuslut = (GetMainAgePercentReuslut) requestResult;
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initSexChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    private void initSexChartData(MainChartPencentEntity entity) {
        // The null branch is not reached from initSexPieChart, which checks data first. It clears
        // the pie and resets the four sex labels to zero.
        if (entity == null) {
            sexPieChart.clear();
            tvManCount.setText("0" + "人");
            tvWomenCount.setText("0" + "人");

            tvManPercent.setText("0");
            tvWomenPercent.setText("0");
            return;
        }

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
        // boyB and girlB are shares. With setUsePercentValues, slices are sized by their part of
        // the sum, so 60 and 40 give a 60/40 split. The raw counts boy and girl feed only the text
        // views.
        entries.add(new PieEntry((float) entity.boyB, "男"));
        entries.add(new PieEntry((float) entity.girlB, "女"));

        tvManCount.setText(entity.boy + "人");
        tvWomenCount.setText(entity.girl + "人");

        // The float cast prints at least one decimal: 60 shows as 60.0% and 33.333 as 33.333%.
        tvManPercent.setText((float) entity.boyB + "%");
        tvWomenPercent.setText((float) entity.girlB + "%");
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);

        // Colors pair with entries by position: the first for the 男 entry, the second for 女.
        Integer[] colors = {
                Color.parseColor("#ff475dff"), Color.parseColor("#ffff4788")
        };
        List<Integer> colorSum = new ArrayList<Integer>();
        for (Integer color : colors) {
            colorSum.add(color);
        }

        dataSet.setColors(colorSum);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(4f);
        // Slice values are drawn in a transparent color, so the numbers appear only in the text
        // views, not on the pie.
        data.setValueTextColor(getResources().getColor(R.color.transparent));
        sexPieChart.setData(data);
        // Clears any slice left selected from a previous draw.
        sexPieChart.highlightValues(null);
        sexPieChart.animateX(3000);
        sexPieChart.animateY(3000);
        sexPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        // The legend is configured here but disabled at the end of the method, so none of these
        // settings show while it stays disabled.
        Legend l = sexPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        sexPieChart.setEntryLabelColor(Color.YELLOW);
        sexPieChart.setEntryLabelTextSize(10f);
        Legend mLegend = sexPieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);  //设置比例图的位置
        mLegend.setFormSize(10f); // 设置比例块大小
        mLegend.setXEntrySpace(4f);
        mLegend.setYEntrySpace(4f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));
        mLegend.setForm(Legend.LegendForm.CIRCLE); // 设置比例块形状，默认为方块
        mLegend.setEnabled(false);
    }


    /**
     * 含龄客流
     */
    private void initAgePieChart() {
        GetMainAgePercentRequest request = new GetMainAgePercentRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams()
                .setorgId(orgId)
                .settimeType(dayType)
                .setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // On a true callback from the token check, the age request is sent again for
                    // the current orgId.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getCountByAge", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initAgePieChart();
                            }
                        }
                    });
                } else {
                    GetMainAgePercentReuslut reuslut = (GetMainAgePercentReuslut) requestResult;
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initAgeChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    private void initAgeChartData(MainChartPencentEntity entity) {
        if (entity == null) {
            agePieChart.clear();
            return;
        }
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
        ArrayList<PieEntry> entries = new ArrayList<>();
        // The counts age1 to age5 go to tvAgeFive, tvAgeOne, tvAgeTwo, tvAgeThree and tvAgeFour in
        // that order. Where each band appears on screen depends on where each view sits in the
        // layout.
        tvAgeFive.setText("0-18岁      " + entity.age1 + "人");
        tvAgeOne.setText("19-29岁      " + entity.age2 + "人");
        tvAgeTwo.setText("30-39岁      " + entity.age3 + "人");
        tvAgeThree.setText("40-49岁      " + entity.age4 + "人");
        tvAgeFour.setText("50岁以上      " + entity.age5 + "人");


        // Slice sizes come from the ageB shares, normalised to their sum in percent mode. The
        // entry labels are not drawn, because slice text and the legend are both off.
        float value1 = (float) entity.ageB1;
        float value2 = (float) entity.ageB2;
        float value3 = (float) entity.ageB3;
        float value4 = (float) entity.ageB4;
        float value5 = (float) entity.ageB5;
        entries.add(new PieEntry(value1, "少年(1-17岁) " + entity.ageB1));
        entries.add(new PieEntry(value2, "青年(18-40岁) " + entity.ageB2));
        entries.add(new PieEntry(value3, "中年(41-65岁) " + entity.ageB3));
        entries.add(new PieEntry(value4, "老年(65岁以上) " + entity.ageB4));
        entries.add(new PieEntry(value5, "老年(65岁以上) " + entity.ageB5));


        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        // Five colors for the five entries, matched by position.
        Integer[] colors = {
                Color.parseColor("#FFD64F"), Color.parseColor("#ff4c6aff"), Color.parseColor("#ff49eff5"), Color.parseColor("#ffbf4fff"), Color.parseColor("#ffffd64f")
        };
        List<Integer> colorSum = new ArrayList<Integer>();
        for (Integer color : colors) {
            colorSum.add(color);
        }

        dataSet.setColors(colorSum);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(7f);
        data.setValueTextColor(getResources().getColor(R.color.transparent));
        agePieChart.setData(data);
        agePieChart.highlightValues(null);
        agePieChart.animateX(3000);
        agePieChart.animateY(3000);
        agePieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend l = agePieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        agePieChart.setEntryLabelColor(Color.YELLOW);
        agePieChart.setEntryLabelTextSize(10f);

        Legend mLegend = agePieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);  //设置比例图的位置
        mLegend.setFormSize(10f); // 设置比例块大小
        mLegend.setXEntrySpace(4f);
        mLegend.setYEntrySpace(4f);
        mLegend.setWordWrapEnabled(true);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));
        mLegend.setForm(Legend.LegendForm.CIRCLE); // 设置比例块形状，默认为方块
        mLegend.setEnabled(false);

    }


    /**
     * 本月客流趋势
     */
    private void initLineChat() {
        GetklRequest request = new GetklRequest();
        final String requestOrgId = orgId;
        request.requestBackground(new GetMainAgePercentParams()
                .setorgId(orgId)
                .settimeType(dayType)
                .setvisitDateStr(visitDateStr), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // On a true callback from the token check, the trend request is sent again for
                    // the current orgId.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getKlCount", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                initLineChat();
                            }
                        }
                    });
                } else {
                    // The trend reply uses the store result type, whose data is an array with one
                    // element per x position.
                    GetMainStorePercentResult reuslut = (GetMainStorePercentResult) requestResult;
                    if (reuslut.response.data != null && chart != null && TextUtils.equals(requestOrgId, orgId)) {
                        initLineChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    /**
     * One point per array element, with x equal to the element index starting at 0. The axis
     * formatter below reads index i as day i+1 of month.
     */
    private void initLineChartData(MainChartPencentEntity[] arrays) {
        // A missing or empty array clears the chart, so the previous store's line does not linger.
        if (arrays == null || arrays.length == 0) {
            chart.clear();
            return;
        }
        List<Entry> entries1 = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            // memberNum is the y value. For example, an array of three with memberNum 5, 0 and 8
            // gives points (0,5), (1,0) and (2,8).
            entries1.add(new Entry(i, arrays[i].memberNum));
        }
        LineDataSet dataSet1 = new LineDataSet(entries1, "今日");
        LineData lineData = new LineData();
        if (entries1 != null && entries1.size() > 0) {
            dataSet1.setColor(Color.parseColor("#ff394c"));
            dataSet1.setCircleColor(Color.parseColor("#ff394c"));
            dataSet1.setLineWidth(1f);
            lineData.addDataSet(dataSet1);
        }
        // Point labels drop the fraction: 8.9 shows as 8, and zero or less shows nothing, so empty
        // days carry no label.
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
        // Both axes start at 0, so the first day and counts of zero sit on the axis lines.
        xAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(8f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(true);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole indices, so the formatter below is not asked to
        // label a point between two days.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With month 05, x 0 reads 05-1 and x 29 reads 05-30.
                return month + "-" + (int) (value + 1);
            }
        });
        Legend legend = chart.getLegend();

        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);

        chart.setScaleEnabled(true);
        chart.setDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setDescription(description);
        chart.setData(lineData);
        // Both animations run on every new reply, since this method runs again on each refresh.
        chart.animateX(2300);
        chart.animateY(2300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls chart and the other views. The chart != null checks in the request
        // callbacks rely on this to skip replies that arrive after this point.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.llAskDoorVisitFlow, R.id.llAskPc})
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), DoorFlowActivity.class);
        intent.putExtra("orgId", orgId);
        switch (view.getId()) {
            case R.id.llAskDoorVisitFlow: //查看本月进店客流
                intent.putExtra("isFlow", true);
                intent.putExtra("currentType", 2);
                startActivity(intent);
                break;
            case R.id.llAskPc: //查看本月排重客流
                intent.putExtra("isFlow", false);
                intent.putExtra("currentType", 2);
                startActivity(intent);
                break;
        }
    }
}
