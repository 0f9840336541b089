/*
 * Shows the organisation's employees page by page in a multi-select list, filters them by a search
 * text and sends the ticked ones back as JSON. Pages come from GetOrgEmployRequest, which the
 * activity calls from onCreate and from pull-down or pull-up on the list. Each page lands in two
 * lists: tempEmpolye keeps every employee loaded so far, and employeeEntities is the list the
 * adapter draws, which the search filter rebuilds from tempEmpolye. The "Done" button looks up the
 * adapter's ticked ids in tempEmpolye, posts the result on EventBus and closes the screen.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.MultiDeleteEmployAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.NoticeEmpEntity;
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

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SelectNoticeEmpActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {

    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    private MultiDeleteEmployAdapter adapter;
    /**
     * When true, the next page, even an empty one, replaces the loaded lists instead of being
     * appended to them.
     */
    private boolean isFlash = true;
    private int pageNo = 1;
    /**
     * Number of employees asked for per request; it is sent to the server as a string.
     */
    private int pageSize = 30;
    /**
     * Id of the logged-in user. When set, that user is left out of every loaded page, so a user
     * can't pick themselves.
     */
    private String myId;
    /**
     * The adapter's backing list. It is shared by reference from initLayout on, so it is only ever
     * cleared and refilled, never reassigned.
     */
    private List<EmployeeEntity> employeeEntities = new ArrayList<EmployeeEntity>();
    /**
     * Every employee loaded so far, minus the logged-in user; the source for search results and
     * for the final selection.
     */
    private List<EmployeeEntity> tempEmpolye = new ArrayList<EmployeeEntity>();
    /**
     * Scratch list of search matches, rebuilt from tempEmpolye on each search.
     */
    private List<EmployeeEntity> searchEmploys = new ArrayList<EmployeeEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muliti_delete_employ_layout);
        ButterKnife.bind(this);
        initLayout();
        // Listeners are set after initLayout, so the adapter they use already exists.
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiSelect();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied search box restores the full loaded list in place of the filtered
                // one.
                if (TextUtils.isEmpty(s.toString())) {
                    searchEmploys.clear();
                    employeeEntities.clear();
                    employeeEntities.addAll(tempEmpolye);
                    adapter.notifyDataSetChanged();
                } else {
                    updateSearch(s.toString());
                }
            }
        });
    }

    /**
     * Keeps the employees whose name contains str, case-sensitively. For example, "an" matches
     * "Dan" but not "Anna". With nothing loaded yet it does nothing and leaves the shown list as
     * it is.
     */
    private void updateSearch(String str) {
        if (tempEmpolye.size() > 0) {
            searchEmploys.clear();
            for (int i = 0; i < tempEmpolye.size(); i++) {
                if (tempEmpolye.get(i).name.contains(str)) {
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
        setLeftDrable(R.drawable.manager_back);
        setRightTxt("完成");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        // The adapter is given employeeEntities itself, so changing that list and then calling
        // notifyDataSetChanged is how every update reaches the screen.
        adapter = new MultiDeleteEmployAdapter(this, employeeEntities);
        if (UserModel.getInstance().getLoginEntity() != null) {
            myId = UserModel.getInstance().getLoginEntity().id;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A preselected list passed in by the caller under "noticeList" is handed on to the
            // adapter unchanged.
            String extra = getIntent().getStringExtra("noticeList");
            if (!TextUtils.isEmpty(extra)) {
                adapter.setSlectList(extra);
            }
        }
        listview.setAdapter(adapter);
        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        // The first load starts at page 1 and replaces the lists.
        isFlash = true;
        pageNo = 1;
        getEmployList();
    }

    private void getEmployList() {
        // Without a logged-in user there is no orgId to ask for, so both refresh indicators are
        // stopped and no request is sent.
        if (UserModel.getInstance().getLoginEntity() == null) {
            pulltorefresh.refreshFinish(0);
            pulltorefresh.loadmoreFinish(0);
            return;
        }
        showWaiting(false);
        final GetOrgEmployRequest request = new GetOrgEmployRequest();
        // Asks for page pageNo of size pageSize for the user's organisation. The current pageNo is
        // read when the request is built, so a retry asks for the same page.
        request.requestBackground(new GetOrgEmployParams().setorgId(UserModel.getInstance().getLoginEntity().orgId)
                .setpageNo(pageNo + "")
                .setpageSize(pageSize + ""), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // The waiting dialog and both refresh indicators are stopped before the result is
                // handled, whether it succeeded or not.
                hideWaiting();
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // On failure the result goes to TookenUtils with this endpoint's path. Only
                    // when its callback reports true is the same page requested again.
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
                        // Replacing happens only once a page arrives. An empty refresh result
                        // clears the old list too.
                        if (isFlash) {
                            tempEmpolye.clear();
                            employeeEntities.clear();
                            isFlash = false;
                        }
                        // pageNo moves on only when a page holds at least one employee. For
                        // example, after the first 30 arrive, pageNo goes from 1 to 2, so the next
                        // pull-up asks for page 2.
                        pageNo++;
                        // Cleared here because updateSearch below rebuilds the matches from the
                        // grown tempEmpolye.
                        searchEmploys.clear();
                        if (TextUtils.isEmpty(myId)) {
                            tempEmpolye.addAll(Arrays.asList(result.response.data));
                            employeeEntities.addAll(Arrays.asList(result.response.data));
                        } else {
                            // Copies the page without the entry whose id equals myId before adding
                            // it to both lists.
                            List<EmployeeEntity> temp = new ArrayList<EmployeeEntity>();
                            for (int i = 0; i < result.response.data.length; i++) {
                                if (!result.response.data[i].id.equals(myId)) {
                                    temp.add(result.response.data[i]);
                                }
                            }
                            tempEmpolye.addAll(temp);
                            employeeEntities.addAll(temp);
                        }
                        // With a search text active, the filter is applied again so the newly
                        // added employees show only if they match.
                        String key = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(key)) {
                            updateSearch(key);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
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

    private void multiSelect() {
        if (adapter != null) {
            // With nothing ticked, a toast asks the user to choose and the screen stays open.
            if (adapter.idSet.size() <= 0) {
                showToast("请选择员工");
            } else {
                List<NoticeEmpEntity> noticeEmpEntities = new ArrayList<>();
                Iterator<String> item = adapter.idSet.iterator();
                while (item.hasNext()) {
                    String str = item.next();
                    // Ids are matched against every employee loaded so far, so a ticked employee
                    // hidden by the search text is kept.
                    for (int i = 0; i < tempEmpolye.size(); i++) {
                        if (str.equals(tempEmpolye.get(i).id)) {
                            NoticeEmpEntity empEntity = new NoticeEmpEntity();
                            empEntity.noticeEmpId = tempEmpolye.get(i).id;
                            empEntity.noticeEmpName = tempEmpolye.get(i).name;
                            empEntity.noticeEmpTel = tempEmpolye.get(i).mobileNo;
                            noticeEmpEntities.add(empEntity);
                        }
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(noticeEmpEntities);
                Log.e("****", "multiSelect json=" + json);
                // The JSON list of id, name and mobile number is posted before finish, so a
                // subscriber to MessageEvent.Ptm_Notice_man gets it as this screen closes.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.Ptm_Notice_man, json));
                finish();
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Pull-up keeps isFlash and pageNo as they are, so the next page is appended to what is
        // loaded.
        getEmployList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Pull-down starts again from page 1. The lists are replaced only when that page comes
        // back, even if it is empty.
        isFlash = true;
        pageNo = 1;
        getEmployList();
    }
}
