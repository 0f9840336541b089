/*
 * Dashboard fragment that shows visitor figures for one organisation on today's date. It shows a
 * total and deduplicated count with a rate versus yesterday, an hourly line chart for today and
 * yesterday, age and sex pie charts, and a per-organisation chart. After binding, `findView` fixes
 * the date and organisation and calls `refresh`, which fires five independent background requests
 * sharing `orgId`, `dayType` and `visitDateStr`. Each callback captures the `orgId` it was sent
 * with and drops its result if the organisation has since changed or the views were unbound; on
 * failure it hands the result to `TookenUtils` and re-sends when told to. Radio buttons switch
 * between three panels, and two layouts open a detail screen for the current organisation.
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

/**
 * 主页面 chart
 */

public class MainChartFragment extends BaseFragment {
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

	@Bind(R.id.tvCompare)
	TextView tvCompare;
	@Bind(R.id.tvPc)
	TextView tvPc;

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
	@Bind(R.id.tvKl)
	TextView tvKl;
	@Bind(R.id.ivRate)
	ImageView ivRate;
	@Bind(R.id.tvPcklRate)
	TextView tvPcklRate;
	@Bind(R.id.tvPckl)
	TextView tvPckl;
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
	@Bind(R.id.llAskDoorVisitFlow)
	LinearLayout llAskDoorVisitFlow;//查看进店客流的点击事件
	@Bind(R.id.llAskPc)
	LinearLayout llAskPc;//查看排重客流的点击事件

