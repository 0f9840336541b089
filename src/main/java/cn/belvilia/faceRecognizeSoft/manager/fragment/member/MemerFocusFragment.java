/*
 * Shows the EmployeeEntity rows that FollowEmployRequest returns for memberId as a paged
 * pull-to-refresh list. onCreateView binds the views, puts the adapter over the shared entities
 * list and starts loading page 1. A header pull resets paging and bumps requestSeq; a footer pull
 * asks for the next page. Each response first stops the spinners, is then dropped if requestSeq
 * has moved on since it was sent, and otherwise replaces or extends entities. Tapping a row opens
 * EmployDetailActivity with that row's fields as extras.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.EmployDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MemberDetailFocusAddapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.followEmploy.FollowEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.followEmploy.FollowEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.followEmploy.FollowEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemerFocusFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {


    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.loadView)
    PullToRefreshLayout loadView;
    @Bind(R.id.pb)
    ProgressBar pb;

    /**
     * Next page to request, starting at 1; it only advances after a page that returned at least
     * one row.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * While true, the next non-empty page replaces entities instead of being appended to it.
     */
    private boolean isFlash = true;
    /**
     * Generation counter: a response whose captured value differs from this is ignored apart from
     * stopping the spinners.
     */
    private int requestSeq = 0;
    private MemberDetailFocusAddapter adapter;
    /**
     * The same list is handed to the adapter, so it must only be changed on the main thread and
     * followed by notifyDataSetChanged.
     */
    private List<EmployeeEntity> entities = new ArrayList<>();

    private String memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.member_detail_focus_layout, container, false);
        // Must run before findView, which uses listview, loadView and pb right away.
        ButterKnife.bind(this, rootView);
        findView(rootView);
        register();
        return rootView;
    }

    private void register() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // position indexes entities directly, because the adapter was built over that same
                // list.
                Intent intent = new Intent(getActivity(), EmployDetailActivity.class);
                intent.putExtra("photoAbs", entities.get(position).photoAbs);
                intent.putExtra("name", entities.get(position).name);
                intent.putExtra("positionName", entities.get(position).positionName);
                intent.putExtra("sex", entities.get(position).sex);
                intent.putExtra("mobileNo", entities.get(position).mobileNo);
                intent.putExtra("orgName", entities.get(position).orgName);
                intent.putExtra("id", entities.get(position).id);
                startActivity(intent);
            }
        });
    }

    /**
     * Must be called before the view is created, since findView sends the first request with this
     * memberId.
     */
    public void setMemberId(String memberId){
        this.memberId=memberId;
    }

    private void findView(View view) {
        adapter = new MemberDetailFocusAddapter(getActivity(), entities);
        listview.setAdapter(adapter);
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        isFlash = true;
        pageNo = 1;
        // Starting a new generation makes any response still pending from an earlier view of this
        // fragment be dropped.
        requestSeq++;
        getList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getList() {
        pb.setVisibility(View.VISIBLE);
        Log.e("****MemerFocusFragment", "getList pageNo=" + pageNo);
        // Captured so the callback can tell whether a header refresh started after this request
        // was sent.
        final int seq = requestSeq;
        FollowEmployRequest request = new FollowEmployRequest();
        request.requestBackground(new FollowEmployParams()
                .setmemberId(memberId).setpageNo(pageNo + "").setpageSize(pageSize + ""), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // views may already be unbound when the response arrives
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                if (loadView != null) {
                    // Both are finished because the same callback serves footer and header pulls
                    // and either may have started it.
                    loadView.loadmoreFinish(0);
                    loadView.refreshFinish(0);
                }
                // Example: a page 3 request goes out with seq 1, the user pulls the header so
                // requestSeq becomes 2; when page 3 arrives, 1 != 2 and it is discarded.
                if (seq != requestSeq) {
                    return;
                }
                if (!isSuccess) {
                    // If TookenUtils reports that it refreshed the token, the same request is sent
                    // again with the current pageNo and requestSeq.
                    TookenUtils.isCallBackRefresh("/api/v1/getPlatEmpList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getList();
                            }
                        }
                    });
                } else {
                    FollowEmployResult result = (FollowEmployResult) requestResult;
                    // An empty or missing page changes nothing: entities, pageNo and isFlash all
                    // stay as they were.
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        if (isFlash) {
                            entities.clear();
                            isFlash=false;
                        }
                        // Example: after the first non-empty page pageNo goes from 1 to 2, so the
                        // next footer pull asks for page 2.
                        pageNo++;
                        entities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Keeps the current generation, so a later header refresh still cancels this load.
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Resetting all three makes the next non-empty response page 1 of a fresh list.
        isFlash = true;
        pageNo = 1;
        requestSeq++;
        getList();
    }
}
