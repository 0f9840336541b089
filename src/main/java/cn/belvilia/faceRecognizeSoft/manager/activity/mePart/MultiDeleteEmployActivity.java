/*
 * Loads the organization's employees page by page into a pull-to-refresh list, filters them by
 * name as text is typed, and sends the ids ticked in the adapter to a batch-delete request.
 * tempEmpolye keeps every loaded row, employeeEntities is what the adapter shows and is rebuilt
 * from tempEmpolye or from searchEmploys, and searchEmploys holds the latest matches. isFlash and
 * pageNo tie the refresh gestures to getEmployList: a pull-down resets both so the next reply
 * replaces the rows, while a pull-up asks for the next page. After a delete succeeds, the joined
 * id string is posted on EventBus and the screen closes.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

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
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy.DeleteEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy.DeleteEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy.DeleteEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy.GetOrgEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy.GetOrgEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getOrgEmploy.GetOrgEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiDeleteEmployActivity extends BaseActivity implements
        PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {

    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @Bind(R.id.etSearch)
    EditText etSearch;
    /**
     * When true, the next page, even an empty one, replaces both lists instead of appending.
     * Pull-down refresh sets it again.
     */
    private boolean isFlash=true;
    /**
     * Next page to ask for, sent as a string. It rises only after a page that has rows, so an
     * empty page leaves it as is and the next pull-up asks for that same page again.
     */
    private int pageNo=1;
    private int pageSize=30;
    private MultiDeleteEmployAdapter adapter;
    /**
     * Rows shown by the adapter. It is handed to the adapter once and only changed in place with
     * clear and addAll, each time followed by notifyDataSetChanged.
     */
    private List<EmployeeEntity> employeeEntities=new ArrayList<>();
    /**
     * Id of the logged-in employee; when it is set, rows with this id are left out of every loaded
     * page.
     */
    private String myId;
    /**
     * Every row loaded so far across pages, minus the logged-in employee. Search filters this
     * list, and clearing the search box restores the shown list from it.
     */
    private List<EmployeeEntity> tempEmpolye=new ArrayList<>();

    /**
     * Rows of tempEmpolye whose name matched the last search text.
     */
    private List<EmployeeEntity>searchEmploys=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muliti_delete_employ_layout);
        ButterKnife.bind(this);

        initLayout();
        register();
    }

    private void register() {
        this.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiDelete();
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
                // Empty text puts the full loaded list back in place of the matches.
                if(TextUtils.isEmpty(s.toString())){
                    searchEmploys.clear();
                    employeeEntities.clear();
                    employeeEntities.addAll(tempEmpolye);
                    adapter.notifyDataSetChanged();
                }else {
                    updateSearch(s.toString());
                }
            }
        });
    }

    /**
     * Rebuilds the shown list from tempEmpolye, keeping rows whose name contains s as a
     * case-sensitive substring: with s "ab", a name "xaby" stays and "xAby" does not. With nothing
     * loaded yet it returns without touching the shown list.
     */
    private void updateSearch(String s) {
        if(tempEmpolye.size()>0) {
            searchEmploys.clear();
            for (int i = 0; i < tempEmpolye.size(); i++) {
                if (tempEmpolye.get(i).name.contains(s)) {
                    searchEmploys.add(tempEmpolye.get(i));
                }
            }

            employeeEntities.clear();
            employeeEntities.addAll(searchEmploys);
            adapter.notifyDataSetChanged();
        }
    }

    private void initLayout() {
        this.setTitle("选择员工");
        this.setLeftDrable(R.drawable.manager_back);
        this.setRightTxt("删除");
        getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
        // The adapter gets the shared list while it is still empty; getEmployList fills it later.
        adapter=new MultiDeleteEmployAdapter(this,employeeEntities);
        listview.setAdapter(adapter);

        pulltorefresh.setOnHeaderRefreshListener(this);
        pulltorefresh.setOnFooterRefreshListener(this);
        isFlash=true;
        pageNo=1;
        // With no login entity, myId stays null and getEmployList loads nothing.
        if(UserModel.getInstance().getLoginEntity()!=null){
            myId=UserModel.getInstance().getLoginEntity().id;
        }
        getEmployList();

    }

    /**
     * Requests page pageNo of the logged-in user's organization and merges the reply into the
     * lists inside the callback. Without a login entity it only reports both refresh gestures
     * finished and sends nothing.
     */
    private void getEmployList(){
        if(UserModel.getInstance().getLoginEntity()==null){
            if(pulltorefresh!=null){
                pulltorefresh.refreshFinish(0);
                pulltorefresh.loadmoreFinish(0);
            }
            return;
        }
        showWaiting(false);
        GetOrgEmployRequest request=new GetOrgEmployRequest();
        GetOrgEmployParams params=new GetOrgEmployParams();
        params.setorgId(UserModel.getInstance().getLoginEntity().orgId);
        params.setpageNo(""+pageNo);
        params.setpageSize(""+pageSize);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Both indicators are finished on every reply, success or not, before the result
                // is looked at.
                hideWaiting();
                if(pulltorefresh!=null){
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if(!isSuccess){
                    // On failure the result goes to TookenUtils with this endpoint's path; if its
                    // callback passes true, the same page is requested again, since pageNo has not
                    // changed.
                    TookenUtils.isCallBackRefresh("/api/v1/emp/list", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isRefresh) {
                            if(isRefresh){
                                getEmployList();
                            }
                        }
                    });
                }else {
                    GetOrgEmployResult result = (GetOrgEmployResult) requestResult;
                    // Only a reply with at least one row lands here; a null result, response or
                    // data array falls through and changes nothing.
                    if (result != null && result.response != null&&result.response.data!=null&&result.response.data.length>0) {
                        // Clearing waits for a reply, so a failed refresh keeps the old rows; an
                        // empty page clears them too.
                        if (isFlash) {
                            tempEmpolye.clear();
                            employeeEntities.clear();
                            isFlash = false;
                        }
                        // pageNo moves on only here, after rows have arrived.
                        pageNo++;
                        // The shown list is rebuilt from all loaded rows plus the new ones, so a
                        // page that arrives while the search box has text shows the full list
                        // rather than the matches.
                        searchEmploys.clear();
                        employeeEntities.clear();
                        employeeEntities.addAll(tempEmpolye);
                        // With no myId every row of the page is kept.
                        if(TextUtils.isEmpty(myId)){
                            tempEmpolye.addAll(Arrays.asList(result.response.data));
                            employeeEntities.addAll(Arrays.asList(result.response.data));
                        }else {
                            // Drops the logged-in employee: if myId matches one row of a 30-row
                            // page, 29 rows are added to both lists.
                            List<EmployeeEntity> temp=new ArrayList<EmployeeEntity>();
                            for (int i=0;i<result.response.data.length;i++){
                                if(!result.response.data[i].id.equals(myId)){
                                    temp.add(result.response.data[i]);
                                }
                            }
                            tempEmpolye.addAll(temp);
                            employeeEntities.addAll(temp);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                       // An empty data array clears the lists only when this reply answers a
                       // refresh, and then reports that there is no more data.
                       if(result!=null&&result.response!=null&&result.response.data!=null&&result.response.data.length<=0){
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
            }
        });
    }

    /**
     * Joins the ids ticked in the adapter into one comma-separated string in idSet's iteration
     * order: ids "7" and "9" give "7,9," and the trailing comma is cut to "7,9". An empty set only
     * shows a prompt and sends nothing.
     */
    private void multiDelete() {
        if(adapter!=null){
            if(adapter.idSet.size()<=0){
                showToast("请选择删除的员工");
            }else {
                StringBuilder sbIds = new StringBuilder();
                for (String id : adapter.idSet) {
                    sbIds.append(id + ",");
                }

                if (sbIds.toString().endsWith(",")) {
                    sbIds.deleteCharAt(sbIds.toString().length() - 1);
                }
                Log.e("****", "sbIds=" + sbIds.toString());
                delete(sbIds.toString());
            }
        }
    }

    /**
     * Sends the batch delete; ids is final so the retry callback can send the same string again.
     */
    private void delete(final String ids){
        DeleteEmployRequest request=new DeleteEmployRequest();
        DeleteEmployParams params=new DeleteEmployParams();
        params.setids(ids);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if(!isSuccess){
                    TookenUtils.isCallBackRefresh("/api/v1/emp/deleteBatch", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isRefresh) {
                            if(isRefresh){
                                delete(ids);
                            }
                        }
                    });
                }else {
                    DeleteEmployResult result = (DeleteEmployResult) requestResult;
                    // Only status 0 counts as success; any other status, or a missing result or
                    // response, shows the failure toast and keeps the screen open.
                    if (result != null && result.response != null && result.response.status == 0) {
                        showToast("删除成功");
                        //通知员工列表更新
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Delete_MultiEmploy_Success,ids));
                        finish();
                    }else {
                        showToast("删除失败");
                    }
                }
            }
        });
    }

    /**
     * Asks for pageNo as it stands, which already points past the last page that had rows.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getEmployList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Restarts at page 1. The old rows stay until that page arrives, with data or empty.
        isFlash=true;
        pageNo=1;
        getEmployList();
    }
}