	/**
	 * Set once to today's date as `yyyy-MM-dd` when the view is created; every request sends it.
	 */
	private String visitDateStr;//访问日期
	/**
	 * Passed as the time type of all five requests; nothing shown here changes it.
	 */
	private String dayType = "1";//时间类型
	/**
	 * Current organisation. Callbacks compare it with the id they captured, so changing it makes
	 * in-flight responses for the old id be ignored.
	 */
	private String orgId;//机构id
	private String orgName;//机构名称
	/**
	 * Single list instance, cleared and refilled by the store request, coloured and flagged by
	 * `initStoreChartData`, and handed on when the all-stores link is tapped.
	 */
	private List<MainChartPencentEntity> entities = new ArrayList<>();//各机构的list


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_chart_fragment_layout, container, false);
		// Binding must come first: `findView` and `register` touch the bound views, and `findView`
		// already starts the requests.
		ButterKnife.bind(this, view);
		findView(view);
		register();
		return view;
	}

	/**
	 * Only stores the id and starts no request. If a login entity exists, `findView` later
	 * overwrites this value when the view is created.
	 */
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * Reloads only when the id differs; passing the current id does nothing, not even a name
	 * update.
	 */
	public void refreshData(String newOrgId, String newOrgName) {
		Log.e("****DayFragment", "refreshData=" + newOrgId);
		// `orgId` is changed before `refresh`, so any responses still pending for the old id fail
		// the `requestOrgId` check and are discarded.
		if (!orgId.equals(newOrgId)) {
			this.orgId = newOrgId;
			this.orgName = newOrgName;
			refresh();
		}
	}

	/**
	 * Unconditional reload with the current organisation and date.
	 */
	public void refreshData() {
		Log.e("****DayFragment", "refreshData");
		refresh();
	}

	/**
	 * 注册事件
	 */
	private void register() {
		//查看各机构客流详情
		tvAllStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 0 is the only value this fragment puts in the intent.
				Intent intent = new Intent(getActivity(), OrgCompareActivity.class);
				intent.putExtra("type", 0);
				// The store list is handed over through `UserModel` rather than as an intent
				// extra.
				UserModel.getInstance().setOrgList(entities);
				startActivity(intent);
			}
		});
		//年龄扇形图
		rbAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecked events are ignored, so the button losing its check does not hide the
				// panel the newly checked button just showed.
				if (isChecked) {
					llAge.setVisibility(View.VISIBLE);
					llSex.setVisibility(View.GONE);
					llVisit.setVisibility(View.GONE);
				}
			}
		});
		//性别扇形图
		rbSex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					llAge.setVisibility(View.GONE);
					llSex.setVisibility(View.VISIBLE);
					llVisit.setVisibility(View.GONE);
				}
			}
		});
		//客流
		rbVisit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					llAge.setVisibility(View.GONE);
					llSex.setVisibility(View.GONE);
					llVisit.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void findView(View view) {
		// Formatted with the device's default locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		visitDateStr = simpleDateFormat.format(new Date());
		// Without a login entity, `orgId` and `orgName` keep whatever `setOrgId` or earlier code
		// left.
		if (UserModel.getInstance().getLoginEntity() != null) {
			orgId = UserModel.getInstance().getLoginEntity().orgId;
			orgName = UserModel.getInstance().getLoginEntity().orgName;
		}
		// The age panel is the one shown first.
		llAge.setVisibility(View.VISIBLE);
		llSex.setVisibility(View.GONE);
		llVisit.setVisibility(View.GONE);
		tvDoorVisitFlow.setText("查看本日进店客流");
		tvCompare.setText("相较于昨日");
		tvPc.setText("查看本日排重客流");
		tvFlow.setText("本日客流变化趋势");
		// The first load happens here, inside `onCreateView`.
		refresh();
	}

	/**
	 * The five requests are sent without waiting on each other; responses can arrive in any order
	 * and each one writes only its own views.
	 */
	private void refresh() {
		initTopKl();
		initLineChat();//客流
		initAgePieChart();
		initSexPieChart();
		initStoreCHart();

	}

	/**
	 * 获取到客流总量和排重客流量
	 */
	private void initTopKl() {
		GetMainTopKlRequest request = new GetMainTopKlRequest();
		// Captured so the callback can tell whether this response still belongs to the
		// organisation on screen.
		final String requestOrgId = orgId;
		Log.e("****MainChartFragment", "orgId=" + orgId);
		Log.e("****MainChartFragment", "dayType=" + dayType);
		Log.e("****MainChartFragment", "visitDateStr=" + visitDateStr);
		request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				if (!isSuccess) {
					// The endpoint path identifies the failed call to `TookenUtils`. When its
					// callback reports true, the same method is called again and reads the
					// then-current `orgId`.
					TookenUtils.isCallBackRefresh("/api/v1/customer/getVisitCount", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo) {
								initTopKl();
							}
						}
					});
				} else {
					// `chart` is null after `ButterKnife.unbind`, so this guard also stops writes
					// to views that no longer exist.
					if (chart == null || !TextUtils.equals(requestOrgId, orgId)) {
						return;
					}
					GetMainAgePercentReuslut reuslut = (GetMainAgePercentReuslut) requestResult;
					if (reuslut.response.data != null) {
						initMainTopkl(reuslut.response.data);
					}
				}
			}
		});
	}

	private void initMainTopkl(MainChartPencentEntity data) {
		if (data != null) {
			// Counts of zero or below are shown as "0"; for example, -1 becomes "0".
			tvKl.setText(data.recordCount > 0 ? "" + data.recordCount : "0");
			tvPckl.setText(data.drCount > 0 ? "" + data.drCount : "0");
			double rate = data.comparison;
			//相较昨日的百分比
			NumberFormat ddf1 = NumberFormat.getNumberInstance();
			ddf1.setMaximumFractionDigits(2);
			String s = ddf1.format(Math.abs(rate));//小数点后最多两位
			tvPcklRate.setText(s + "%");
			// The sign is carried by the icon rather than the text: a positive rate uses one
			// drawable, a negative rate the other, and zero hides the icon.
			if (rate > 0) {
				ivRate.setVisibility(View.VISIBLE);
				ivRate.setBackgroundResource(R.drawable.klss);
			} else if (rate < 0) {
				ivRate.setVisibility(View.VISIBLE);
				ivRate.setBackgroundResource(R.drawable.klxj);
			} else {
				ivRate.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 各机构数据
	 */
	private void initStoreCHart() {
		GetMainStorePercentRequest request = new GetMainStorePercentRequest();
		final String requestOrgId = orgId;
		request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				if (!isSuccess) {
					TookenUtils.isCallBackRefresh("/api/v1/customer/getCountByOrg", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo) {
								initStoreCHart();
							}
						}
					});
				} else {
					if (chart == null || !TextUtils.equals(requestOrgId, orgId)) {
						return;
					}
					GetMainStorePercentResult reuslut = (GetMainStorePercentResult) requestResult;
					if (reuslut.response.data != null) {
						// Refilled in place so that the field keeps the same list object it passes
						// to `UserModel`.
						entities.clear();
						entities.addAll(Arrays.asList(reuslut.response.data));
						initStoreChartData(entities);
					}
				}
			}
		});
	}


	/**
	 * @param entities store list
	 */
	private void initStoreChartData(List<MainChartPencentEntity> entities) {
		// Old bars are removed before any new ones are built.
		storeChart.removeAllViews();
		// For an empty list the loop below does nothing, and the size check later hides the link
		// again.
		if (entities == null || entities.size() == 0) {
			tvAllStore.setVisibility(View.GONE);
		}
		//设置randColor
		for (int i = 0; i < entities.size(); i++) {
			// A new random colour is assigned on every load, so the same organisation can change
			// colour between refreshes.
			String color = "#" + DefaultUtils.getRandColorCode();
			entities.get(i).colorCode = color;
			Log.e("****", "color=" + color);
			// The local-store flag is written only when both orgId and orgName are non-empty;
			// otherwise each entity keeps the value it arrived with. A match on either id or name
			// is enough; orgName is the login or the picked organisation's.
			if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(orgName)) {
				// Matches on either id or name. For example, with id "A" and name "X", an entity
				// with id "B" and name "X" is still flagged as local.
				if (orgId.equals(entities.get(i).orgId) || orgName.equals(entities.get(i).orgName)) {
					//默认为所选门店
					entities.get(i).isLocalStore = true;
				} else {
					entities.get(i).isLocalStore = false;
				}
			}
		}

		// The all-stores link appears only for five or more entries; four or fewer hide it.
		if (entities.size() > 4) {
			tvAllStore.setVisibility(View.VISIBLE);
		} else {
			tvAllStore.setVisibility(View.GONE);
		}
		storeChart.removeAllViews();
		storeChart.showChart(getActivity(), entities, true);
	}


	/**
	 * 获取性别数据
	 */
	private void initSexPieChart() {
		GetMainSexPercentRequest request = new GetMainSexPercentRequest();
		final String requestOrgId = orgId;
		request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				if (!isSuccess) {
					TookenUtils.isCallBackRefresh("/api/v1/customer/getCountBySex", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo) {
								initSexPieChart();
							}
						}
					});
				} else {
					if (chart == null || !TextUtils.equals(requestOrgId, orgId)) {
						return;
					}
					// The sex endpoint returns one entity rather than an array, so it shares the
					// age result type.
					GetMainAgePercentReuslut reuslut = (GetMainAgePercentReuslut) requestResult;
					if (reuslut.response.data != null) {
						initSexChartData(reuslut.response.data);
					}
				}
			}
		});
	}

	private void initSexChartData(MainChartPencentEntity entity) {
		// Clears the chart and resets all four labels to zero.
		if (entity == null) {
			sexPieChart.clear();
			tvManCount.setText("0人");
			tvWomenCount.setText("0人");
			tvManPercent.setText("0");
			tvWomenPercent.setText("0");
		} else {
			// With percent values on, slices are sized by their share of the sum; `boyB` 60 and
			// `girlB` 40 give 60% and 40%.
			sexPieChart.setUsePercentValues(true);
			sexPieChart.getDescription().setEnabled(false);
			sexPieChart.setDragDecelerationFrictionCoef(0.95f);
			sexPieChart.setDrawSliceText(false);
			//设置中心是否为空
			sexPieChart.setDrawHoleEnabled(true);
			//设置中心颜色
			sexPieChart.setHoleColor(Color.WHITE);
			//设置中心环的颜色
			sexPieChart.setTransparentCircleColor(Color.WHITE);
			sexPieChart.setTransparentCircleAlpha(110);
			//中心孔半经
			sexPieChart.setHoleRadius(60);
			//中心环半经
			sexPieChart.setTransparentCircleRadius(61);
			//设置是否显示中心文字
			sexPieChart.setDrawCenterText(true);
			sexPieChart.setRotationAngle(0);
			sexPieChart.setRotationEnabled(true);
			sexPieChart.setHighlightPerTapEnabled(true);
			ArrayList<PieEntry> entries = new ArrayList<>();
			entries.add(new PieEntry((float) entity.boyB, "男"));
			entries.add(new PieEntry((float) entity.girlB, "女"));

			tvManCount.setText(entity.boy + "人");
			tvWomenCount.setText(entity.girl + "人");

			// The cast formats whole numbers with a decimal: 60 becomes "60.0%".
			tvManPercent.setText((float) entity.boyB + "%");
			tvWomenPercent.setText((float) entity.girlB + "%");

			// Entries keep their order, so the first colour below goes to 男 and the second to 女.
			PieDataSet dataSet = new PieDataSet(entries, "");
			//设置间隔
			dataSet.setSliceSpace(0f);
			//点击扩大
			dataSet.setSelectionShift(10f);

			//设置颜色

			Integer[] colors = new Integer[]{
					Color.parseColor("#ff475dff"),
					Color.parseColor("#ffff4788"),
			};

			List<Integer> colorSum = new ArrayList<>();
			for (Integer color : colors) {
				colorSum.add(color);
			}

			dataSet.setColors(colorSum);
			PieData data = new PieData(dataSet);
			//显示百分比
			data.setValueFormatter(new PercentFormatter());
			data.setValueTextSize(4f);
			// Slice values are drawn in a transparent colour, so the figures are read from the
			// text views instead.
			data.setValueTextColor(getResources().getColor(R.color.transparent));
			//设置数据
			sexPieChart.setData(data);
			sexPieChart.highlightValues(null);
			sexPieChart.animateX(3000);
			sexPieChart.animateY(3000);
			sexPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

			Legend l = sexPieChart.getLegend();
			l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
			l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
			l.setOrientation(Legend.LegendOrientation.VERTICAL);
			l.setDrawInside(false);
			sexPieChart.setEntryLabelColor(Color.YELLOW);
			sexPieChart.setEntryLabelTextSize(10f);


			Legend mLegend = sexPieChart.getLegend();
			mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);// 设置图例在表格内的位置
			mLegend.setFormSize(10f);
			mLegend.setXEntrySpace(4f);
			mLegend.setYEntrySpace(4f);// 设置legend的表述的垂直距离
			mLegend.setWordWrapEnabled(true);
			mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//设置文字排列的方向
			mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));
			mLegend.setForm(Legend.LegendForm.CIRCLE);// 设置图例形状为圆形
			mLegend.setEnabled(false);//取消显示图例
		}
	}


	/**
	 * 获取年龄数据
	 */
	private void initAgePieChart() {
		GetMainAgePercentRequest request = new GetMainAgePercentRequest();
		final String requestOrgId = orgId;
		request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				if (!isSuccess) {
					TookenUtils.isCallBackRefresh("/api/v1/customer/getCountByAge", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo) {
								initAgePieChart();
							}
						}
					});
				} else {
					if (chart == null || !TextUtils.equals(requestOrgId, orgId)) {
						return;
					}
					GetMainAgePercentReuslut reuslut = (GetMainAgePercentReuslut) requestResult;
					if (reuslut.response.data != null) {
						initAgeChartData(reuslut.response.data);
					}
				}
			}
		});
	}


	/**
	 * Shares its chart styling with the sex chart; only the sizes and colours differ.
	 */
	private void initAgeChartData(MainChartPencentEntity entity) {
		if (entity == null) {
			agePieChart.clear();
		} else {

			agePieChart.setUsePercentValues(true);
			agePieChart.getDescription().setEnabled(false);
			agePieChart.setDragDecelerationFrictionCoef(0.95f);

			agePieChart.setDrawSliceText(false);
			//设置中心是否为空
			agePieChart.setDrawHoleEnabled(true);
			//设置中心颜色
			agePieChart.setHoleColor(Color.WHITE);
			//设置中心环的颜色
			agePieChart.setTransparentCircleColor(Color.WHITE);
			agePieChart.setTransparentCircleAlpha(110);
			//中心孔半经
			agePieChart.setHoleRadius(60);
			//中心环半经
			agePieChart.setTransparentCircleRadius(61);
			//设置是否显示中心文字
			agePieChart.setDrawCenterText(true);
			agePieChart.setRotationAngle(0);
			agePieChart.setRotationEnabled(true);
			agePieChart.setHighlightPerTapEnabled(true);
			//设置数据
			ArrayList<PieEntry> entries = new ArrayList<>();
			// Labels are filled in rotated order: `tvAgeFive` gets the first bracket (`age1`),
			// `tvAgeOne` the second, and so on up to `tvAgeFour` with `age5`. Moving a text view
			// in the layout changes which bracket appears where.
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
			// Five slices built from `ageB1` to `ageB5` in order. Each slice takes the colour at
			// the same position in the array below, and the last two share a label.
			entries.add(new PieEntry(ageRate1, "少年(1-17岁) " + entity.ageB1));
			entries.add(new PieEntry(ageRate2, "青年(18-40岁) " + entity.ageB2));
			entries.add(new PieEntry(ageRate3, "中年(41-65岁) " + entity.ageB3));
			entries.add(new PieEntry(ageRate4, "老年(65岁以上) " + entity.ageB4));
			entries.add(new PieEntry(ageRate5, "老年(65岁以上) " + entity.ageB5));


			PieDataSet dataSet = new PieDataSet(entries, "");
			//设置间隔
			dataSet.setSliceSpace(0f);
			//点击扩大
			dataSet.setSelectionShift(5f);
			//设置颜色
			Integer[] colors = new Integer[]{
					Color.parseColor("#FFD64F"),
					Color.parseColor("#ff4c6aff"),
					Color.parseColor("#ff49eff5"),
					Color.parseColor("#ffbf4fff"),
					Color.parseColor("#ffffd64f"),
			};

			List<Integer> colorSum = new ArrayList<>();
			for (Integer color : colors) {
				colorSum.add(color);
			}
			dataSet.setColors(colorSum);
			PieData data = new PieData(dataSet);
			//显示百分比
			data.setValueFormatter(new PercentFormatter());
			data.setValueTextSize(7f);
			data.setValueTextColor(getResources().getColor(R.color.transparent));
			//设置数据
			agePieChart.setData(data);
			agePieChart.highlightValues(null);
			agePieChart.animateX(3000);
			agePieChart.animateY(3000);
			agePieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

			agePieChart.setEntryLabelColor(Color.YELLOW);
			agePieChart.setEntryLabelTextSize(10f);

			Legend mLegend = agePieChart.getLegend();
			mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);// 设置图例在表格内的位置
			mLegend.setFormSize(10f);
			mLegend.setXEntrySpace(4f);
			mLegend.setYEntrySpace(2f);// 设置legend的表述的垂直距离
			mLegend.setWordWrapEnabled(true);
			mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);//设置文字排列的方向
			mLegend.setTextColor(getResources().getColor(R.color.manager_gray_txt));
			mLegend.setForm(Legend.LegendForm.CIRCLE);// 设置图例形状为圆形
			mLegend.setEnabled(false);//取消显示图例
		}
	}


	/**
	 * 获取客流的值
	 */
	private void initLineChat() {
		GetklRequest request = new GetklRequest();
		final String requestOrgId = orgId;
		request.requestBackground(new GetMainAgePercentParams().setorgId(orgId).settimeType(dayType).setvisitDateStr(visitDateStr), new OnResponseListener() {
			@Override
			public void onComplete(boolean isSuccess, RequestResult requestResult) {
				if (!isSuccess) {
					TookenUtils.isCallBackRefresh("/api/v1/customer/getKlCount", requestResult, new TookenUtils.IsRefreshCallBack() {
						@Override
						public void reresh(boolean isboo) {
							if (isboo) {
								initLineChat();
							}
						}
					});
				} else {
					if (chart == null || !TextUtils.equals(requestOrgId, orgId)) {
						return;
					}
					// The hourly endpoint returns an array, so it reuses the store result type.
					GetMainStorePercentResult reuslut = (GetMainStorePercentResult) requestResult;
					if (reuslut.response.data != null) {
						initLineChartData(reuslut.response.data);
					}
				}
			}
		});
	}


	/**
	 * 初始化lineChart
	 */
	private void initLineChartData(MainChartPencentEntity[] data) {
		// An empty or null array wipes the chart rather than leaving the previous organisation's
		// lines.
		if (data == null || data.length == 0) {
			chart.clear();
		} else {
			List<Entry> entries1 = new ArrayList<Entry>();
			if (data.length > 0) {
				// X index = hour − 6, so `kl6` sits at 0 and `kl23` at 17: eighteen hourly points.
				entries1.add(new Entry(0, data[0].kl6));
				entries1.add(new Entry(1, data[0].kl7));
				entries1.add(new Entry(2, data[0].kl8));
				entries1.add(new Entry(3, data[0].kl9));
				entries1.add(new Entry(4, data[0].kl10));
				entries1.add(new Entry(5, data[0].kl11));
				entries1.add(new Entry(6, data[0].kl12));
				entries1.add(new Entry(7, data[0].kl13));
				entries1.add(new Entry(8, data[0].kl14));
				entries1.add(new Entry(9, data[0].kl15));
				entries1.add(new Entry(10, data[0].kl16));
				entries1.add(new Entry(11, data[0].kl17));
				entries1.add(new Entry(12, data[0].kl18));
				entries1.add(new Entry(13, data[0].kl19));
				entries1.add(new Entry(14, data[0].kl20));
				entries1.add(new Entry(15, data[0].kl21));
				entries1.add(new Entry(16, data[0].kl22));
				entries1.add(new Entry(17, data[0].kl23));
			}
			List<Entry> entries2 = new ArrayList<Entry>();
			// The second series is built only when the response has at least two elements;
			// otherwise it stays empty and is not added below.
			if (data.length > 1) {
				entries2.add(new Entry(0, data[1].kl6));
				entries2.add(new Entry(1, data[1].kl7));
				entries2.add(new Entry(2, data[1].kl8));
				entries2.add(new Entry(3, data[1].kl9));
				entries2.add(new Entry(4, data[1].kl10));
				entries2.add(new Entry(5, data[1].kl11));
				entries2.add(new Entry(6, data[1].kl12));
				entries2.add(new Entry(7, data[1].kl13));
				entries2.add(new Entry(8, data[1].kl14));
				entries2.add(new Entry(9, data[1].kl15));
				entries2.add(new Entry(10, data[1].kl16));
				entries2.add(new Entry(11, data[1].kl17));
				entries2.add(new Entry(12, data[1].kl18));
				entries2.add(new Entry(13, data[1].kl19));
				entries2.add(new Entry(14, data[1].kl20));
				entries2.add(new Entry(15, data[1].kl21));
				entries2.add(new Entry(16, data[1].kl22));
				entries2.add(new Entry(17, data[1].kl23));
			}
			LineDataSet dataSet1 = new LineDataSet(entries1, "今日");
			LineDataSet dataSet2 = new LineDataSet(entries2, "昨日");
			LineData lineData = new LineData();
			// Only non-empty series are added, so today's line is data set 0 whenever it exists.
			if (entries1 != null && entries1.size() > 0) {
				dataSet1.setColor(Color.parseColor("#ff394c"));//线条颜色
				dataSet1.setCircleColor(Color.parseColor("#ff394c"));
				dataSet1.setLineWidth(1.0f);//线宽
				lineData.addDataSet(dataSet1);
			}
			if (entries2 != null && entries2.size() > 0) {
				dataSet2.setColor(Color.parseColor("#ff475dff"));//线条颜色
				dataSet2.setCircleColor(Color.parseColor("#ff475dff"));
				dataSet2.setLineWidth(1.0f);
				lineData.addDataSet(dataSet2);
			}

			// 值为0时不显示，其余显示整数
			dataSet1.setValueFormatter(new IValueFormatter() {
				@Override
				public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
					// Zero or negative values print nothing; other values are truncated, so 12.7
					// prints "12".
					return value <= 0 ? "" : "" + new Float(value).intValue();
				}
			});

			dataSet2.setValueFormatter(new IValueFormatter() {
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
			xAxis.setTextSize(10);
			// Both axes start at 0, so a day with few visits is not stretched to fill the height.
			xAxis.setAxisMinimum(0);


			leftAxis.setTextSize(8);
			leftAxis.setAxisMinimum(0);
			leftAxis.setDrawAxisLine(true);
			leftAxis.setDrawGridLines(false);
			leftAxis.setDrawLabels(true);

			xAxis.setDrawAxisLine(true);
			xAxis.setDrawGridLines(false);
			xAxis.setDrawLabels(true);


			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			//设置最小单位大小
			xAxis.setGranularity(1f);
			// x值从0开始，对应6:00
			xAxis.setValueFormatter(new IAxisValueFormatter() {
				@Override
				public String getFormattedValue(float value, AxisBase axis) {
					// Inverse of the index mapping above: value 8 becomes "14:00".
					return (int) value + 6 + ":00";
				}
			});

			Legend legend = chart.getLegend();
			//右下小图标
			legend.setForm(Legend.LegendForm.NONE);
			//右下文字颜色
			legend.setTextColor(Color.WHITE);

			Description description = new Description();
			description.setEnabled(false);
			chart.setScaleEnabled(true);
			chart.setDragEnabled(true);
			chart.setPinchZoom(true);
			chart.setDescription(description);
			// Setting new data replaces the previous line data.
			chart.setData(lineData);
			chart.animateX(2300);
			chart.animateY(2300);
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls `chart`, which is how late request callbacks know to drop their results.
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.llAskDoorVisitFlow, R.id.llAskPc})
	public void onClick(View view) {
		// Both targets open the same activity for the current organisation and differ only in
		// `isFlow`.
		Intent intent = new Intent(getActivity(), DoorFlowActivity.class);
		intent.putExtra("orgId", orgId);
		switch (view.getId()) {
			case R.id.llAskDoorVisitFlow:
				// True selects the door visit flow, with `currentType` 0 for the daily view.
				intent.putExtra("isFlow", true);
				intent.putExtra("currentType", 0);//日
				startActivity(intent);
				break;
			case R.id.llAskPc:
				// False selects the deduplicated flow, again with the daily `currentType`.
				intent.putExtra("isFlow", false);
				intent.putExtra("currentType", 0);//日
				startActivity(intent);
				break;
		}
	}
}
