/*
 * Shows customer statistics for one organization: a sex split pie chart, an age distribution pie
 * chart and a summary of the dominant sex, an age point and average store visits. Views are bound
 * in onCreateView, then findView seeds orgId from the logged-in user and calls refresh, which
 * fires three independent background requests keyed by orgId. Each response handler either hands a
 * failed result to TookenUtils, resending its own request when told to, or fills its views, but
 * only while the bound views are still non-null. Picking another organization in OrgSeleDialog
 * replaces orgId and runs refresh again.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.dataMemberCount.GetDataMmberCountParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.dataMemberCount.GetDataMmberCountRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.dataMemberCount.GetDataMmberCountResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent.GetDataMemberAgePercentRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent.GetDataMemberPercentParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent.GetDataMemberPercentResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDataMemberPercent.GetDataMemberSexPercentRequest;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.OrgSeleDialog;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 顾客数据统计fragment类
 */
public class DataMemberFragment extends BaseFragment {

    @Bind(R.id.tvMemberSex)
    TextView tvMemberSex;
    @Bind(R.id.tvAgeTitle)
    TextView tvAgeTitle;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvDdplTitle)
    TextView tvDdplTitle;
    @Bind(R.id.tvDdpl)
    TextView tvDdpl;
    @Bind(R.id.tvManPercent)
    TextView tvManPercent;
    @Bind(R.id.sexchart)
    PieChart sexchart;
    @Bind(R.id.tvWomenPercent)
    TextView tvWomenPercent;
    @Bind(R.id.agePieChart)
    PieChart agePieChart;
    @Bind(R.id.tvOrgName)
    TextView tvOrgName;
    @Bind(R.id.llSelectOrg)
    LinearLayout llSelectOrg;
    @Bind(R.id.tvAgeHint)
    TextView tvAgeHint;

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
     * Id of the organization whose data is requested. It starts null, is seeded from the login
     * entity and is replaced by dialog selections, and refresh sends nothing while it is null or
     * empty.
     */
    private String orgId;

    @Bind(R.id.llAge)
    RelativeLayout llAge;
    @Bind(R.id.ivCustomers)
    CircleImageView ivCustomers;
    @Bind(R.id.ivSeleOrg)
    ImageView ivSeleOrg;
    /**
     * Created on the first click of llSelectOrg and then reused for every later click.
     */
    private OrgSeleDialog orgDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_member_flow_layout, container, false);
        // Binding must come before findView and register, since both read bound fields such as
        // tvOrgName, ivSeleOrg and llSelectOrg.
        ButterKnife.bind(this, view);
        // findView may already call refresh here, so requests can be in flight before the view is
        // returned; their handlers guard against the view being destroyed later.
        findView(view);
        register();
        return view;
    }

    private void register() {
        llSelectOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orgDialog == null) {
                    orgDialog = new OrgSeleDialog(getActivity(), R.style.dialog);
                }

                // showPop takes a listener instead of returning a value, so the chosen ids and
                // names arrive later through getCallBack.
                orgDialog.showPop(getActivity(), new OrgSeleDialog.OrgSeleDialogListener() {
                    @Override
                    public void getCallBack(String orgIds, String orgNames) {
                        // The shown name is updated on every callback, even when the id did not
                        // change.
                        tvOrgName.setText(orgNames);
                        // Reloads only on a real change. Picking the current organization again
                        // keeps the loaded charts and sends no requests, while the first pick
                        // after a null orgId always refreshes.
                        if(!orgIds.equals(orgId)){
                            orgId = orgIds;
                            refresh();
                        }
                    }
                });
            }
        });
    }

    private void findView(View view) {
        //设置默认值
        if (UserModel.getInstance().getLoginEntity() != null) {
            // Without a login entity orgId stays null, the name text is not set, and no data loads
            // until the user picks an organization.
            orgId = UserModel.getInstance().getLoginEntity().orgId;
            tvOrgName.setText(UserModel.getInstance().getLoginEntity().orgName);
            refresh();
        }

        // The picker is disabled only when the organization list exists and is empty. A null list,
        // or a list with at least one entry, keeps it enabled with ivSeleOrg visible; for example,
        // a list of size 0 hides ivSeleOrg and disables llSelectOrg.
        if(UserModel.getInstance().getOrgEntityList() != null && UserModel.getInstance().getOrgEntityList().size()<=0){
            ivSeleOrg.setVisibility(View.GONE);
            llSelectOrg.setEnabled(false);
        }else{
            llSelectOrg.setEnabled(true);
            ivSeleOrg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // TextUtils.isEmpty treats null and "" alike, so no request is sent before an organization
        // id is known.
        if (!TextUtils.isEmpty(orgId)) {
            // The three requests run in the background independently, so their responses may
            // arrive in any order; each one touches only its own views.
            initAgePieChart();//年龄
            initSexPieChart();//性别
            intCount();//计数器
        }
    }

    /**
     * 顾客统计数据
     */
    private void intCount() {
        GetDataMmberCountRequest request = new GetDataMmberCountRequest();
        // The request runs off the calling thread and reports back through onComplete with a
        // success flag and a result object.
        request.requestBackground(new GetDataMmberCountParams().setorgId(orgId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    // On failure the result and this request's API path go to TookenUtils. When
                    // its callback answers true, intCount is called again and sends exactly one
                    // more request; on false nothing more happens.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getAgePointByMember", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                intCount();
                            }
                        }
                    });
                }else{
                    // The cast relies on this request type yielding a GetDataMmberCountResult
                    // whenever isSuccess is true.
                    GetDataMmberCountResult reuslut = (GetDataMmberCountResult) requestResult;
                    // tvMemberSex is null once onDestroyView has unbound the fields, so this check
                    // skips a response that arrives after the view is gone; the other summary
                    // views are nulled at the same moment.
                    if(reuslut.response.data != null && tvMemberSex != null){
                        initCountData(reuslut.response.data);
                    }
                }
            }
        });
    }

    private void initCountData(MainChartPencentEntity data) {
        if(data!=null){
            // Only sex == 1 selects the male label and head image; every other value, including 0,
            // falls into the female branch.
            if(data.sex == 1){
                tvMemberSex.setText("男性顾客");
                ivCustomers.setImageResource(R.drawable.manager_default_man_head);
            }else{
                tvMemberSex.setText("女性顾客");
                ivCustomers.setImageResource(R.drawable.manager_default_women_head);
            }
            // Concatenating with "" turns agePoint into a String, so setText always receives text
            // whatever the numeric type of the field.
            tvAge.setText(data.agePoint+"");

            // avgGoShop is rounded half-up to two decimals before display: 3.4567 becomes 3.46.
            // new BigDecimal(double) keeps the double's exact binary value, so a value stored just
            // under a .005 boundary, such as 2.675, rounds down to 2.67.
            tvDdpl.setText("平均到店" + (new BigDecimal(data.avgGoShop).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()) + "次");
        }
    }

    /**
     * 顾客年龄分布
     */
    private void initAgePieChart() {
        GetDataMemberAgePercentRequest request = new GetDataMemberAgePercentRequest();
        request.requestBackground(new GetDataMemberPercentParams().setorgId(orgId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    // Same failure path as intCount, but with the age request's path; a true
                    // answer resends only the age request.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getMemberCountByAge", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initAgePieChart();
                            }
                        }
                    });
                }else{
                    GetDataMemberPercentResult reuslut = (GetDataMemberPercentResult) requestResult;
                    // agePieChart turning null after unbind is the signal that the view is gone,
                    // so late responses are dropped.
                    if(reuslut.response.data != null && agePieChart != null){
                        initAgeChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    private void initAgeChartData(MainChartPencentEntity entity) {
        if(entity == null){
            agePieChart.clear();
        }else{
            // With percent values on, the chart turns each slice into its share of the total, so
            // the ageB values need not sum to 100. For example, 1, 1, 2, 0 and 0 are drawn as 25%,
            // 25%, 50%, 0% and 0%.
            agePieChart.setUsePercentValues(true);
            agePieChart.getDescription().setEnabled(false);
            agePieChart.setDragDecelerationFrictionCoef(0.95f);
            agePieChart.setDrawSliceText(false);
            agePieChart.setDrawHoleEnabled(true);
            agePieChart.setHoleColor(Color.WHITE);
            agePieChart.setTransparentCircleColor(Color.WHITE);
            agePieChart.setTransparentCircleAlpha(110);
            // Hole and transparent-circle radii are percentages of the chart radius, so 61 against
            // 60 leaves a ring one percent wide around the hole.
            agePieChart.setHoleRadius(60f);
            agePieChart.setTransparentCircleRadius(61f);
            agePieChart.setDrawCenterText(true);
            agePieChart.setRotationAngle(0);
            // enable rotation of the chart by touch
            agePieChart.setRotationEnabled(true);
            agePieChart.setHighlightPerTapEnabled(true);

            // These five labels show head counts from age1 through age5, while the slices below
            // are built from the separate ageB1 through ageB5 fields.
            tvAgeFive.setText("0-18岁      "+entity.age1+"人");
            tvAgeOne.setText("19-29岁      "+entity.age2+"人");
            tvAgeTwo.setText("30-39岁      "+entity.age3+"人");
            tvAgeThree.setText("40-49岁      "+entity.age4+"人");
            tvAgeFour.setText("50岁以上      "+entity.age5+"人");


            // PieEntry takes float values, so each ratio is narrowed to float and any precision
            // beyond float is dropped.
            float ageRatio1 = (float) entity.ageB1;
            float ageRatio2 = (float) entity.ageB2;
            float ageRatio3 = (float) entity.ageB3;
            float ageRatio4 = (float) entity.ageB4;
            float ageRatio5 = (float) entity.ageB5;

            ArrayList<PieEntry> entries = new ArrayList<>();

            // Entry order fixes the slice order and pairs with the colors by index: the first
            // entry takes colors[0], and so on through the fifth.
            entries.add(new PieEntry(ageRatio1, "少年(1-17岁) " + entity.ageB1 + ""));
            entries.add(new PieEntry(ageRatio2, "青年(18-40岁) " + entity.ageB2 + ""));
            entries.add(new PieEntry(ageRatio3, "中年(41-65岁) " + entity.ageB3 + ""));
            entries.add(new PieEntry(ageRatio4, "老年(65岁以上) " + entity.ageB4 + ""));
            entries.add(new PieEntry(ageRatio5, "老年(65岁以上) " + entity.ageB5 + ""));

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(5f);

            // Five colors for five entries. The data set cycles through its color list by index,
            // so a shorter list would make slices repeat colors.
            Integer[] colors = new Integer[5];
            colors[0] = Color.parseColor("#FFD64F");
            colors[1] = Color.parseColor("#ff4c6aff");
            colors[2] = Color.parseColor("#ff49eff5");
            colors[3] = Color.parseColor("#ffbf4fff");
            colors[4] = Color.parseColor("#ffffd64f");

            List<Integer> colorSum = new ArrayList<>();
            for (Integer color : colors) {
                colorSum.add(color);

            }

            dataSet.setColors(colorSum);

            PieData data = new PieData(dataSet);
            // PercentFormatter adds a percent sign to each drawn value, matching the percent mode
            // set above.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(7f);
            data.setValueTextColor(getResources().getColor(R.color.transparent));
            // setData replaces the chart's previous data, so a refresh after changing organization
            // redraws the chart instead of adding slices.
            agePieChart.setData(data);

            // undo all highlights
            agePieChart.highlightValues(null);
            agePieChart.animateX(3000);
            agePieChart.animateY(3000);

            //设置动画效果
            agePieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            //设置比例图
            Legend l = agePieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);
            //模块字体颜色
            agePieChart.setEntryLabelColor(Color.YELLOW);
            agePieChart.setEntryLabelTextSize(10f);

            //设置饼状图比例示例
            Legend mLegend = agePieChart.getLegend();
            mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);  //表示某个位置
            mLegend.setFormSize(10f); // set the size of the legend forms/shapes
            mLegend.setXEntrySpace(4f); // set the horizontal space between the legend entries in pixels
            mLegend.setYEntrySpace(4f); // set the vertical space between the legend entries in pixels
            mLegend.setWordWrapEnabled(true);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);  //设置比例块显示方向,从左向右显示
            mLegend.setTextColor(getResources().getColor(R.color.white));//设置字体颜色
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setEnabled(false);
        }
    }

    /**
     * 顾客性别类型
     */
    private void initSexPieChart() {
        // The sex request uses the same parameter type as the age request and sends only orgId.
        GetDataMemberSexPercentRequest request = new GetDataMemberSexPercentRequest();
        request.requestBackground(new GetDataMemberPercentParams().setorgId(orgId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    // Same failure path as the other two requests; a true answer resends only the
                    // sex request.
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getMemberCountBySex", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if(isboo){
                                initSexPieChart();
                            }
                        }
                    });
                }else{
                    GetDataMemberPercentResult reuslut = (GetDataMemberPercentResult) requestResult;
                    // sexchart is null after unbind, so a response arriving after onDestroyView is
                    // ignored.
                    if(reuslut.response.data != null && sexchart != null){
                        initSexChartData(reuslut.response.data);
                    }
                }
            }
        });
    }

    private void initSexChartData(MainChartPencentEntity entity) {
        // On null data the chart is cleared and both percent labels are reset to "0".
        if(entity == null){
            sexchart.clear();
            tvManPercent.setText("0");
            tvWomenPercent.setText("0");
        }else{
            sexchart.setUsePercentValues(true);
            sexchart.getDescription().setEnabled(false);
            sexchart.setDragDecelerationFrictionCoef(0.95f);
            sexchart.setDrawSliceText(false);
            sexchart.setDrawHoleEnabled(true);
            sexchart.setHoleColor(Color.WHITE);
            sexchart.setTransparentCircleColor(Color.WHITE);
            sexchart.setTransparentCircleAlpha(110);
            // Equal hole and transparent-circle radii leave no translucent ring visible, unlike
            // the 60/61 pair on the age chart.
            sexchart.setHoleRadius(56f);
            sexchart.setTransparentCircleRadius(56f);
            sexchart.setDrawCenterText(true);
            sexchart.setRotationAngle(0);
            // enable rotation of the chart by touch
            sexchart.setRotationEnabled(true);
            sexchart.setHighlightPerTapEnabled(true);

            ArrayList<PieEntry> entries = new ArrayList<>();

            // boyB is the first slice and girlB the second, so colors[0] belongs to the male slice
            // and colors[1] to the female one.
            entries.add(new PieEntry((float) entity.boyB, "男"));
            entries.add(new PieEntry((float) entity.girlB, "女"));

            // The float cast makes whole numbers print with one decimal: a boyB of 60 shows as
            // "60.0%" and a girlB of 40 as "40.0%".
            tvManPercent.setText((float) entity.boyB + "%");
            tvWomenPercent.setText((float) entity.girlB + "%");

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(0f);
            dataSet.setSelectionShift(10f);


            Integer[] colors = new Integer[2];

            colors[0] = Color.parseColor("#ff475dff");
            colors[1] = Color.parseColor("#ffff4788");

            List<Integer> colorSum = new ArrayList<>();
            for (Integer color : colors) {
                colorSum.add(color);

            }

            dataSet.setColors(colorSum);

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(5f);
            data.setValueTextColor(getResources().getColor(R.color.transparent));
            sexchart.setData(data);

            // undo all highlights
            sexchart.highlightValues(null);
            sexchart.animateX(3000);
            sexchart.animateY(3000);

            //设置动画效果
            sexchart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            //设置比例图
            Legend l = sexchart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setDrawInside(false);

            //模块字体颜色
            sexchart.setEntryLabelColor(Color.YELLOW);
            sexchart.setEntryLabelTextSize(10f);

            //设置饼状图比例示例
            Legend mLegend = sexchart.getLegend();
            mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);  //表示某个位置

            mLegend.setFormSize(10f); // set the size of the legend forms/shapes
            mLegend.setXEntrySpace(4f); // set the horizontal space between the legend entries in pixels
            mLegend.setYEntrySpace(4f); // set the vertical space between the legend entries in pixels
            mLegend.setWordWrapEnabled(true);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);  //设置比例块显示方向,从左向右显示
            mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));//设置字体颜色
            mLegend.setForm(Legend.LegendForm.CIRCLE);
            mLegend.setEnabled(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, setting every @Bind field to null; pending request callbacks
        // then see null views and skip their updates.
        ButterKnife.unbind(this);
    }

}
