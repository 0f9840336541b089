/*
 * Shows a paged list of visit records for one day, optionally narrowed to one device. onCreate
 * binds the views, and initLayout sets today's date and loads page 1. Pull-down restarts at page 1
 * and pull-up asks for the next page, both through getList. getList's callback either replaces or
 * extends entityList depending on isFlash, and advances pageNo. The date picker and the device
 * popup change dateString or entryId and restart from page 1 only when the value really changes.
 * When the screen is opened with isSelect, tapping a row posts that row's faceRes on EventBus and
 * closes the screen.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MyVisitRecordAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.bean.VisitRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.visitRecord.GetVisitRecordParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.visitRecord.GetVisitRecordRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.visitRecord.GetVisitRecordResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.DeviceSelePopWindow;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyVisitRecordActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.llTopContent)
    LinearLayout llDate;
    @Bind(R.id.tvDvide)
    TextView tvDvide;
    @Bind(R.id.llDevice)
    LinearLayout llDevice;
    private MyVisitRecordAdapter adapter;

    private List<VisitRecordEntity> entityList = new ArrayList<>();

    /**
     * When true, the next page, even an empty one, replaces the list instead of being appended to it.
     */
    private boolean isFlash = true;
    /**
     * Set while a request is in flight. Only the device popup checks it; pull refreshes and the
     * date picker do not.
     */
    private boolean isRequest = false;
    /**
     * Next page to request, counted from 1. Only a non-empty reply advances it, so after an empty
     * page the next pull-up asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * Bound to R.id.llDate, so this is the date row; it also anchors the device popup.
     */
    @Bind(R.id.llDate)
    LinearLayout llTopContent;
    /**
     * Taken from the login entity; left out of the request when empty.
     */
    private String orgId;
    private boolean isSelect = false;
    /**
     * Device filter. Null or empty means all devices, and the deviceId parameter is then left out.
     */
    private String entryId;
    /**
     * The selected day as zero-padded yyyy-MM-dd. It is sent with every request and compared with
     * the picker's output to skip reloads for the same day.
     */
    private String dateString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_visit_record_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSelect) {
                    // The tapped row's faceRes is posted on EventBus and the screen closes. When
                    // isSelect is false, taps do nothing.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Select_visit_From_AddMember, entityList.get(position).faceRes));
                    finish();
                }
            }
        });
    }


    private void initLayout() {
        setTitle("陌生人来访纪录");
        if(getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra yields false, so the list stays in browse mode.
            isSelect = getIntent().getBooleanExtra("isSelect", false);
        }
        if (UserModel.getInstance().getLoginEntity() != null) {
            orgId = UserModel.getInstance().getLoginEntity().orgId;
        }
        setLeftDrable(R.drawable.manager_back);
        // The adapter shares entityList itself, so each change to the list needs
        // notifyDataSetChanged to appear on screen.
        adapter = new MyVisitRecordAdapter(this, entityList, isSelect);
        listview.setAdapter(adapter);
        // calendar is an instance field, so it is already set here. Calendar months start at 0,
        // hence the +1. This label is dotted and unpadded, unlike dateString below.
        tvDate.setText(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DATE));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateString = simpleDateFormat.format(new Date());
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        isFlash = true;
        pageNo = 1;
        getList();
    }


    private void getList() {
        // Shows the waiting indicator; the callback hides it on every outcome.
        showWaiting(false);
        isRequest = true;
        GetVisitRecordRequest request = new GetVisitRecordRequest();
        GetVisitRecordParams params = new GetVisitRecordParams();
        Log.e("****", "dateString=" + dateString + "orgId=" + orgId + "entryId=" + entryId);
        if (!TextUtils.isEmpty(orgId)) {
            params.setorgId(orgId);
        }
        if (!TextUtils.isEmpty(entryId)) {
            params.setdeviceId(entryId);
        }
        params.setpageNo("" + pageNo);
        params.setpageSize("" + pageSize);
        params.setdate(dateString);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                // Runs on every outcome: it clears the busy flag, hides the waiting indicator and
                // stops both pull indicators. pulltorefresh may already be null if the views were
                // unbound before the reply.
                isRequest = false;
                hideWaiting();
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // TookenUtils judges the failed result. When its callback passes true, the
                    // same request is sent again with the current pageNo and isFlash.
                    TookenUtils.isCallBackRefresh("/api/v1/getVistorRecordList", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getList();
                            }
                        }
                    });
                } else {
                    final GetVisitRecordResult listentity = (GetVisitRecordResult) result;
                    if (listentity != null && listentity.response != null && listentity.response.data != null && listentity.response.data.length > 0) {
                        // The old rows stay on screen until a page arrives. A page with no rows
                        // clears them too, shows the toast and leaves pageNo unchanged.
                        if (isFlash) {
                            entityList.clear();
                            isFlash = false;
                        }
                        // The only place pageNo grows: after page 1 loads, the next pull-up asks
                        // for page 2.
                        pageNo ++;
                        entityList.addAll(Arrays.asList(listentity.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (listentity != null && listentity.response != null && listentity.response.data != null && listentity.response.data.length <= 0) {
                        if (isFlash) {
                            entityList.clear();
                            isFlash = false;
                            adapter.notifyDataSetChanged();
                        }
                        // Shown for every empty page, including an empty first page of a new day
                        // or device.
                        showToast("无更多数据");
                    }
                }
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Neither resets pageNo nor sets isFlash, so the next page is appended below the current
        // rows.
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // The old rows stay visible until the reply arrives; the first page then replaces them.
        isFlash = true;
        pageNo = 1;
        getList();
    }

    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the last picked day so the date picker reopens on it.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);


    @OnClick({R.id.llDate, R.id.llDevice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDate://日期
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String sMonth = "", sDay = "";
                        // Pads to two digits: month=2 (0-based) with dayOfMonth=5 gives
                        // "year-03-05". This matches dateString's format, so the equality check
                        // below can detect a repeat choice.
                        if ((month + 1) < 10) {
                            sMonth = "0" + (month + 1);
                        } else {
                            sMonth = "" + (month + 1);
                        }
                        if (dayOfMonth < 10) {
                            sDay = "0" + dayOfMonth;
                        } else {
                            sDay = "" + dayOfMonth;
                        }
                        String date = year + "-" + sMonth + "-" + sDay;
                        // After a pick, the label switches to this dashed, zero-padded form.
                        tvDate.setText(date);
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Picking the current day again changes neither the list nor pageNo.
                        if (!date.equals(dateString)) {
                            dateString = date;
                            isFlash = true;
                            pageNo = 1;
                            // Unlike pull-down, the rows are cleared at once, before the new
                            // request is sent.
                            entityList.clear();
                            adapter.notifyDataSetChanged();
                            getList();
                        }
                    }
                }, calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH)), calendar.get(Calendar.DATE));

                datePickerDialog.show();

                break;
            case R.id.llDevice://设备
                // The popup opens only when no request is in flight; otherwise the tap is ignored.
                if (!isRequest) {
                    // Created on first use and reused after that.
                    if (deviceSelePopWindow == null) {
                        deviceSelePopWindow = new DeviceSelePopWindow(this);
                    }
                    // The popup is anchored to llTopContent, the date row. Its callback reports
                    // either "all devices" or one device's ids and name.
                    deviceSelePopWindow.showPop(this, new DeviceSelePopWindow.DeviceSeleListener() {
                        @Override
                        public void getCallBack(boolean isAll, String deviceIds, String deviceNmae) {
                            if (isAll) {
                                tvDvide.setText("所有设备");
                                Log.e("****", "all");
                                // Reloads only if a device filter was set; choosing "all" when no
                                // filter is set only updates the label.
                                if (!TextUtils.isEmpty(entryId)) {
                                    entryId = "";
                                    isFlash = true;
                                    pageNo = 1;
                                    entityList.clear();
                                    adapter.notifyDataSetChanged();
                                    getList();
                                }
                            } else {
                                tvDvide.setText("" + deviceNmae);
                                Log.e("****", "deviceIds=" + deviceIds);
                                // Choosing the already selected device again only updates the
                                // label.
                                if (!deviceIds.equals(entryId)) {
                                    entryId = deviceIds;
                                    isFlash = true;
                                    pageNo = 1;
                                    entityList.clear();
                                    adapter.notifyDataSetChanged();
                                    getList();
                                }
                            }
                        }
                    }, llTopContent);
                }
                break;
        }
    }
    /**
     * Stays null until the device row is first tapped, and is then kept for reuse.
     */
    private DeviceSelePopWindow deviceSelePopWindow;
}
