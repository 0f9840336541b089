/*
 * Shows a paged, pull-to-refresh list of employee visit records for one day, optionally narrowed
 * to one device. Every fetch goes through getList, which sends the organisation, device, date and
 * page number and merges the reply into entityList. Header pulls, date picks and device picks
 * reset paging before they fetch, while footer pulls fetch the next page. The isFlash, pageNo and
 * isRequest fields carry this paging state between the callbacks.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import cn.belvilia.faceRecognizeSoft.manager.adapter.EmployRecordAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmployRecord.GetEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmployRecord.GetEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmployRecord.GetEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.DeviceSelePopWindow;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmployRecordActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.llTopContent)
    LinearLayout llDate;
    @Bind(R.id.llDate)
    LinearLayout llTopContent;
    @Bind(R.id.tvDvide)
    TextView tvDvide;
    @Bind(R.id.llDevice)
    LinearLayout llDevice;
    /**
     * Empty means no device filter; getList sends a device id only when this is non-empty.
     */
    private String entryId;//设备ID
    /**
     * Holds the date as yyyy-MM-dd, both for the request and to spot stale replies.
     */
    private String dateString;//日期
    private DeviceSelePopWindow deviceSelePopWindow;//设备选择popWindow
    private String orgId;//组织id
    private List<EmployRecordEntity> entityList = new ArrayList<>();
    private EmployRecordAdapter adapter;
    /**
     * True while the next page, even an empty one, must replace entityList rather than extend it.
     */
    private boolean isFlash = true;
    /**
     * Set while a fetch is in flight; the device picker refuses to open while it is true.
     */
    private boolean isRequest = false;
    /**
     * Next page to ask for, one-based; it rises only when a page comes back with rows.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the day shown in the date picker, so reopening the dialog starts on the last chosen
     * day.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_visit_record_layout);
        // The views must be bound before initLayout, which uses listview, tvDate and
        // pulltorefresh.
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
        // The position indexes entityList directly, which holds because the adapter was built on
        // this same list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it=new Intent(EmployRecordActivity.this,EmployDetailActivity.class);
                it.putExtra("id",entityList.get(position).personId);
                startActivity(it);
            }
        });
    }

    /**
     * Reads orgId from the logged-in user when one exists, sets up the adapter and listeners, then
     * loads page 1 for today.
     */
    private void initLayout() {
        setTitle("员工来访纪录");
        if(UserModel.getInstance().getLoginEntity()!=null){
            orgId= UserModel.getInstance().getLoginEntity().orgId;
        }
        setLeftDrable(R.drawable.manager_back);
        adapter = new EmployRecordAdapter(this, entityList);
        listview.setAdapter(adapter);
        // The first label is year.month.day with no zero padding; Calendar months count from 0, so
        // month index 2 shows as 3.
        tvDate.setText(calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateString = simpleDateFormat.format(new Date());
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        isFlash = true;
        pageNo = 1;
        getList();
    }

    /**
     * Shows the waiting dialog, builds the request from the current filters and pages
     * asynchronously, and handles the reply in the callback.
     */
    private void getList() {
        showWaiting(false);
        isRequest = true;
        GetEmployRequest request = new GetEmployRequest();
        GetEmployParams params = new GetEmployParams();
        Log.e("****","dateString="+dateString+"orgId="+orgId+"entryId="+entryId);
        if (!TextUtils.isEmpty(orgId)) {
            params.setorgId(orgId);
        }
        if (!TextUtils.isEmpty(entryId)) {
            params.setdeviceId(entryId);
        }
        params.setpageNo("" + pageNo);
        params.setpageSize("" + pageSize);
        params.setdate(dateString);
        // The date is captured so that a reply is recognised as stale if dateString has changed
        // since the request was sent.
        final String requestDate = dateString;
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // A reply for an older date returns before any state changes, so it cannot mix
                // rows from two days.
                if (!requestDate.equals(dateString)) {
                    return;
                }
                isRequest = false;
                hideWaiting();
                if (pulltorefresh != null) {
                    // Both the header and footer spinners are stopped, because the same callback
                    // serves both pull directions.
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // On failure TookenUtils decides from this endpoint path and the result
                    // whether to retry; a true callback sends the same page again.
                    TookenUtils.isCallBackRefresh("/api/v1/emp/listRecords", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {// 刷新成功，再次请求
                                getList();
                            }
                        }
                    });
                } else {
                    GetEmployResult result = (GetEmployResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // The list is cleared only once a page arrives, so after a header pull the
                        // old rows stay on screen until then. An empty first page clears them too.
                        if (isFlash) {
                            entityList.clear();
                            isFlash = false;
                        }
                        // Only a non-empty page moves the cursor. For example, after page 1
                        // returns 30 rows, pageNo becomes 2 and the next footer pull asks for page
                        // 2.
                        pageNo++;
                        entityList.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    }else {
                        // An empty page clears the list only on a fresh load; during footer paging
                        // the loaded rows stay and only the toast appears. A null result or null
                        // data changes nothing.
                        if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                            if (isFlash) {
                                entityList.clear();
                                isFlash = false;
                                adapter.notifyDataSetChanged();
                            }
                            showToast("无更多数据");
                        }
                    }

                }

            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // isFlash is already false after the first page, so this page is appended at the current
        // pageNo.
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Resets to page 1 and marks the next page to replace the list, while the old rows stay
        // visible until it arrives.
        isFlash = true;
        pageNo = 1;
        getList();
    }

    @OnClick({R.id.llDate,R.id.llDevice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDate:
                // Picking a date refetches only when the formatted date differs from dateString.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String sMonth;
                        // The picker's month is zero-based, so month 8 becomes "09". Days below 10
                        // are padded in the same way, so 5 becomes "05".
                        if (month + 1 < 10) {
                            sMonth = "0" + (month + 1);
                        } else {
                            sMonth = "" + (month + 1);
                        }
                        String sDay;
                        if (dayOfMonth < 10) {
                            sDay = "0" + dayOfMonth;
                        } else {
                            sDay = "" + dayOfMonth;
                        }
                        String date = year + "-" + sMonth + "-" + sDay;
                        // After a pick the label switches to the hyphenated form, unlike the
                        // dotted form set in initLayout.
                        tvDate.setText(date);
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (!date.equals(dateString)) {
                            dateString = date;
                            isFlash = true;
                            pageNo = 1;
                            // Unlike a header pull, this clears the rows at once, so entries from
                            // the previous date are not shown while the new request runs.
                            entityList.clear();
                            adapter.notifyDataSetChanged();
                            getList();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.llDevice:
                // While a fetch is running, the tap on the device row is ignored.
                if (!isRequest) {
                    if (deviceSelePopWindow == null) {
                        deviceSelePopWindow = new DeviceSelePopWindow(this);
                    }
                    deviceSelePopWindow.showPop(this, new DeviceSelePopWindow.DeviceSeleListener() {
                        @Override
                        public void getCallBack(boolean isAll, String deviceIds, String deviceName) {
                            if (isAll) {
                                tvDvide.setText("所有设备");
                                Log.e("****","all");
                                // Choosing all devices refetches only if a device filter was set;
                                // clearing entryId drops deviceId from the next request.
                                if (!TextUtils.isEmpty(entryId)) {
                                    entryId = "";
                                    isFlash = true;
                                    pageNo = 1;
                                    entityList.clear();
                                    adapter.notifyDataSetChanged();
                                    getList();
                                }

                            } else {
                                tvDvide.setText("" + deviceName);
                                Log.e("****","deviceIds="+deviceIds);
                                // The filter is replaced and the list reloaded only when the
                                // chosen ids differ from the current ones.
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
}
