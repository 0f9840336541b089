/*
 * Keeps the blacklist screen's rows in step with the server through paged requests and with add
 * and delete events. getBlackList asks for page pageNo of pageSize entries, and a non-empty reply
 * either replaces or extends blackMemberEntityList, which the adapter displays, before pageNo
 * advances. The initial load, both pull gestures and the event handler all share isFlash and
 * pageNo, and every reload path sets isFlash to true and pageNo to 1 before it calls getBlackList.
 * Taps open the detail, search or add screens, and the add screen opens only for users with the
 * add permission.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MyBlackListAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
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

/**
 * Paged blacklist. Pulling the header reloads from page 1, and pulling the footer loads the next
 * page. Event 7 (added) reloads the list, and event 8 (deleted) removes one row and reloads.
 */
public class BlackListActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {

    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;

    private MyBlackListAdapter adapter;
    /**
     * While true, the next page that arrives replaces the list instead of being appended.
     */
    private boolean isFlash = true;
    /**
     * The next page to request. It starts at 1 and grows by one only when a page with at least one
     * entry arrives, so after a first load of 30 entries it is 2.
     */
    private int pageNo = 1;   // 页数
    private int pageSize = 30; // 每页数量
    /**
     * List-view positions index straight into this list, which the item click and the delete
     * handler both rely on.
     */
    private List<BlackMemberEntity> blackMemberEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_black_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        this.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlackListActivity.this.finish();
            }
        });
        // Without the add permission, a tap on the right title button does nothing.
        this.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserModel.getInstance().isPermission("plat:platBlacklist:add")) {
                    startActivity(new Intent(BlackListActivity.this, AddBlackActivity.class));
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BlackListActivity.this, BlackDetailActivity.class);
                // The id goes in the blackId extra that BlackDetailActivity reads to load and
                // delete the entry.
                intent.putExtra("blackId", blackMemberEntityList.get(position).id);
                startActivity(intent);
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BlackListActivity.this, BlackSearchActivity.class));
            }
        });
    }

    @Override
    public void onEvent(final MessageEvent event) {
        // Events are forwarded to the handler, which is created with the activity on the main
        // thread, so list changes run on that thread whatever thread delivered the event. The
        // event type becomes msg.what and its object becomes msg.obj.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Add_Black_Success: {    // 添加黑名单成功
                    Log.e("****", "Add_Black_Success memberId=");
                    // 添加成功重新刷新
                    isFlash = true;
                    // Page 1 with isFlash set makes the next reply replace the list, so the list
                    // is rebuilt from the first page instead of appended to.
                    pageNo = 1;
                    getBlackList();
                    break;
                }
                case MessageEvent.Delete_Black_Success: {
                    // The object is the deleted entry's id as a String, as posted by
                    // BlackDetailActivity after a successful delete.
                    String blackId = (String) msg.obj;
                    Log.e("****", "Delete_Black_Success blackId=" + blackId);
                    // 删除成功
                    // 1. 找到id 的position
                    int pos = -1;
                    for (int i = 0; i < blackMemberEntityList.size(); i++) {
                        if (blackMemberEntityList.get(i).id.equals(blackId)) {
                            pos = i;
                            break;
                        }
                    }
                    // 2. 删除ArrayList
                    if (pos != -1) {
                        // The row is removed at once so it disappears before the reload reply
                        // arrives. An id that is not in the loaded pages skips both the removal
                        // and the reload.
                        blackMemberEntityList.remove(pos);
                        adapter.notifyDataSetChanged();
                        // Reuses the pull-down path, which sets isFlash and resets pageNo so that
                        // the next reply replaces the list.
                        onHeaderRefresh(pulltorefresh);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void initLayout() {
        this.setTitle("黑名单管理");
        this.setLeftDrable(R.drawable.manager_back);
        this.setRightDrable(R.drawable.manage_add_group);
        adapter = new MyBlackListAdapter(this, blackMemberEntityList);
        listview.setAdapter(adapter);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        isFlash = true;
        pageNo = 1;
        getBlackList();
    }


    private void getBlackList() {

        // Every reply, success or failure, hides this waiting state and ends both pull animations,
        // so a gesture does not stay spinning.
        showWaiting(false);
        GetBlackListRequest request = new GetBlackListRequest();
        request.requestBackground(new GetBlackListParams().
                setpageNo("" + pageNo).
                setpageSize("" + pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // A failed request goes to TookenUtils with this endpoint path. When its
                    // callback reports true, the same page is requested again, because pageNo and
                    // isFlash are unchanged.
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/list", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getBlackList();
                            }
                        }
                    });
                } else {
                    GetBlackListResult result = (GetBlackListResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // The list is cleared only when a reload's reply arrives, so a failed
                        // reload keeps the old rows.
                        if (isFlash) {
                            blackMemberEntityList.clear();
                            isFlash = false;
                        }
                        // pageNo advances only here, after a non-empty page, so a failed or empty
                        // reply asks for the same page next time. For example, after pages 1 and 2
                        // of 30 entries each, the next footer pull requests page 3.
                        pageNo++;
                        blackMemberEntityList.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        // An empty first page still clears the old rows so the list shows nothing;
                        // an empty later page leaves the rows and only shows the toast.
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

    /**
     * Leaves isFlash as it is. A footer pull after a failed reload, with isFlash still true and
     * pageNo at 1, therefore replaces the list with page 1 instead of appending to it.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getBlackList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        isFlash = true;
        pageNo = 1;
        getBlackList();
    }
}
