/*
 * Shows a paged member list requested with the logged-in employee's id as empId, 30 rows at a
 * time, behind pull-to-refresh, and opens ManageMemberDetailActivity with the tapped member's id.
 * memberEntities is shared with the adapter and grows by one page per reply. isFlash and pageNo
 * let a pull-down start over at page 1 and replace the rows when that reply arrives, while a
 * pull-up asks for pageNo as it stands.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.adapter.ManagerMemberListAdaper;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFocusMemberActivity extends BaseActivity implements
        PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {

    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * Rises after every reply with a non-null data array, empty or not, so repeated pull-ups past
     * the end keep asking for higher pages.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * When true, the next reply with a data array, even an empty one, clears memberEntities before
     * adding to it.
     */
    private boolean isFlash = true;
    /**
     * Rows shown by the adapter; only changed in place, then notifyDataSetChanged.
     */
    private List<MemberEntity> memberEntities = new ArrayList<>();
    private ManagerMemberListAdaper adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_focus_layout);
        ButterKnife.bind(this);
        initLayout();
        register();


    }

    private void register() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MyFocusMemberActivity.this, ManageMemberDetailActivity.class);
                // position indexes memberEntities directly, the same list the adapter shows.
                intent.putExtra("memberId", memberEntities.get(position).id);
                startActivity(intent);
            }
        });

        this.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLayout() {
        this.setTitle("我关注的会员");
        this.setLeftDrable(R.drawable.manager_back);
        adapter = new ManagerMemberListAdaper(this, memberEntities);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);
        getMyFollowMembers();
    }

    /**
     * Requests page pageNo and appends the reply in the callback; on failure TookenUtils decides,
     * and the same request is repeated when its callback passes true.
     */
    private void getMyFollowMembers() {
        showWaiting(false);
        GetMemberListRequest request = new GetMemberListRequest();
        GetMemberParams params = new GetMemberParams();
        // Without a login entity empId is left unset and the request is still sent.
        if(UserModel.getInstance().getLoginEntity()!=null){
            params.setempId(UserModel.getInstance().getLoginEntity().id);
        }
        params.setpageNo(pageNo + "");
        params.setpageSize(pageSize + "");
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                // Both indicators are finished on every reply before the result is checked.
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if(!isSuccess){
                    TookenUtils.isCallBackRefresh("/api/v1/findMemberPage", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isRefresh) {
                            if(isRefresh){
                               getMyFollowMembers();
                            }
                        }
                    });
                }else {
                    GetMemberResult result = (GetMemberResult) requestResult;
                    // A null result, response or data array changes nothing; an empty array still
                    // takes this branch, clearing the rows on a refresh and advancing pageNo.
                    if (result != null && result.response != null && result.response.data != null) {
                        if (isFlash) {
                            memberEntities.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        memberEntities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    }

                    // The no-more-data toast comes after the empty page has already been handled
                    // above.
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        showToast("无更多数据");
                    }

                }
            }
        });
    }



    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getMyFollowMembers();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Restarts at page 1; the old rows stay until that page's reply arrives.
        isFlash = true;
        pageNo = 1;
        getMyFollowMembers();
    }
}
