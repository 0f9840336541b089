package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.DepartMemberAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy.GetOrgEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy.GetOrgEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy.GetOrgEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 员工搜索：按姓名分页查询登录机构的员工，点击进入员工详情。
 */
public class EmploySearchActivity extends BaseActivity implements PullToRefreshLayout.OnHeaderRefreshListener, PullToRefreshLayout.OnFooterRefreshListener {

    private EditText etSearch;
    private TextView tvSearch;
    private PullToRefreshLayout pulltorefresh;
    private PullableListView listview;

    private DepartMemberAdapter adapter;
    private List<EmployeeEntity> employList = new ArrayList<>();
    private int pageNo = 1, pageSize = 30;
    private boolean isFlash = true, isRequest = false;
    /**
     * 最后一次提交的搜索内容，翻页和刷新都用它
     */
    private String value = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 员工已删除
                case MessageEvent.Delete_Employ_Success:
                    String employId = (String) msg.obj;
                    for (int i = 0; i < employList.size(); i++) {
                        if (employList.get(i).id != null && employList.get(i).id.equals(employId)) {
                            employList.remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employ_search_layout);
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        pulltorefresh = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        listview = (PullableListView) findViewById(R.id.listview);
        initLayout();
        register();
    }

    private void initLayout() {
        setTitle("搜索员工");
        setLeftDrable(R.drawable.manager_back);
        adapter = new DepartMemberAdapter(this, employList);
        listview.setAdapter(adapter);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= employList.size()) return;
                EmployeeEntity entity = employList.get(position);
                Intent intent = new Intent(EmploySearchActivity.this, EmployDetailActivity.class);
                intent.putExtra("photoAbs", entity.photoAbs);
                intent.putExtra("name", entity.name);
                intent.putExtra("positionName", entity.positionName);
                intent.putExtra("sex", entity.sex);
                intent.putExtra("mobileNo", entity.mobileNo);
                intent.putExtra("orgName", entity.orgName);
                intent.putExtra("id", entity.id);
                startActivity(intent);
            }
        });
    }

    private void search() {
        if (isRequest) return;
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入搜索内容");
            return;
        }
        hideInput(etSearch);
        employList.clear();
        adapter.notifyDataSetChanged();
        isFlash = true;
        pageNo = 1;
        value = text;
        getEmployList();
    }

    /**
     * 按姓名查询员工，每页30条
     */
    private void getEmployList() {
        // 未搜索前下拉/上拉不请求
        if (TextUtils.isEmpty(value)) {
            if (pulltorefresh != null) {
                pulltorefresh.refreshFinish(0);
                pulltorefresh.loadmoreFinish(0);
            }
            return;
        }
        isRequest = true;
        showWaiting(false);
        GetOrgEmployParams params = new GetOrgEmployParams().setname(value).setpageNo("" + pageNo).setpageSize("" + pageSize);
        if (UserModel.getInstance().getLoginEntity() != null) {
            params.setorgId(UserModel.getInstance().getLoginEntity().orgId);
        }
        GetOrgEmployRequest request = new GetOrgEmployRequest();
        boolean isSend = request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                isRequest = false;
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/emp/list", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getEmployList();
                            }
                        }
                    });
                } else {
                    GetOrgEmployResult result = (GetOrgEmployResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        if (isFlash) {
                            employList.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        employList.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null) {
                        if (isFlash) {
                            employList.clear();
                            adapter.notifyDataSetChanged();
                            isFlash = false;
                        }
                        showToast(employList.size() > 0 ? "无更多数据" : "未找到相关员工");
                    }
                }
            }
        });
        if (!isSend) {
            hideWaiting();
            isRequest = false;
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        isFlash = true;
        pageNo = 1;
        getEmployList();
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getEmployList();
    }
}
