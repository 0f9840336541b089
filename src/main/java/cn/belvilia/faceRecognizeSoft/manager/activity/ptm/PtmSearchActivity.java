/*
 * Searches appointments by a text query and shows the results page by page in a pull-to-refresh
 * list. A search with new text, or a pull from the top, sends pageNo back to 1 and sets isFlash. A
 * pull from the bottom asks for the next page with the same query. getList sends value, pageNo and
 * pageSize, then either replaces or extends ptmEntities, the list the adapter shows. Failed
 * requests go to TookenUtils.isCallBackRefresh, which may rerun getList with the same state.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.PtmAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.PtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList.GetPtmListParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList.GetPtmListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getPtmList.GetPtmListResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人预约搜索列表
 */

public class PtmSearchActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.content)
    PullableListView content;
    @Bind(R.id.loadView)
    PullToRefreshLayout loadView;
    private PtmAdapter adapter;
    /**
     * Text of the last search; null until the first search runs, and a pull before then still
     * sends it as null.
     */
    private String value;

    /**
     * While true, the next page, even an empty one, replaces the list instead of being appended. It
     * is reset only when that page arrives, so a failed refresh keeps the old rows.
     */
    private boolean isFlash = true;
    /**
     * Next 1-based page to request. It advances only after a non-empty page arrives, so an empty
     * or failed page is asked for again with the same number on the next pull.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * Shared with the adapter and only changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<PtmEntity> ptmEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptm_search_layout);
        // bind must run before initLayout, which uses content and loadView.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initLayout() {
        adapter = new PtmAdapter(this, ptmEntities);
        content.setAdapter(adapter);
        // The activity itself handles both pulls: from the bottom for the next page, from the top
        // for a refresh.
        loadView.setOnFooterRefreshListener(this);
        loadView.setOnHeaderRefreshListener(this);
    }


    @OnClick({R.id.ivSearch, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showToast("请输入搜索内容");
                } else {
                    // Tapping search again with unchanged text does nothing, not even a reload; a
                    // pull from the top is the way to reload.
                    if (!etSearch.getText().toString().equals(value)) {
                        value = etSearch.getText().toString();

                        // Old results are cleared at once, so they are not shown while the new
                        // query loads.
                        ptmEntities.clear();
                        adapter.notifyDataSetChanged();
                        isFlash = true;
                        pageNo = 1;
                        getList();
                    }

                }
                break;

            case R.id.ivBack:
                this.finish();
                break;
        }
    }


    private void getList() {
        showWaiting(false);
        GetPtmListRequest request = new GetPtmListRequest();
        GetPtmListParams params = new GetPtmListParams().setqueryByMemberNameAndPhoneAndOrg(value).setpageNo("" + pageNo).setpageSize("" + pageSize);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                // Both pull indicators are stopped on every response, success or failure; the null
                // check guards the field access.
                if (loadView != null) {
                    loadView.refreshFinish(0);
                    loadView.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/memberOrder/list", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getList();
                            }
                        }
                    });
                } else {
                    GetPtmListResult result = (GetPtmListResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.list != null && result.response.data.list.length > 0) {
                        // The first non-empty page after a reset replaces the rows; later pages
                        // are appended.
                        if (isFlash) {
                            ptmEntities.clear();
                            isFlash = false;
                        }
                        // Example with 65 matches and pageSize 30: pages 1, 2 and 3 return 30, 30
                        // and 5 rows, and pageNo ends at 4. Page 4 then comes back empty and the
                        // toast below shows.
                        pageNo++;
                        ptmEntities.addAll(Arrays.asList(result.response.data.list));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.list != null && result.response.data.list.length <= 0) {
                        if (isFlash) {
                            ptmEntities.clear();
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
    public void onFooterRefresh(PullToRefreshLayout view) {
        // isFlash is already false after the first page, so the next page is appended with the
        // same query.
        getList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Same reset as a new search: back to page 1, with the list replaced when a page arrives.
        isFlash = true;
        pageNo = 1;
        getList();
    }
}
