/*
 * Shows the appointments for one chosen day as a paged, pull-to-refresh list that starts on
 * today's date. getList requests one page for the current date, page number and page size, and it
 * either replaces the list (when isFlash is set) or appends to it. Header pulls, date changes, a
 * successful delete and add or edit events for the shown day all reset to page 1 with isFlash set
 * before calling getList, while footer pulls just fetch the next page. Views must be bound before
 * findView runs, and response callbacks check views for null because they may arrive after unbind.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.ptm;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.PtmAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.deletePtm.DeletePtmParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.deletePtm.DeletePtmRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.deletePtm.DeletePtmResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList.GetPtmListParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList.GetPtmListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList.GetPtmListResult;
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

/**
 * 按日期查询的预约
 */
public class AllPtmFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener{
    /**
     * When true, the next successful list response replaces ptmEntities instead of appending, and
     * getList sets it back to false once that response is applied.
     */
    private boolean isFlash = true;//是否刷新
    /**
     * Next page to request, starting at 1. It is advanced only when a response carries at least
     * one row, so an empty page is requested again on the next footer pull.
     */
    private int pageNo = 1;//页数
    private int pageSize = 30;//页面大小,每页多少条数据
    /**
     * Counts list requests. Each getList call takes the next number, and a response whose number
     * is no longer the latest is ignored, so a slower, older request cannot overwrite the list for
     * a newer date or refresh.
     */
    private int listRequestNo = 0;
    /**
     * Backing list shared with the adapter. It is changed in place and then followed by
     * notifyDataSetChanged, so the adapter must keep working on this same instance.
     */
    private List<PtmEntity> ptmEntities = new ArrayList<>();
    private PtmAdapter adapter;
    DateFormat format = DateFormat.getDateTimeInstance();
    /**
     * Holds the day last picked and is used only to open the date picker on it; it starts at the
     * current day.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    /**
     * The currently shown day as yyyy-MM-dd text. It is sent as queryByDay and compared with event
     * payloads to decide whether to reload.
     */
    private String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_ptm_fragment_layout,container,false);
        // Binding must come before findView and register, because they use content, loadView and
        // tvSelectTime directly.
        ButterKnife.bind(this,view);
        findView(view);
        register();
        return view;
    }

    private void findView(View view) {
        adapter = new PtmAdapter(getActivity(),ptmEntities);
        content.setAdapter(adapter);
        // This is the same year-month-day form that the date picker handler builds, so dates from
        // either source compare equal as strings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvSelectTime.setText(dateFormat.format(new Date()));
        date = dateFormat.format(new Date());

        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        // Initial load: isFlash starts true and pageNo starts at 1, so this request fills the list
        // from the first page.
        getList();
    }

    private void register() {
        content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final PtmEntity entity = ptmEntities.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
                builder.setTitle("删除预约");
                builder.setMessage("确定删除该预约?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position and the row id are both fixed when the dialog opens.
                        deletePtm(position, entity.id);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                // Returning true consumes the long press, so the list does not also treat it as a
                // normal item click.
                return true;
            }
        });
    }

    /**
     * 删除预约
     * @param pos 列表中的位置
     * @param id 预约id
     */
    private void deletePtm(final int pos, final String id) {
        // A waiting indicator is shown before the request, and the completion callback hides it
        // before doing anything else.
        showWaiting(false);
        final DeletePtmRequest request = new DeletePtmRequest();
        request.requestBackground(new DeletePtmParams().setid(id),
                new OnResponseListener() {
                    @Override
                    public void onComplete(boolean isSuccess, RequestResult requestResult) {
                        hideWaiting();
                        if (!isSuccess) {
                            // On failure, the request path and result are handed to TookenUtils.
                            // The delete is sent again with the same position and id only when its
                            // callback reports true; otherwise nothing further happens here.
                            TookenUtils.isCallBackRefresh("/api/v1/memberOrder/delete", requestResult, new TookenUtils.IsRefreshCallBack() {
                                @Override
                                public void reresh(boolean isboo) {
                                    if (isboo) {
                                        deletePtm(pos, id);
                                    }
                                }
                            });
                        } else {
                            DeletePtmResult result = (DeletePtmResult) requestResult;
                            // Status 0 counts as success. A missing result or response falls to
                            // the else branch and shows a generic failure message.
                            if (result != null && result.response != null && result.response.status == 0) {
                                showToast("删除成功");
                                // The row is removed locally by id, and the count label follows
                                // the local list size until the reload from page 1 replaces both
                                // with the server's.
                                for (int i = 0; i < ptmEntities.size(); i++) {
                                    if (id != null && id.equals(ptmEntities.get(i).id)) {
                                        ptmEntities.remove(i);
                                        break;
                                    }
                                }
                                tvCount.setText(ptmEntities.size() + "个预约");
                                adapter.notifyDataSetChanged();
                                // Reloads from page 1 so that both the list and the count come
                                // from the server after the local removal.
                                onHeaderRefresh(loadView);
                            } else {
                                showToast(result != null && result.response != null ? result.response.msg : "删除失败");
                            }
                        }
                    }
                });

    }
    @Override
    public void onEvent(MessageEvent event) {
        // Events are forwarded through the handler, so the reload runs on the thread whose looper
        // the handler was created with, whichever thread posted the event.
        handler.obtainMessage(event.EventType,event.obj).sendToTarget();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 事件涉及当前显示的日期时重新加载列表
            switch (msg.what){
                case MessageEvent.Ptm_Add_Ptm_Success:
                    String data = (String) msg.obj;
                    if (data.equals(date)){
                        // Both the add and the edit case reset paging in the same way
                        // onHeaderRefresh does.
                        isFlash = true;
                        pageNo =1;
                        getList();
                    }
                    break;
                case MessageEvent.Ptm_Edit_Ptm_Success:
                    String data2 = (String) msg.obj;
                    if (data2.equals(date)){
                        isFlash = true;
                        pageNo =1;
                        getList();
                    }
                    break;
            }
        }
    };

    //获取预约列表
    private void getList() {
        Log.e("****","getList date="+date);
        GetPtmListRequest request = new GetPtmListRequest();
        // Example: a date change calls getList as request 4 while request 3 for the old date is
        // still pending. When request 3 returns, 3 != 4, so it is dropped before it touches the
        // views or the list.
        final int requestNo = ++listRequestNo;
        request.requestBackground(new GetPtmListParams()
            .setqueryByDay(date).setpageNo(""+pageNo).setpageSize(""+pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (requestNo != listRequestNo) {
                    return;
                }
                // The views may already be unbound when the response arrives, so the refresh and
                // load-more spinners are stopped only if loadView still exists. Both are finished
                // with 0, whichever pull started the request.
                if (loadView !=null){
                    loadView.refreshFinish(0);
                    loadView.loadmoreFinish(0);
                }
                if (!isSuccess){
                    // The retry uses the current date and pageNo, which may differ from those of
                    // the failed request if the user changed them in the meantime. It also takes a
                    // new request number.
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrder/list",requestResult,new TookenUtils.IsRefreshCallBack(){
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo){
                                getList();
                            }
                        }
                    });
                }else {
                    GetPtmListResult result = (GetPtmListResult) requestResult;
                    // Rows are applied when the page has data or when this is a refresh. A refresh
                    // that returns no rows still clears the old list and updates the count, while
                    // an empty load-more page falls through to the toast branch.
                    if (result != null && result.response != null && result.response.data != null
                            && result.response.data.list != null
                            && (result.response.data.list.length > 0 || isFlash)){
                        if (tvCount != null) {
                            // The label shows the server's total count, not the number of rows
                            // loaded so far.
                            tvCount.setText(result.response.data.count + "个预约");
                        }
                        if (isFlash){
                            ptmEntities.clear();
                            adapter.notifyDataSetChanged();
                            isFlash = false;
                        }
                        // Example: page 1 returns 30 rows, so pageNo becomes 2 for the next footer
                        // pull. If page 2 then returns 0 rows, pageNo stays 2 and the toast is
                        // shown.
                        if (result.response.data.list.length > 0) {
                            pageNo++;
                        }
                        ptmEntities.addAll(Arrays.asList(result.response.data.list));
                        adapter.notifyDataSetChanged();
                    }else if (result != null && result.response != null && result.response.data != null
                            && result.response.data.list != null && result.response.data.list.length == 0){
                        showToast("无更多数据");
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks that arrive afterwards see a null loadView
        // and tvCount.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.tvSelectTime) TextView tvSelectTime;
    @Bind(R.id.tvCount) TextView tvCount;
    @Bind(R.id.rlTop) RelativeLayout rlTop;
    @Bind(R.id.content) PullableListView content;
    @Bind(R.id.loadView) PullToRefreshLayout loadView;

    @OnClick(R.id.tvSelectTime) public void onClick(){
        // The picker opens on the last picked day held in calendar.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Log.e("****","onDateSet year="+year + "month="+month + "dayOfMonth="+dayOfMonth);
                String sMonth;
                // DatePicker months are zero-based, so one is added and single digits are
                // zero-padded. For example, month index 2 becomes "03" and day 7 becomes "07",
                // matching the yyyy-MM-dd form of date.
                if ((month+1) < 10){
                    sMonth = "0"+(month+1);
                }else{
                    sMonth=""+(month+1);
                }
                String sDay;
                if (dayOfMonth < 10){
                    sDay = "0" + dayOfMonth;
                }else{
                    sDay = "" + dayOfMonth;
                }
                String sdate = year + "-" + sMonth +"-" + sDay;
                // calendar is updated even when the day is unchanged, so the next dialog reopens
                // on this day.
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month);
                calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                // Picking the day already shown does nothing more. A new day clears the list at
                // once, so old rows are not shown while the new page loads, and then page 1 is
                // fetched.
                if (!sdate.equals(date)){
                    date = sdate;
                    tvSelectTime.setText(date);
                    isFlash = true;
                    pageNo = 1;
                    ptmEntities.clear();
                    adapter.notifyDataSetChanged();
                    getList();
                }

            }
        }, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Load-more leaves isFlash false and uses the current pageNo, so the returned rows are
        // appended.
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        isFlash = true;
        pageNo = 1;
        getList();
    }
}
