/*
 * Shows one member's visit records as a paged list with pull-down refresh and pull-up loading; it
 * has no add or delete. getList requests page pageNo for memberId and appends the rows to
 * entities, which the adapter displays. When the reply comes it hides the progress bar and stops
 * both pull animations. isFlash makes the first non-empty reply after a refresh replace the rows
 * instead of appending them. Header pulls reset pageNo to 1 and set isFlash, footer pulls request
 * the next page, and failed requests go to TookenUtils, which may rerun getList.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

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
import cn.belvilia.faceRecognizeSoft.manager.adapter.MemberDetailRecordAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberRecord.GetMemberRecordParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberRecord.GetMemberRecordRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberRecord.GetMemberRecordResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemerRecordFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.loadView)
    PullToRefreshLayout loadView;
    @Bind(R.id.pb)
    ProgressBar pb;
    //人员ID
    private String memberId;
    private MemberDetailRecordAdapter adapter;
    //页码
    private int pageNo = 1;
    //每页条数
    private int pageSize = 30;
    //是否是刷新
    private boolean isFlash = true;
    private List<MemberRecordEntity> entities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_detail_record_layout, container, false);
        ButterKnife.bind(this, view);
        findView(view);

        return view;
    }

    /**
     * Sent as personId in every list request; it has to be set before onCreateView, which already
     * requests the first page.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    private void findView(View view) {
        adapter = new MemberDetailRecordAdapter(getActivity(), entities);
        listview.setAdapter(adapter);
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
        isFlash = true;
        getList();
    }


    private void getList() {
        // Shown for every request, including header and footer pulls; only the reply hides it
        // again.
        pb.setVisibility(View.VISIBLE);
        Log.e("****", "getList pageNo=" + pageNo);
        GetMemberRecordRequest request = new GetMemberRecordRequest();

        request.requestBackground(new GetMemberRecordParams()
                .setpersonId(memberId)
                .setpageNo("" + pageNo)
                .setpageSize("" + pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                // views are unbound once the fragment's view is destroyed
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                if (loadView != null) {
                    loadView.loadmoreFinish(0);
                    loadView.refreshFinish(0);
                }
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/getMemberVisitRecordList", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getList();
                            }
                        }
                    });
                } else {
                    GetMemberRecordResult obj = (GetMemberRecordResult) result;

                    // A reply with no rows leaves entities, pageNo and isFlash as they were, so
                    // pulling up past the last page keeps asking for that same page number.
                    if (obj != null && obj.response != null && obj.response.data != null && obj.response.data.length > 0) {

                        if (isFlash) {
                            entities.clear();
                            isFlash = false;
                        }
                        // pageNo counts the next page to request. After pages 1 and 2 have both
                        // returned rows it is 3, and entities holds up to 60 rows.
                        pageNo++;
                        entities.addAll(Arrays.asList(obj.response.data));
                        adapter.notifyDataSetChanged();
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
        // Old rows stay visible until the page-1 reply clears them; if that reply is empty, they
        // are kept.
        isFlash = true;
        pageNo = 1;
        getList();
    }

}
