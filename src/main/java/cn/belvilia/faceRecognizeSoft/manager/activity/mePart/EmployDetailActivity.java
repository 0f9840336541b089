/*
 * Shows one employee's details and a pageable list of the members that employee follows, with a
 * menu to edit or delete the employee. When the launching Intent has extras, the "id" extra drives
 * two background requests: one loads the detail into employeeEntity and the header views, the
 * other loads pages of followed members into memberEntities. Pulling down resets paging and
 * reloads the list; pulling up fetches the next page. A failed request is passed to
 * TookenUtils.isCallBackRefresh and run again when its callback reports true. The avatar, edit,
 * delete and call actions each check employeeEntity and skip their work while it is still null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.ManagerMemberListAdaper;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy.DeleteEmployParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy.DeleteEmployRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteEmploy.DeleteEmployResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmpFocus.GetEmpFocusParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmpFocus.GetEmpFocusRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmpFocus.GetEmpFocusResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmployDetail.GetEmployDetailParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmployDetail.GetEmployDetailRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getEmployDetail.GetEmployDetailResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 员工详情
 */

public class EmployDetailActivity extends BaseActivity implements PullToRefreshLayout.OnHeaderRefreshListener, PullToRefreshLayout.OnFooterRefreshListener {

    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.passenger)
    TextView passenger;
    @Bind(R.id.ivCall)
    ImageView ivCall;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvOrgName)
    TextView tvOrgName;

    /**
     * Built over memberEntities; getFocusList changes that list and then calls
     * notifyDataSetChanged.
     */
    private ManagerMemberListAdaper adapter;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * The 1-based page asked for next. It goes up only after a non-empty page, so after an empty
     * page the next pull-up asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Rows per request, sent as a string together with pageNo.
     */
    private int pageSize = 30;
    /**
     * Read from the "id" extra. It is used by both requests and to hide the delete entry when it
     * equals the logged-in user's id.
     */
    private String emplyId;
    /**
     * When true, the next returned page, even an empty one, replaces the list instead of appending to it.
     */
    private boolean isFlash = true;
    private List<MemberEntity> memberEntities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and the bound fields must
        // exist before initLayout and register use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employ_detail_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }
    /**
     * Only Edit_Employ_Success is handled, by reloading the detail so edits show; any other event
     * type is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MessageEvent.Edit_Employ_Success:
                    getDetail();
                    break;
            }
        }
    };


    @Override
    public void onEvent(MessageEvent event) {
        // Turns the event into a Message for the handler, so the reload runs on the thread that
        // owns the handler, not on the thread that delivered the event.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();

    }

    /**
     * 事件注册
     */
    private void register() {
        // Opens the large photo only once the detail has loaded and a photo URL is present.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (employeeEntity != null && !TextUtils.isEmpty(employeeEntity.photoAbs)){
                    DefaultUtils.showBigHeadDialog(EmployDetailActivity.this,employeeEntity.photoAbs);
                }
            }
        });
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The menu dialog is built fresh on each tap of the right title button; both
                // entries dismiss it before acting.
                View dialogMainMenuView = LayoutInflater.from(EmployDetailActivity.this).inflate(R.layout.member_mune_layout, null);
                final Dialog dialog = new Dialog(EmployDetailActivity.this, R.style.dialog);
                dialog.setContentView(dialogMainMenuView);
                dialog.show();
                TextView tvEdit = (TextView) dialogMainMenuView.findViewById(R.id.tvEdit);
                TextView tvDelete = (TextView) dialogMainMenuView.findViewById(R.id.tvDelete);
                tvEdit.setText("编辑员工");
                tvDelete.setText("删除员工");
                // Hides delete when the shown employee is the logged-in user; both the login
                // entity and emplyId must be non-null for the comparison.
                if(UserModel.getInstance().getLoginEntity() != null && emplyId != null && emplyId.equals(UserModel.getInstance().getLoginEntity().id)){
                    tvDelete.setVisibility(View.GONE);
                }
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑员工
                        dialog.dismiss();
                        // The entity goes to the edit screen through the UserModel singleton, not
                        // the Intent, so the edit screen relies on it being set first.
                        if (UserModel.getInstance().isPermission("plat:platEmp:view") && employeeEntity != null) {
                            UserModel.getInstance().setEmployeeEntity(employeeEntity);
                            startActivity(new Intent(EmployDetailActivity.this, EditEmployActivity.class));
                        }


                    }
                });

                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除员工

                        dialog.dismiss();
                        // Delete checks the same permission string as edit before asking for
                        // confirmation.
                        if (UserModel.getInstance().isPermission("plat:platEmp:view")) {
                            AlertDialog.Builder saveEditDailog = new AlertDialog.Builder(EmployDetailActivity.this, R.style.dialog);
                            saveEditDailog.setTitle("删除员工");
                            saveEditDailog.setMessage("确定删除员工吗?");
                            saveEditDailog.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteEmploy();
                                        }
                                    });
                            // The negative button has no handler code; the dialog just closes.
                            saveEditDailog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            saveEditDailog.create().show();
                        }
                    }
                });
            }
        });
    }

    private EmployeeEntity employeeEntity;

    /**
     * 删除员工
     */
    private void deleteEmploy() {

        // Does nothing until the detail has loaded, because the request needs the entity's id.
        if (employeeEntity != null) {
            DeleteEmployRequest deleteEmployRequest = new DeleteEmployRequest();
            Log.e("****","employeeEntity.id="+employeeEntity.id);
            deleteEmployRequest.requestBackground(new DeleteEmployParams().setids(employeeEntity.id), new OnResponseListener() {
                @Override
                public void onComplete(boolean isSuccess, RequestResult requestResult) {
                    // On failure the endpoint path and result go to isCallBackRefresh; a true
                    // callback runs the whole delete again.
                    if (!isSuccess) {
                        TookenUtils.isCallBackRefresh("/api/v1/emp/deleteBatch", requestResult, new TookenUtils.IsRefreshCallBack() {
                            @Override
                            public void reresh(boolean isboo) {
                                if (isboo) {
                                    deleteEmploy();
                                }
                            }
                        });
                    } else {
                        DeleteEmployResult deleteEmployResult = (DeleteEmployResult) requestResult;
                        // Only status 0 counts as success. The deleted id is posted on the
                        // EventBus before the screen closes.
                        if (deleteEmployResult != null && deleteEmployResult.response != null && deleteEmployResult.response.status == 0) {
                            //删除成功
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.Delete_Employ_Success,employeeEntity.id));
                            finish();
                        } else {
                            showToast("删除失败");

                        }
                    }
                }
            });
        }
    }

    private void initLayout() {
        setTitle("员工详情");
        setLeftDrable(R.drawable.manager_back);
        setRightDrable(R.drawable.manage_edit_menu);
        adapter = new ManagerMemberListAdaper(this, memberEntities);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        // Both listeners are set before the first load starts.
        pulltorefresh.setOnHeaderRefreshListener(this);
        // The detail and the first page of followed members load only when the Intent has
        // extras; the "id" extra itself may still be null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            emplyId = getIntent().getStringExtra("id");
            getDetail();
            getFocusList();
        }
    }

    /**
     * 获取经员工详细信息
     */
    private void getDetail() {
        showWaiting(false);
        GetEmployDetailRequest getEmployDetailRequest = new GetEmployDetailRequest();
        getEmployDetailRequest.requestBackground(new GetEmployDetailParams().setid(emplyId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // The waiting indicator is hidden first on every response, whether or not it
                // succeeded.
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/emp/getById", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getDetail();
                            }
                        }
                    });
                } else {
                    GetEmployDetailResult getEmployDetailResult = (GetEmployDetailResult) requestResult;
                    // The result is applied only when status is 0 and data is present; otherwise
                    // the views keep their earlier values and no message is shown.
                    if (getEmployDetailResult != null && getEmployDetailResult.response != null && getEmployDetailResult.response.data != null && getEmployDetailResult.response.status == 0) {
                        employeeEntity = getEmployDetailResult.response.data;
                        initData();
                    }
                }
            }
        });
    }

    /**
     * 获取经员工关注信息
     */
    private void getFocusList() {
        GetEmpFocusRequest getEmpFocusRequest = new GetEmpFocusRequest();
        getEmpFocusRequest.requestBackground(new GetEmpFocusParams().setid(emplyId)
                .setpageNo(""+pageNo)
                .setpageSize(pageSize+""), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Both the refresh and the load-more indicators are ended on every response,
                // because nothing records which gesture started the request; the null check covers
                // a response arriving after the views were unbound.
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/getMemberEmpIdList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getFocusList();
                            }
                        }
                    });
                } else {
                    GetEmpFocusResult getEmpFocusResult = (GetEmpFocusResult) requestResult;
                    // The list is cleared only on the first returned page after a header refresh,
                    // so the old rows stay visible until replacements or an empty page arrive.
                    if (getEmpFocusResult != null && getEmpFocusResult.response != null && getEmpFocusResult.response.data != null && getEmpFocusResult.response.data.length > 0) {
                        if (isFlash){
                            memberEntities.clear();
                            isFlash = false;
                        }
                        // Example: after a header refresh pageNo is 1; a 30-row page clears the
                        // list, sets pageNo to 2 and leaves 30 rows; a pull-up returning 12 rows
                        // gives 42 rows and pageNo 3.
                        pageNo ++;
                        memberEntities.addAll(Arrays.asList(getEmpFocusResult.response.data));
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty array still clears the list after a header refresh, so stale
                        // rows go away, and always shows the no-more-data toast; a null response
                        // or data shows nothing.
                        if (getEmpFocusResult != null && getEmpFocusResult.response != null && getEmpFocusResult.response.data != null && getEmpFocusResult.response.data.length <= 0) {
                            if (isFlash){
                                memberEntities.clear();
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
     * 赋值
     */
    private void initData() {
        // The name, org name and phone go through string concatenation with no empty check; only
        // the position falls back to an empty string.
        name.setText(""+employeeEntity.name);
        if (!TextUtils.isEmpty(employeeEntity.positionName)){
            passenger.setText(""+employeeEntity.positionName);
        }else {
            passenger.setText("");
        }
        // With no photo URL the default head image is shown; otherwise Glide loads the URL
        // center-cropped into the circular view.
        if (TextUtils.isEmpty(employeeEntity.photoAbs)){
            ivHead.setImageResource(R.drawable.default_employ_head);
        }else {
            Glide.with(this)
                    .load(employeeEntity.photoAbs)
                    .centerCrop()
                    .into(ivHead);
        }
        tvOrgName.setText(""+employeeEntity.orgName);
        tvPhone.setText(""+employeeEntity.mobileNo);
        // Only the value 1 maps to male; any other value, including 0, shows female.
        tvSex.setText(employeeEntity.sex == 1 ? "男" : "女");
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // Requests the current pageNo as it is, without resetting, so the result is appended.
        getFocusList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // The flag and page are reset before the request, but the old rows stay until the response
        // clears them.
        isFlash = true;
        pageNo = 1;
        getFocusList();
    }

    @OnClick(R.id.ivCall)
    public void onClick() {
        // Calls only when a phone number is known and CALL_PHONE is already granted; otherwise the
        // tap does nothing, and no permission is requested here.
        if (employeeEntity != null && !TextUtils.isEmpty(employeeEntity.mobileNo)){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + employeeEntity.mobileNo));
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                startActivity(intent);
            }
        }

    }
}
