/*
 * Shows a paged list of member groups and lets the user add, rename and delete groups. Taps on the
 * title bar and on list rows pass permission checks, then go through dialogs into chained server
 * requests. A new or changed name is first checked by the server, and only then added or renamed.
 * Paging state (pageNo, isFlash) and the group list are shared by the loading, refresh and delete
 * paths, and the adapter shows that same list. Each failed request is passed to
 * TookenUtils.isCallBackRefresh along with its endpoint path, and the method calls itself again
 * with the same arguments when the callback reports true.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.ManagerGroupAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberGroupEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup.AddGroupParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup.AddGroupRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup.AddGroupResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup.DeleteMemberGroupRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMemberGroup.EditGroupRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.judgeMemberGroup.JudgeMemberGroupParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.judgeMemberGroup.JudgeMemberGroupRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.judgeMemberGroup.JudgeMemberGroupResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup.GetMemberGroupParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup.GetMemberGroupRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberGroup.GetMemberGroupResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list rows report edit and delete taps through editGroup(int) and deleteGroup(int), using the
 * row position as an index into memberGroupEntities.
 */
public class EditMemberActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener, ManagerGroupAdapter.MemberGroupEditListener {

    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    /**
     * Built on the same list instance as memberGroupEntities, so every change to that list is
     * followed by notifyDataSetChanged.
     */
    private ManagerGroupAdapter adapter;
    /**
     * Next 1-based page to request; it goes up only after a non-empty page arrives and goes back
     * to 1 on a header refresh.
     */
    private int pageNo = 1;
    /**
     * Sent to the server as a string, like pageNo.
     */
    private int pageSize = 30;
    /**
     * Never reassigned, only cleared, appended to, edited or trimmed, because the adapter holds
     * this exact instance.
     */
    private List<MemberGroupEntity> memberGroupEntities = new ArrayList<>();
    // true when the next loaded page should replace the current list
    private boolean isFlash = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_member_layout);
        // Must run before initLayout, which uses the bound listview and pulltorefresh fields.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    /**
     * The left title view closes the screen, and the right one opens the add dialog; without the
     * add permission that tap does nothing.
     */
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
                if (UserModel.getInstance().isPermission("plat:platMember:add")) {
                    addMemberGroup(true, null);
                }
            }
        });
    }

    /**
     * In add mode entity may be null; in edit mode it must be non-null because its groupName fills
     * the field. The dialog sends no request itself and hands the typed name to isJudgeGroup.
     */
    private void addMemberGroup(boolean isAdd, MemberGroupEntity entity) {
        final Dialog dialog = new Dialog(EditMemberActivity.this, R.style.dialog);
        View view = LayoutInflater.from(EditMemberActivity.this).inflate(R.layout.add_groupmember_layout, null);
        dialog.setContentView(view);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final EditText etName = (EditText) view.findViewById(R.id.etAdd);
        final TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        final TextView tvQuit = (TextView) view.findViewById(R.id.tvQuit);
        if (isAdd) {
            tvTitle.setText("添加会员分组");
        } else {
            tvTitle.setText("编辑会员分组");
            etName.setText(entity.groupName);
        }
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a toast, and the dialog stays open so the user can type
                // one.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入组名");
                } else if (isAdd) {
                    isJudgeGroup(null, etName.getText().toString(), true);
                    dialog.dismiss();
                } else {
                    // In edit mode the dialog always closes, but a request is sent only when the
                    // name differs from the current groupName; an unchanged name closes without
                    // any call.
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(etName.getText().toString()) && !entity.groupName.equals(etName.getText().toString())) {
                        isJudgeGroup(entity, etName.getText().toString(), false);
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts the first page load; isFlash begins true, so that first response replaces the empty
     * list.
     */
    private void initLayout() {
        setTitle("会员分组管理");
        setLeftDrable(R.drawable.manager_back);
        setRightDrable(R.drawable.manage_add_group);
        adapter = new ManagerGroupAdapter(this, memberGroupEntities, this);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);
        getmemberGroup();
    }

    /**
     * Sends the new name with the group's id. On success it renames the matching local entry in
     * place instead of reloading, so the loaded pages and pageNo stay as they are.
     */
    private void editGroup(final MemberGroupEntity entity, final String name) {
        EditGroupRequest request = new EditGroupRequest();
        request.requestBackground(new AddGroupParams().setgroupName(name).setgroupId(entity.id), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    // After a failure the endpoint path and result go to TookenUtils; a true
                    // answer in the callback repeats this same edit with the same entity and name.
                    TookenUtils.isCallBackRefresh("/api/v1/editMemberGroup", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                editGroup(entity, name);
                            }
                        }
                    });
                } else {
                    AddGroupResult result = (AddGroupResult) requestResult;
                    if (result != null && result.response != null && result.response.status == 0) {
                        showToast("修改成功");
                        // Finds the first entry whose id equals the edited one and stops there;
                        // ids are compared with equals, not by reference.
                        for (int i = 0; i < memberGroupEntities.size(); i++) {
                            if (memberGroupEntities.get(i).id.equals(entity.id)) {
                                memberGroupEntities.get(i).groupName = name;
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("添加失败");
                    }
                }
            }
        });
    }

    // Checks the group name on the server before adding or renaming a group
    private void isJudgeGroup(final MemberGroupEntity entity, final String name, final boolean isAdd) {
        JudgeMemberGroupRequest request = new JudgeMemberGroupRequest();
        request.requestBackground(new JudgeMemberGroupParams().setmemberGroupName(name), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/getMemberGroupJudgment", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                isJudgeGroup(entity, name, isAdd);
                            }
                        }
                    });
                } else {
                    JudgeMemberGroupResult result = (JudgeMemberGroupResult) requestResult;
                    if (result != null && result.response != null && result.response.status == 0) {
                        if (isAdd) {
                            addGroup(name);
                        } else {
                            editGroup(entity, name);
                        }
                    } else if (result != null && result.response != null) {
                        showToast(result.response.msg);
                    }
                }
            }
        });
    }

    /**
     * A successful add triggers a full reload from page 1 through onHeaderRefresh, so the new
     * group shows up wherever the server lists it.
     */
    private void addGroup(final String groupName) {
        AddGroupRequest request = new AddGroupRequest();
        request.requestBackground(new AddGroupParams().setgroupName(groupName), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/addMemberGroup", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                addGroup(groupName);
                            }
                        }
                    });
                } else {
                    AddGroupResult result = (AddGroupResult) requestResult;
                    if (result != null && result.response != null && result.response.status == 0) {
                        showToast("添加成功");
                        onHeaderRefresh(pulltorefresh);
                    } else {
                        showToast("添加失败");
                    }
                }
            }
        });
    }

    /**
     * A position past the end of the list is ignored. The waiting indicator shown here is hidden
     * first thing in the callback, for both success and failure. A retry after the token check
     * calls again with the same pos, so the size guard runs again.
     */
    private void deleteMemberGroup(final int pos) {
        if (memberGroupEntities.size() > pos) {
            showWaiting(false);
            DeleteMemberGroupRequest request = new DeleteMemberGroupRequest();
            request.requestBackground(new AddGroupParams().setgroupId(memberGroupEntities.get(pos).id), new OnResponseListener() {
                @Override
                public void onComplete(boolean isSuccess, RequestResult requestResult) {
                    hideWaiting();
                    if (!isSuccess) {
                        TookenUtils.isCallBackRefresh("/api/v1/deleteMemberGroup", requestResult, new TookenUtils.IsRefreshCallBack() {
                            @Override
                            public void reresh(boolean isboo) {
                                if (isboo) {
                                    deleteMemberGroup(pos);
                                }
                            }
                        });
                    } else {
                        AddGroupResult result = (AddGroupResult) requestResult;
                        if (result != null && result.response != null && result.response.status == 0) {
                            showToast("删除成功");
                            // The row is removed locally at once, and the following header refresh
                            // then reloads the list from page 1.
                            memberGroupEntities.remove(pos);
                            adapter.notifyDataSetChanged();
                            onHeaderRefresh(pulltorefresh);
                        } else {
                            showToast("删除失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests page pageNo. On a non-empty page it clears the list first if isFlash is set,
     * appends the groups and advances pageNo. Example: pageNo 1 returns 30 groups, so the list
     * holds 30 and pageNo becomes 2. A footer pull for page 2 returns 12, so the list holds 42 and
     * pageNo is 3. Page 3 then comes back empty, which shows a toast and leaves pageNo at 3.
     */
    private void getmemberGroup() {
        GetMemberGroupRequest request = new GetMemberGroupRequest();
        request.requestBackground(new GetMemberGroupParams().setpageNo(pageNo + "").setpageSize(pageSize + ""), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Both refresh indicators are stopped whatever the outcome; the null check covers
                // the field after the binder's unbind has cleared it.
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/getMemberGroupList", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getmemberGroup();
                            }
                        }
                    });
                } else {
                    GetMemberGroupResult result = (GetMemberGroupResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length > 0) {
                        // isFlash is cleared after the first page following a refresh, so later
                        // pages append.
                        if (isFlash) {
                            memberGroupEntities.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        memberGroupEntities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    } else if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        if (isFlash) {
                            memberGroupEntities.clear();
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
     * Needs the edit permission. A position past the end of the list is ignored, and otherwise the
     * rename dialog opens with that group's current name.
     */
    @Override
    public void editGroup(int pos) {
        if (UserModel.getInstance().isPermission("plat:platMember:edit")) {
            if (memberGroupEntities.size() > pos) {
                addMemberGroup(false, memberGroupEntities.get(pos));
            }
        }
    }

    /**
     * Needs the delete permission. A group whose memberCount is above 0 is refused with a toast
     * and no request. Otherwise a confirmation dialog holds pos and deletes that position when
     * confirmed.
     */
    @Override
    public void deleteGroup(final int pos) {
        if (UserModel.getInstance().isPermission("plat:platMember:del")) {
            if (memberGroupEntities.get(pos).memberCount > 0) {
                showToast("请先移除所有会员才能删除分组");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditMemberActivity.this, R.style.dialog);
                builder.setTitle("删除分组");
                builder.setMessage("确定删除该分组?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMemberGroup(pos);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        }
    }


    /**
     * Leaves isFlash unchanged and requests the current pageNo, so the result is appended after
     * the rows already loaded.
     */
    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        getmemberGroup();
    }

    /**
     * Also called directly after a successful add or delete to reload the list from the first
     * page.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Resets paging so the next page, even an empty one, replaces the whole list.
        isFlash = true;
        pageNo = 1;
        getmemberGroup();
    }
}
