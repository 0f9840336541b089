/*
 * Shows a paged list of blacklist entries filtered by name. Tapping the search icon stores the
 * typed text in value, resets paging and calls getMember, which sends the name, page number and
 * page size in a background request. Its callback appends the returned rows and advances pageNo,
 * or on failure hands off to TookenUtils and may retry. Pulling the footer fetches the next page
 * for the same term, and pulling the header restarts from page 1. A delete event removes the
 * matching row, and tapping a row opens its detail screen by id.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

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
import cn.belvilia.faceRecognizeSoft.manager.adapter.MyBlackListAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackMember.GetBlackListParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackMember.GetBlackListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackMember.GetBlackListResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlackSearchActivity extends BaseActivity implements PullToRefreshLayout.OnHeaderRefreshListener, PullToRefreshLayout.OnFooterRefreshListener {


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
     * The adapter is built on blackMemberEntityList, so each change to that list here is followed
     * by notifyDataSetChanged to redraw the rows.
     */
    private MyBlackListAdapter adapter;

    /**
     * pageNo is the next page to ask for. It starts at 1 and grows by one only when a reply brings
     * rows, so the first filled reply moves it to 2 and the next footer pull requests page 2.
     */
    private int pageNo = 1, pageSize = 30;
    /**
     * isFlash means the next result, even an empty one, replaces the list instead of appending to it.
     * isRequest is set while a request is in flight and is checked only by the search button.
     */
    private boolean isFlash = true, isRequest = false;
    private List<BlackMemberEntity> blackMemberEntityList = new ArrayList();
    /**
     * The term of the last search sent. It stays empty until the first search, so pulls send
     * nothing before then.
     */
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
                Intent intent = new Intent(BlackSearchActivity.this, BlackDetailActivity.class);
                // The row's id is read from the backing list at the tapped position and passed to
                // the detail screen under the key blackId.
                intent.putExtra("blackId", blackMemberEntityList.get(position).id);
                startActivity(intent);
            }
        });
    }

    private void initLayout() {
        etSearch.setHint("输入姓名进行搜索");
        adapter = new MyBlackListAdapter(BlackSearchActivity.this, blackMemberEntityList);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);

    }


    @OnClick({R.id.ivBack, R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                //返回
                finish();
                break;
            case R.id.ivSearch:
                //搜索
                if (isRequest) return;
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showToast("请输入搜索内容");
                    return;
                }
                // Searching again for the term already shown does nothing; reloading that same
                // term happens only through a header pull.
                if ((!TextUtils.isEmpty(value) && value.equals(etSearch.getText().toString()))) {
                    return;
                }


                blackMemberEntityList.clear();
                adapter.notifyDataSetChanged();
                isFlash = true;
                pageNo = 1;
                value = etSearch.getText().toString();

                getMember();
                break;
        }

    }


    private void getMember() {

        // With no stored term, as when the user pulls before any search, no request is sent. Both
        // spinners are still stopped so the pull gesture does not stay stuck.
        if (TextUtils.isEmpty(value)) {
            if (pulltorefresh != null) {
                pulltorefresh.refreshFinish(0);
                pulltorefresh.loadmoreFinish(0);
            }
            return;
        }
        isRequest = true;
        showWaiting(false);
        GetBlackListRequest getBlackListRequest = new GetBlackListRequest();
        getBlackListRequest.requestBackground(new GetBlackListParams().setname(value).setpageNo(pageNo + "").setpageSize(pageSize + ""), new OnResponseListener() {

            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Every reply, success or failure, stops the waiting dialog and both pull spinners
                // before the data is examined.
                hideWaiting();
                isRequest = false;
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // On failure the result and endpoint path go to TookenUtils. When its callback
                    // reports true, getMember runs again with the same pageNo, value and isFlash,
                    // so the same page is retried.
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/list", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getMember();

                            }
                        }
                    });

                } else {

                    GetBlackListResult result = (GetBlackListResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // After a header refresh, old rows are dropped once a reply arrives.
                        // An empty reply clears them too.
                        if (isFlash) {
                            blackMemberEntityList.clear();
                            isFlash = false;
                        }
                        pageNo += 1;
                        blackMemberEntityList.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        if (isFlash) {
                            blackMemberEntityList.clear();
                            isFlash = false;
                            adapter.notifyDataSetChanged();
                        }
                        showToast("无更多数据");
                    }

                }


            }
        });

    }


    @Override
    public void onEvent(MessageEvent event) {
        // Event 8: the detail screen deleted an entry, so its row leaves the results too.
        if (event.EventType == MessageEvent.Delete_Black_Success) {
            // Walks from the end so that removing an item does not shift the indices still to be
            // visited. Every entry whose id equals the event's object is removed, not only the
            // first.
            for (int i = blackMemberEntityList.size() - 1; i >= 0; i--) {
                if (blackMemberEntityList.get(i).id.equals(event.obj)) blackMemberEntityList.remove(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getMember();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Restarts from page 1. The list is replaced on the next reply, even an empty one.
        isFlash = true;
        pageNo = 1;
        getMember();
    }
}
