/*
 * Searches members by keyword one page at a time and lists them; pulling down reloads from the
 * first page and pulling up fetches the next one. A tap on the search icon, a header pull and a
 * footer pull all end in getMember. getMember sends value, pageNo and pageSize to the server in
 * the background. Its callback either appends the page to memberEntities, the list the adapter
 * shows, or replaces that list when isFlash is set. A new search has to reset pageNo, isFlash and
 * value before calling getMember. Tapping a row opens that member's detail screen.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.ManagerMemberListAdaper;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberSearchRequest;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索页面
 */
public class MemberSearchActivity extends BaseActivity implements PullToRefreshLayout.OnHeaderRefreshListener,
        PullToRefreshLayout.OnFooterRefreshListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * The adapter shows memberEntities itself, so a change to that list reaches the screen only
     * after notifyDataSetChanged.
     */
    private ManagerMemberListAdaper adapter;
    /**
     * The page to ask for next. It starts at 1 and goes up by one after each non-empty page, so a
     * footer pull fetches the following page.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * When true, the next page, even an empty one, replaces the list instead of being appended. A
     * new search or a pull-down sets it, and the first page that arrives clears it.
     */
    private boolean isFlash = true;
    /**
     * True while a request is in flight. Only the search icon checks it, so taps on the icon are
     * ignored until the callback clears it.
     */
    private boolean isRequest = false;
    private List<MemberEntity> memberEntities = new ArrayList<MemberEntity>();
    //用于防止重复请求
    private String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_search_layout);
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
                // position indexes memberEntities, the same list the adapter draws, and that
                // entry's id goes to the detail screen as memberId.
                Intent intent = new Intent(MemberSearchActivity.this, ManageMemberDetailActivity.class);
                intent.putExtra("memberId", memberEntities.get(position).id);
                startActivity(intent);
            }
        });
    }

    private void initLayout() {
        adapter = new ManagerMemberListAdaper(this, memberEntities);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);
    }

    @OnClick({R.id.ivSearch, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                if (!isRequest) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        showToast("请输入搜索内容");
                    } else {
                        // Searching the same keyword again does nothing. The break leaves the
                        // switch, so the list and the paging stay as they are.
                        if (!TextUtils.isEmpty(value) && value.equals(etSearch.getText().toString())) {
                            //关键字没有变化，结束方法
                            break;
                        } else {
                            // A new keyword empties the visible list at once and restarts paging
                            // at page 1 with isFlash set. The keyword is then stored in value
                            // before getMember reads it.
                            memberEntities.clear();
                            adapter.notifyDataSetChanged();
                            isFlash = true;
                            pageNo = 1;
                            value = etSearch.getText().toString();
                            getMember();
                        }
                    }
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void getMember() {
        // Until a search has set value, pulling the list only ends the indicators.
        if (!TextUtils.isEmpty(value)) {
            isRequest = true;
            showWaiting(false);
            GetMemberSearchRequest request = new GetMemberSearchRequest();
            GetMemberParams param = new GetMemberParams();
            // pageNo and pageSize are sent as strings. For example, after a search whose pages all
            // came back full, the third footer pull asks for pageNo 4 with pageSize 30.
            param.setvalue(value).setpageNo(pageNo + "").setpageSize(pageSize + "");
            request.requestBackground(param, new OnResponseListener() {
                @Override
                public void onComplete(boolean isSuccess, RequestResult requestResult) {
                    //----和服务器同步数据---------
                    hideWaiting();
                    // The in-flight flag is cleared and both pull indicators end whatever the
                    // outcome, so the next search tap is accepted.
                    isRequest = false;
                    if (pulltorefresh != null) {
                        pulltorefresh.refreshFinish(0);
                        pulltorefresh.loadmoreFinish(0);
                    }
                    if (!isSuccess) {
                        // On failure, the endpoint path and the result go to TookenUtils. If its
                        // callback reports true, the same page is requested again, because pageNo
                        // and isFlash have not changed.
                        TookenUtils
                                .isCallBackRefresh("/api/v1/searchMemberList", requestResult, new TookenUtils.IsRefreshCallBack() {
                                    @Override
                                    public void reresh(boolean isboo) {
                                        if (isboo) {
                                            getMember();
                                        }
                                    }
                                });
                    } else {
                        // If result, response or data is null, nothing changes apart from the
                        // indicators that were already ended.
                        GetMemberResult result = (GetMemberResult) requestResult;
                        // A page with rows replaces the list when isFlash is set and is appended
                        // otherwise. For example, after two 30-row pages the list holds 60 entries
                        // and pageNo is 3.
                        if (result != null && result.response != null && result.response.data != null
                                && result.response.data.length > 0) {
                            //请求成功
                            if (isFlash) {
                                memberEntities.clear();
                                isFlash = false;
                            }
                            pageNo++;
                            memberEntities.addAll(Arrays.asList(result.response.data));
                            adapter.notifyDataSetChanged();
                        } else if (result != null && result.response != null && result.response.data != null
                                && result.response.data.length <= 0) {
                            // An empty page leaves pageNo unchanged, so another footer pull asks
                            // for the same page again. If the empty page is the first page of a
                            // search or reload, the old rows are cleared so no stale rows remain.
                            if (isFlash) {
                                memberEntities.clear();
                                isFlash = false;
                                adapter.notifyDataSetChanged();
                            }
                            showToast("无更多数据");
                        }
                    }
                }
            });
        } else {
            pulltorefresh.refreshFinish(0);
            pulltorefresh.loadmoreFinish(0);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // pageNo already points past the last page received, so this fetches the next page and
        // appends it.
        getMember();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Reloads from page 1. The current rows stay on screen until the first page arrives and
        // replaces them.
        isFlash = true;
        pageNo = 1;
        getMember();
    }
}
