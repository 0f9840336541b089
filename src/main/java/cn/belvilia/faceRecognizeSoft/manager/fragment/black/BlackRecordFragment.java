/*
 * Shows a paged list of records for one blacklist id, fetched from the server and refreshed by
 * pull gestures. onCreateView binds the widgets, then findView attaches the adapter to the shared
 * entities list, registers the fragment for both pulls and sends the first request. getList sends
 * blackId, pageNo and pageSize, and its callback appends each non-empty page. blackId should be
 * set before the view is created, because the first request already uses it.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.black;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.BlackDetailRecordAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackRecord.GetBlackRecordParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackRecord.GetBlackRecordRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getBlackRecord.GetBlackRecordResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlackRecordFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {

    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.loadView)
    PullToRefreshLayout loadView;
    @Bind(R.id.pb)
    ProgressBar pb;

    private BlackDetailRecordAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a page with at least one record
     * arrives.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * When true, the next non-empty page clears entities before appending, so a refresh replaces
     * the old rows instead of adding to them.
     */
    private boolean isFlash = true;
    private String blackId;
    /**
     * The adapter is given this same instance, so rows change by mutating it and then calling
     * notifyDataSetChanged.
     */
    private List<BlackRecordEntity> entities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_detail_record_layout, container, false);
        ButterKnife.bind(this, view);
        findView(view);
        return view;
    }


    public void setBlackId(String memberId) {
        this.blackId = memberId;
    }

    private void findView(View view) {
        adapter = new BlackDetailRecordAdapter(getActivity(),entities);
        listview.setAdapter(adapter);
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        isFlash = true;
        getList();
    }

    private void getList() {
        pb.setVisibility(View.VISIBLE);
        Log.e("****","getList pageNo="+pageNo);
        GetBlackRecordRequest getBlackRecordRequest = new GetBlackRecordRequest();
        GetBlackRecordParams recordParams = new GetBlackRecordParams();
        recordParams.setid(blackId).setpageNo(pageNo + "").setpageSize(pageSize + "");
        getBlackRecordRequest.requestBackground(recordParams, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // onDestroyView unbinds the views, which sets pb and the other bound fields to
                // null, so a response that arrives after the view is gone stops here.
                if (pb == null) {
                    return;
                }
                pb.setVisibility(View.GONE);
                if (loadView != null) {
                    // Both pull indicators are closed on every response, whichever gesture started
                    // the request.
                    loadView.loadmoreFinish(0);
                    loadView.refreshFinish(0);
                }
                if (!isSuccess) {
                    // On failure the request path and result go to TookenUtils; if its callback
                    // reports true, the same page is requested again with pageNo unchanged.
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/listRecords", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getList();
                            }
                        }
                    });
                } else {
                    GetBlackRecordResult result = (GetBlackRecordResult) requestResult;
                    if (result != null && result.response != null) {
                        // A missing or empty page leaves entities, pageNo and isFlash as they
                        // were, so a header refresh that returns nothing keeps the old rows.
                        if (result.response.data != null && result.response.data.length > 0) {
                            if (isFlash) {
                                entities.clear();
                                isFlash = false;
                            }
                            // Example: with pageSize 30, the first reply with rows moves pageNo
                            // from 1 to 2, so the next footer pull asks for page 2.
                            pageNo++;
                            entities.addAll(Arrays.asList(result.response.data));
                            adapter.notifyDataSetChanged();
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

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Resetting both before the call makes the reply clear the list and restart paging from
        // page 1.
        isFlash = true;
        pageNo = 1;
        getList();
    }
}
