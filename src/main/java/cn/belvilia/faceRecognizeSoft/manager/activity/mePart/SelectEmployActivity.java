/*
 * Lets the user pick one employee of the logged-in org and reports the choice by posting a
 * Select_Employ MessageEvent before closing. The employee whose id arrived as "employId" can be
 * left out. Employees arrive page by page through GetOrgEmployRequest: a header pull restarts at
 * page 1 and a footer pull asks for the next page. tempEmpolye keeps every row loaded so far,
 * employeeEntities is the list given to the adapter, and the search box filters tempEmpolye into
 * employeeEntities by substring on name, so a search covers only rows already loaded.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description：选择员工
 */
public class SelectEmployActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.rlSearch)
    RelativeLayout rlSearch;

    private DepartMemberAdapter adapter;
    /**
     * When true, the next successful page, empty or not, replaces the loaded rows instead of
     * appending. initLayout and onHeaderRefresh set it, and it is cleared once such a page has
     * been applied.
     */
    private boolean isFlash = true;
    /**
     * 1-based page to request next. It advances only after a non-empty page, so an empty page is
     * asked for again on the next footer pull.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    private List<EmployeeEntity> employeeEntities = new ArrayList<>();
    private String selectId;
    /**
     * Every row loaded so far, minus the selectId entry; the unfiltered source that both searching
     * and clearing the search read from.
     */
    private List<EmployeeEntity> tempEmpolye = new ArrayList<>();
    /**
     * Scratch list holding the latest search matches.
     */
    private List<EmployeeEntity> searchEmploys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muliti_delete_employ_layout);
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
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box restores all loaded rows; any other text re-filters on each change.
                if (TextUtils.isEmpty(editable.toString())) {
                    searchEmploys.clear();
                    employeeEntities.clear();
                    employeeEntities.addAll(tempEmpolye);
                    adapter.notifyDataSetChanged();
                } else {
                    updateSearch(editable.toString());
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes employeeEntities, the list handed to the adapter, so it picks
                // the row as currently filtered.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.Select_Employ, employeeEntities.get(position)));
                finish();
            }
        });
    }

    /**
     * Filters loaded rows with case-sensitive String.contains on name, e.g. keyword "Li" matches
     * "Li Na" but not "li na". With nothing loaded it returns without touching the shown list.
     */
    private void updateSearch(String keyword) {
        if (tempEmpolye.size() > 0) {
            searchEmploys.clear();
            for (int i = 0; i < tempEmpolye.size(); i++) {
                if (tempEmpolye.get(i).name.contains(keyword)) {
                    searchEmploys.add(tempEmpolye.get(i));
                }
            }
            employeeEntities.clear();
            employeeEntities.addAll(searchEmploys);
            adapter.notifyDataSetChanged();
        }
    }

    private void initLayout() {
        setTitle("选择员工");
        // selectId stays null without extras; TextUtils.isEmpty below treats null and empty alike,
        // so no row is excluded then.
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectId = getIntent().getStringExtra("employId");
        }
        setLeftDrable(R.drawable.manager_back);
        adapter = new DepartMemberAdapter(this, employeeEntities);
        listview.setAdapter(adapter);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        isFlash = true;
        pageNo = 1;
        getEmployList();
    }

    /**
     * Requests page pageNo of pageSize rows for the login org. Without a login entity it only
     * stops both pull indicators, so a pull cannot keep spinning.
     */
    private void getEmployList() {
        if (UserModel.getInstance().getLoginEntity() == null) {
            if (pulltorefresh != null) {
                pulltorefresh.refreshFinish(0);
                pulltorefresh.loadmoreFinish(0);
            }
            return;
        }
        showWaiting(false);
        GetOrgEmployRequest request = new GetOrgEmployRequest();
        GetOrgEmployParams params = new GetOrgEmployParams();
        request.requestBackground(params.setorgId(UserModel.getInstance().getLoginEntity().orgId).setpageNo("" + pageNo).setpageSize("" + pageSize), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                // Both indicators are stopped on every response, before the outcome is checked.
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // On failure the path goes to TookenUtils.isCallBackRefresh; a true callback
                    // repeats the request with the same pageNo.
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
                        // Clearing here, rather than in onHeaderRefresh, keeps the old rows until
                        // the first new page arrives. A failed refresh keeps them; an empty one
                        // clears them.
                        if (isFlash) {
                            tempEmpolye.clear();
                            employeeEntities.clear();
                            isFlash = false;
                        }
                        searchEmploys.clear();
                        pageNo++;
                        List<EmployeeEntity> temp = new ArrayList<>();
                        // Drops the employee whose id equals selectId, so a full page of 30
                        // containing that employee adds 29 rows; pageNo has already moved on
                        // either way.
                        if (!TextUtils.isEmpty(selectId)) {
                            for (int i = 0; i < result.response.data.length; i++) {
                                if (!result.response.data[i].id.equals(selectId)) {
                                    temp.add(result.response.data[i]);
                                }
                            }
                            tempEmpolye.addAll(temp);
                            employeeEntities.addAll(temp);
                        } else {
                            tempEmpolye.addAll(Arrays.asList(result.response.data));
                            employeeEntities.addAll(Arrays.asList(result.response.data));
                        }
                        // With a search active, the new page is filtered in through updateSearch,
                        // which also notifies the adapter.
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            updateSearch(etSearch.getText().toString());
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        // An empty page clears the list only when it answers a refresh, so
                        // refreshing an org with no employees ends with an empty list; the toast
                        // shows in both cases.
                        if (isFlash) {
                            tempEmpolye.clear();
                            employeeEntities.clear();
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
     * Loads the next page with the current pageNo while isFlash stays false, so rows are appended.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getEmployList();
    }

    /**
     * Starts over from page 1 with isFlash set, so the next successful page replaces the rows.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        isFlash = true;
        pageNo = 1;
        getEmployList();
    }
}
