/*
 * Shows today's appointments as a paged, pull-to-refresh list. The date is fixed in findView, and
 * getList requests a page for it, replacing the list when isFlash is set and appending otherwise.
 * Header pulls, a successful delete and add or edit events for this date reset to page 1 before
 * calling getList. A long press asks for confirmation and deletes through deletePtm, which reloads
 * afterwards. Response callbacks check loadView for null since they may arrive after unbind.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.ptm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 今天的预约
  */
public class TodayPtmFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener{
    /**
     * When true, the next successful response replaces ptmEntities; even an empty refresh clears
     * it. After that, footer pulls append.
     */
    private boolean isFlash = true;//是否刷新
    /**
     * Next page to request. It is advanced only when a page has rows.
     */
    private int pageNo = 1;//页数
    private int pageSize = 30;//页面大小,每页多少条数据
    /**
     * Backing list shared with the adapter and changed in place, so the adapter must keep this
     * same instance.
     */
    private List<PtmEntity> ptmEntities = new ArrayList<>();
    private PtmAdapter adapter;

    /**
     * Today's day as formatted in findView. It is used as queryByDay and matched against event
     * payloads, and it is assigned only in findView.
     */
    private String date;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_ptm_fragment_layout,container,false);
        // Binding must come before findView and register, because they use content and loadView
        // directly.
        ButterKnife.bind(this,view);
        findView(view);
        register();
        return view;
    }

    private void register() {
        content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
                builder.setTitle("删除预约");
                builder.setMessage("确定删除该预约?");
                final String ptmId = ptmEntities.get(position).id;
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position and row id are both fixed when the dialog opens.
                        deletePtm(position,ptmId);
                    }
                });
                builder.setNegativeButton("取消",null);
                builder.create().show();
                // Returning true consumes the long press, so no normal item click follows it.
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
        // first.
        showWaiting(false);
        final DeletePtmRequest request = new DeletePtmRequest();
        request.requestBackground(new DeletePtmParams().setid(id), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess){
                    // On failure, the request path and result go to TookenUtils. The delete is
                    // sent again with the same position and id only when its callback reports
                    // true.
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrder/delete", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo){
                                deletePtm(pos,id);
                            }
                        }
                    });
                }else {
                    DeletePtmResult result = (DeletePtmResult) requestResult;
                    // Status 0 counts as success. Any other status shows the server's message, and
                    // a missing result or response shows nothing.
                    if (result !=null && result.response!=null && result.response.status == 0){
                        showToast("删除成功");
                        for (int i = 0; i < ptmEntities.size(); i++) {
                            // The row is matched by id rather than by pos, so the intended row is
                            // removed even if the list has shifted since the dialog opened. Rows
                            // with a null id never match.
                            if (ptmEntities.get(i).id != null && ptmEntities.get(i).id.equals(id)) {
                                ptmEntities.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Reloads page 1 so the list matches the server again after the local
                        // removal.
                        onHeaderRefresh(loadView);
                    }else if (result != null && result.response != null){
                        showToast(result.response.msg);
                    }

                }
            }
        });
    }

    private void findView(View view) {
        adapter = new PtmAdapter(getActivity(),ptmEntities);
        content.setAdapter(adapter);
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        // When formatting, SimpleDateFormat prints a year pattern of any length other than two as
        // the full number, so a four-digit year still comes out as four digits here.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd");
        date = dateFormat.format(new Date());
        // Initial load: isFlash starts true and pageNo starts at 1, so this fills the list from
        // page 1.
        getList();
    }
    @Override
    public void onEvent(MessageEvent event) {
        // Events go through the handler, so the reload runs on the thread whose looper the handler
        // was created with.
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
                        // Resets paging the same way onHeaderRefresh does, but only when the
                        // payload equals today's date.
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

    private void getList() {
        GetPtmListRequest request = new GetPtmListRequest();
        request.requestBackground(new GetPtmListParams()
            .setqueryByDay(date).setpageNo(""+pageNo).setpageSize(""+pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // The views may already be unbound when the response arrives, so the spinners are
                // stopped only if loadView still exists.
                if (loadView !=null){
                    loadView.refreshFinish(0);
                    loadView.loadmoreFinish(0);
                }
                if (!isSuccess){
                    // The retry runs with the current pageNo and the fixed date, and only when the
                    // callback reports true.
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
                    // Example: page 1 returns 30 rows, so pageNo becomes 2. A footer pull then
                    // gets 5 rows, which are appended, and pageNo becomes 3. The next footer pull
                    // gets 0 rows, so the toast is shown and pageNo stays 3.
                    if (result != null && result.response != null && result.response.data != null
                            && result.response.data.list != null && result.response.data.list.length > 0){
                        if (isFlash){
                            ptmEntities.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        ptmEntities.addAll(Arrays.asList(result.response.data.list));
                        adapter.notifyDataSetChanged();
                    }else if (result != null && result.response != null && result.response.data != null
                            && result.response.data.list != null && result.response.data.list.length == 0){
                        // An empty refresh clears the list silently, so a day without appointments
                        // shows an empty list and no toast. Only an empty load-more page shows the
                        // toast.
                        if (isFlash){
                            ptmEntities.clear();
                            isFlash = false;
                            adapter.notifyDataSetChanged();
                        }else{
                            showToast("无更多数据");
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Bind(R.id.content) PullableListView content;
    @Bind(R.id.loadView) PullToRefreshLayout loadView;


    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Load-more keeps isFlash false and uses the current pageNo, so the returned rows are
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
