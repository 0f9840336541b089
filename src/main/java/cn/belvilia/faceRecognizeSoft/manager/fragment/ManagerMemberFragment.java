/*
 * Shows a paged member list that can be filtered, pulled down to reload and pulled up to load
 * more. The filter state (empId, groupId, label) chooses the request: a non-empty empId queries
 * followed members, and anything else queries all members. pageNo and isFlash decide whether a
 * reply replaces the list or is appended to it, and isRequest blocks filter changes while a
 * request is running. Add, edit and delete events arrive through onEvent and go through the
 * handler before they reset paging and reload.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.EditMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.ManageMemberDetailActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.MemberSearchActivity;
import cn.belvilia.faceRecognizeSoft.manager.adapter.ManagerMemberListAdaper;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetAllMemberListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberListRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.MemberFollowSelePopWindow;
import cn.belvilia.faceRecognizeSoft.manager.widget.MemberGroupSelePopWindow;
import cn.belvilia.faceRecognizeSoft.manager.widget.MemberLabelSelePopWindow;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//管理者-会员管理
public class ManagerMemberFragment extends BaseFragment implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.ivEdit)
    ImageView ivEdit;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.llFocus)
    LinearLayout llFocus;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.llLabel)
    LinearLayout llLabel;
    @Bind(R.id.llSelect)
    LinearLayout llSelect;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @Bind(R.id.tvTopFocusTxt)
    TextView tvTopFocusTxt;
    @Bind(R.id.tvTopGroupTxt)
    TextView tvTopGroupTxt;
    @Bind(R.id.tvTopLabelTxt)
    TextView tvTopLabelTxt;
    /**
     * Built over memberEntities in findView; every change to the list is made in place and
     * followed by notifyDataSetChanged.
     */
    private ManagerMemberListAdaper adapter;
    /**
     * Next page to request. It goes up by one after each successful reply with non-null data, and
     * goes back to 1 on a pull-down or a filter change.
     */
    private int pageNo = 1;
    /**
     * Sent as a string with every request; 30 rows are asked for per page.
     */
    private int pageSize = 30;
    /**
     * When true, the next successful reply clears the list before adding its rows, and the flag is
     * then set to false, so later pages are appended.
     */
    private boolean isFlash = true;
    /**
     * A non-empty value selects the followed-members request. It starts as the logged-in user's
     * id, so the first load shows that user's followed members when someone is logged in.
     */
    private String empId;
    /**
     * null means no group filter, "0" means ungrouped members, and any other value is the id of
     * the chosen group.
     */
    private String groupId;
    /**
     * Last label text picked in the label pop-up; null or empty sends no label filter.
     */
    private String label;
    //是否有请求（如果有请求这不允许用户点击筛选条件）
    private boolean isRequest = false;
    private List<MemberEntity> memberEntities = new ArrayList<MemberEntity>();
    /**
     * Kept after the first use and reused on later taps, while the follow and label pop-ups are
     * built new on each tap.
     */
    private MemberGroupSelePopWindow memberGroupSelePopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // content is stored for BaseFragment, and the layout is inflated with no parent.
        content = LayoutInflater.from(getActivity()).inflate(R.layout.manager_member_fragment_layout, null);
        // Must come before findView, which uses listview and pulltorefresh right away.
        ButterKnife.bind(this, content);
        findView(content);
        registerListener(content);
        return content;
    }


    private void registerListener(View content) {
        // The tapped position is used directly as an index into memberEntities to get the member
        // id for the detail screen.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ManageMemberDetailActivity.class);
                intent.putExtra("memberId", memberEntities.get(position).id);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the adapter and both pull listeners, sets the default follow filter and starts the
     * first load of page 1.
     */
    private void findView(View content) {
        setLeftTxt("会员管理");
        adapter = new ManagerMemberListAdaper(getActivity(), memberEntities);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);
        if (UserModel.getInstance().getLoginEntity() != null) {
            empId = UserModel.getInstance().getLoginEntity().id;
        }
        getMember();
    }

    //事件回调
    @Override
    public void onEvent(MessageEvent event) {
        // The event type becomes msg.what and its payload becomes msg.obj (a member id for delete
        // and edit), so the handler below can update the list on the thread that owns it.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Delete_Member_Success://删除会员成功
                    String memberId = (String) msg.obj;
                    Log.e("****", "Delete_Member_Success memberId=" + memberId);
                    // Only the first entry with the deleted id is removed. The list is then
                    // reloaded from page 1, since the server's pages have shifted by one.
                    int pos = -1;
                    // Linear scan for the deleted id; the loop stops at the first match.
                    for (int i = 0; i < memberEntities.size(); i++) {
                        if (memberEntities.get(i).id.equals(memberId)) {
                            pos = i;
                            break;
                        }
                    }
                    // If the id is not on screen, the list is left as it is and nothing is
                    // reloaded.
                    if (pos != -1) {
                        memberEntities.remove(pos);
                        adapter.notifyDataSetChanged();
                        onHeaderRefresh(pulltorefresh);
                    }
                    break;
                // A reload from page 1 happens only when the edited member is among the rows
                // already loaded; with an empty list or no match the event is ignored.
                case MessageEvent.Edit_Member_Success://编辑会员成功
                    Log.e("****", "Edit_Member_Success memberId=");
                    String memberIda = (String) msg.obj;
                    if (memberEntities.size() > 0) {
                        boolean boo = false;
                        for (int i = 0; i < memberEntities.size(); i++) {
                            if (memberIda.equals(memberEntities.get(i).id)) {
                                boo = true;
                                break;
                            }
                        }
                        if (boo) {
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }
                    break;
                // An added member may belong on any page, so the list is always reloaded from page
                // 1.
                case MessageEvent.Add_Member_Success://添加成功
                    Log.e("****", "Add_Employ_Success");
                    isFlash = true;
                    pageNo = 1;
                    getMember();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the request callbacks check
        // pulltorefresh for null before using it.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ivSearch, R.id.llFocus, R.id.llGroup, R.id.llLabel, R.id.ivEdit, R.id.ivAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                startActivity(new Intent(getActivity(), MemberSearchActivity.class));
                break;
            case R.id.llFocus:
                // Filter pop-ups open only while no request is running, so a reply for old filters
                // cannot overwrite the list for new ones.
                if (!isRequest) {
                    MemberFollowSelePopWindow memberFollowSelePopWindow = new MemberFollowSelePopWindow(getActivity());
                    memberFollowSelePopWindow.showPop(getActivity(), new MemberFollowSelePopWindow.MemberFollowSeleListener() {
                        @Override
                        public void getCallBack(int pos) {
                            // Choice 0 means "my follows" and sets empId back to the logged-in
                            // user's id; any other choice clears empId, so getMember switches to
                            // the all-members request. If no one is logged in, choice 0 keeps the
                            // previous empId.
                            if (pos == 0) {
                                if (UserModel.getInstance().getLoginEntity() != null) {
                                    empId = UserModel.getInstance().getLoginEntity().id;
                                }
                                tvTopFocusTxt.setText("我的关注");
                            } else {
                                empId = null;
                                tvTopFocusTxt.setText("所有会员");
                            }
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }, llSelect);
                }
                break;
            case R.id.llGroup:
                if (!isRequest) {
                    if (memberGroupSelePopWindow == null) {
                        memberGroupSelePopWindow = new MemberGroupSelePopWindow(getActivity());
                    }
                    memberGroupSelePopWindow.showPop(getActivity(), new MemberGroupSelePopWindow.MemberGroupSeleListener() {
                        @Override
                        public void getCallBack(boolean isAll, String groupId, String groupName) {
                            Log.e("****", "memberGroupSelePopWindow groupIda=" + groupId);
                            if (isAll) {
                                // The pop-up's "no" id is turned into "0" before it is sent as the
                                // ungrouped filter; any other "all" choice removes the group
                                // filter.
                                if ("no".equals(groupId)) {//表示未分组
                                    ManagerMemberFragment.this.groupId = "0";//未分组 给0
                                    tvTopGroupTxt.setText("未分组");
                                } else {
                                    ManagerMemberFragment.this.groupId = null;
                                    tvTopGroupTxt.setText("所有分组");
                                }
                            } else {
                                tvTopGroupTxt.setText(groupName);
                                ManagerMemberFragment.this.groupId = groupId;
                            }
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }, llSelect);
                }
                break;
            case R.id.llLabel:
                if (!isRequest) {
                    MemberLabelSelePopWindow memberLabelSelePopWindow = new MemberLabelSelePopWindow(getActivity());
                    // The current label is passed in so the pop-up can start from the active
                    // selection.
                    memberLabelSelePopWindow.showPop(getActivity(), label, new MemberLabelSelePopWindow.MemberLabelSeleListener() {
                        @Override
                        public void getCallBack(String labels) {
                            // A new, non-empty label replaces the filter, and its caption is cut
                            // to four characters plus "..." when longer. For example, a
                            // seven-character label shows its first four characters followed by
                            // "...". Choosing the same label again leaves the caption as it is but
                            // still reloads.
                            if (!TextUtils.isEmpty(labels) && !labels.equals(label)) {
                                if (labels.length() > 4) {
                                    String ss = labels.substring(0, 4) + "...";
                                    tvTopLabelTxt.setText(ss);
                                } else {
                                    tvTopLabelTxt.setText(labels);
                                }
                                label = labels;
                            }
                            // An empty choice clears the label filter and puts the default caption
                            // back.
                            if (TextUtils.isEmpty(labels)) {
                                label = labels;
                                tvTopLabelTxt.setText("标签筛选");
                            }
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }, llSelect);
                }
                break;
            case R.id.ivEdit:
                startActivity(new Intent(getActivity(), EditMemberActivity.class));
                break;
            case R.id.ivAdd:
                // Without this permission the tap does nothing.
                if (UserModel.getInstance().isPermission("plat:platMember:add")) {
                    startActivity(new Intent(getActivity(), AddMemberActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only empId picks the endpoint; groupId and label are added to either request.
     */
    private void getMember() {
        if (!TextUtils.isEmpty(empId)) {
            getFocusMemberList();
        } else {
            getAllMemberList();
        }
    }

    //所有会员列表
    private void getAllMemberList() {
        // Set before sending and cleared first thing in the callback, whether the request
        // succeeded or failed.
        isRequest = true;
        GetAllMemberListRequest request = new GetAllMemberListRequest();
        GetMemberParams params = new GetMemberParams();
        // Empty filters are left out of the params instead of being sent blank.
        if (!TextUtils.isEmpty(groupId)) {
            params.setgroupId(groupId);
        }
        if (!TextUtils.isEmpty(label)) {
            params.setlabel(label);
        }
        params.setpageNo("" + pageNo);
        params.setpageSize("" + pageSize);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // Both the pull-down and pull-up indicators are closed whichever one started the
                // request.
                isRequest = false;
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    // On failure TookenUtils decides whether the call should be retried; a retry
                    // resends the same request with the same page and filters, because pageNo was
                    // not changed.
                    TookenUtils.isCallBackRefresh("/api/v1/findMemberPageAll", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getAllMemberList();
                            }
                        }
                    });
                } else {
                    GetMemberResult result = (GetMemberResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null) {
                        // isFlash is used up only by a successful reply with data; after a failed
                        // or empty-bodied reply it stays set, so the next good reply still
                        // replaces the list.
                        if (isFlash) {
                            memberEntities.clear();
                            isFlash = false;
                        }
                        // pageNo also goes up on an empty page; for example, after an empty page 3
                        // the next pull-up asks for page 4.
                        pageNo++;
                        memberEntities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    }
                    // An empty page shows the "no more data" toast and leaves the rows already
                    // shown in place.
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        showToast("无更多数据");
                    }
                }
            }
        });
    }

    //关注会员列表
    private void getFocusMemberList() {
        // Same paging, retry and list handling as getAllMemberList, but it adds empId to the
        // params and retries through its own endpoint.
        isRequest = true;
        GetMemberListRequest request = new GetMemberListRequest();
        GetMemberParams params = new GetMemberParams();
        if (!TextUtils.isEmpty(empId)) {
            params.setempId(empId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.setgroupId(groupId);
        }
        if (!TextUtils.isEmpty(label)) {
            params.setlabel(label);
        }
        params.setpageNo("" + pageNo);
        params.setpageSize("" + pageSize);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                isRequest = false;
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/findMemberPage", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getFocusMemberList();
                            }
                        }
                    });
                } else {
                    GetMemberResult result = (GetMemberResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null) {
                        if (isFlash) {
                            memberEntities.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        memberEntities.addAll(Arrays.asList(result.response.data));
                        adapter.notifyDataSetChanged();
                    }
                    if (result != null && result.response != null && result.response.data != null && result.response.data.length <= 0) {
                        showToast("无更多数据");
                    }
                }
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // While a request is running a pull-up only closes its indicator, so the same page is not
        // asked for twice; a pull-down has no such check and always starts a new request.
        if (isRequest) {
            view.loadmoreFinish(0);
            return;
        }
        getMember();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // A reset to page 1 with isFlash set makes the next successful reply replace the whole
        // list.
        isFlash = true;
        pageNo = 1;
        getMember();
    }
}
