/*
 * Shows a paged member list that can be filtered, then posts the tapped member on EventBus and
 * closes. Three filter bars open popups: followed versus all members, group, and label. Each popup
 * callback stores empId, groupId or label, resets to page 1 and reloads. getMember uses the
 * followed-members request when empId is set and the all-members request otherwise. Both request
 * paths share pageNo, isFlash and isRequest. Every loaded page is kept in tempMember, and the
 * search box filters that copy by name into memberEntities, which backs the adapter.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectMemberActivity extends BaseActivity implements PullToRefreshLayout.OnFooterRefreshListener, PullToRefreshLayout.OnHeaderRefreshListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llFocus)
    LinearLayout llFocus;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.llLabel)
    LinearLayout llLabel;
    @Bind(R.id.llSelect)
    LinearLayout llSelect;
    @Bind(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;
    @Bind(R.id.listview)
    PullableListView listview;
    @Bind(R.id.tvTopFocus)
    TextView tvTopFocus;
    @Bind(R.id.tvTopGroup)
    TextView tvTopGroup;
    @Bind(R.id.tvTopLabel)
    TextView tvTopLabel;


    /**
     * This is the next page to request. It starts at 1 and goes up by one after each successful
     * response that has data. Header refresh and every filter change set it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * When true, the next successful response clears both lists before adding its page, so the
     * page replaces the list instead of being appended. It is set to false once that has happened.
     */
    private boolean isFlash = true;
    /**
     * This is true while a request is in flight. While it is true, the filter popups will not open
     * and a footer load-more is cancelled.
     */
    private boolean isRequest = false;
    private ManagerMemberListAdaper adapter;
    /**
     * This is the list the adapter shows. It holds either every loaded member or the current
     * search matches, so list positions refer to this list.
     */
    private List<MemberEntity> memberEntities = new ArrayList<>();
    private String empId;//员工id
    private String groupId; //分组id
    private String label;//标签


    /**
     * Holds all pages loaded so far, unfiltered. Clearing the search restores memberEntities from
     * this list.
     */
    private List<MemberEntity> tempMember = new ArrayList<>();
    private List<MemberEntity> searchMember = new ArrayList<>();
    /**
     * The group popup is kept after its first use and reused on later taps. The focus and label
     * popups are created anew on every tap.
     */
    private MemberGroupSelePopWindow memberGroupSelePopWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_ptm_member_layout);
        // The views must be bound before initLayout and register run, because both use the view
        // fields right away.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes memberEntities. While a search is active, it therefore refers
                // to the filtered list and not to the full loaded list.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.Ptm_Select_Member_Success, memberEntities.get(position)));
                finish();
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
                Log.e("****", "afterTextChanged");
                // An empty search box undoes filtering by copying every loaded member back into
                // memberEntities. Any other text filters tempMember again from scratch.
                if (TextUtils.isEmpty(s.toString())) {
                    searchMember.clear();
                    memberEntities.clear();
                    memberEntities.addAll(tempMember);
                    adapter.notifyDataSetChanged();
                } else {
                    updateSearch(s.toString());
                }
            }
        });
    }

    /**
     * Keeps the members of tempMember whose name contains the query, with case-sensitive matching.
     * For example, the query "an" keeps "Zhang" and "Wang" but not "Li". When nothing has been
     * loaded yet, this does nothing and the list stays as it is.
     */
    private void updateSearch(String name) {
        Log.e("****", "updateSearch");
        if (tempMember.size() > 0) {
            searchMember.clear();
            for (int i = 0; i < tempMember.size(); i++) {
                if (tempMember.get(i).name.contains(name)) {
                    searchMember.add(tempMember.get(i));
                }
            }
            memberEntities.clear();
            memberEntities.addAll(searchMember);
            adapter.notifyDataSetChanged();
        }
    }

    private void initLayout() {
        adapter = new ManagerMemberListAdaper(this, memberEntities);
        listview.setAdapter(adapter);
        pulltorefresh.setOnFooterRefreshListener(this);
        pulltorefresh.setOnHeaderRefreshListener(this);
        // When a user is logged in, empId starts as that user's id, so the first load uses the
        // followed-members request. Without a login entity it stays null and the all-members
        // request is used instead.
        if (UserModel.getInstance().getLoginEntity() != null) {
            empId = UserModel.getInstance().getLoginEntity().id;
        }
        getMember();//请求网络数据
    }

    @OnClick({R.id.llFocus, R.id.llGroup, R.id.llLabel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFocus://关注
                // Opening a filter popup is blocked while a request is in flight. This keeps a
                // filter change from resetting pageNo and isFlash in the middle of a load.
                if (isRequest == false) {
                    MemberFollowSelePopWindow memberFollowSelePopWindow = new MemberFollowSelePopWindow(this);
                    memberFollowSelePopWindow.showPop(this, new MemberFollowSelePopWindow.MemberFollowSeleListener() {
                        @Override
                        public void getCallBack(int position) {
                            // Popup position 0 means the current user's followed members and
                            // restores empId from the login entity. Any other position clears
                            // empId, which makes getMember switch to the all-members request.
                            if (position == 0) {
                                if (UserModel.getInstance().getLoginEntity() != null)
                                    empId = UserModel.getInstance().getLoginEntity().id;
                                tvTopFocus.setText("我的关注");
                            } else {
                                empId = null;
                                tvTopFocus.setText("所有会员");
                            }
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }, llSelect);
                }
                break;
            case R.id.llGroup://分组
                if (isRequest == false) {
                    if (memberGroupSelePopWindow == null) {
                        memberGroupSelePopWindow = new MemberGroupSelePopWindow(this);
                    }
                    memberGroupSelePopWindow.showPop(this, new MemberGroupSelePopWindow.MemberGroupSeleListener() {
                        @Override
                        public void getCallBack(boolean isAllGroup, String groupId1, String groupName) {
                            Log.e("****", "memberGroupSelePopWindow groupIda=" + groupId1);
                            // The special id "no" marks members with no group and becomes groupId
                            // "0". Any other all-groups choice sets groupId to null, so the
                            // request leaves the group parameter out.
                            if (isAllGroup == true) {//为不分组或者为所有分组
                                if ("no".equals(groupId1)) {
                                    groupId = "0";
                                    tvTopGroup.setText("未分组");
                                } else {
                                    groupId = null;
                                    tvTopGroup.setText("所有分组");
                                }
                            } else {//指定分组
                                tvTopGroup.setText(groupName);
                                groupId = groupId1;
                            }
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }, llSelect);
                }
                break;
            case R.id.llLabel://标签
                if (isRequest == false) {
                    MemberLabelSelePopWindow memberLabelSelePopWindow = new MemberLabelSelePopWindow(this);
                    memberLabelSelePopWindow.showPop(this, label, new MemberLabelSelePopWindow.MemberLabelSeleListener() {
                        @Override
                        public void getCallBack(String labelString) {
                            // A new, non-empty label longer than four characters is shortened for
                            // the top bar. For example, "ABCDEFG" is shown as "ABCD...". The full
                            // value is still stored in label.
                            if (!TextUtils.isEmpty(labelString) && !labelString.equals(label)) {
                                if (labelString.length() > 4) {
                                    String newCard = labelString.substring(0, 4);
                                    newCard = newCard + "...";
                                    tvTopLabel.setText(newCard);
                                } else {
                                    tvTopLabel.setText(labelString);
                                }
                                label = labelString;
                            }
                            // An empty choice clears the label filter and puts the placeholder
                            // text back. Choosing the same label again changes nothing here but
                            // still reloads from page 1.
                            if (TextUtils.isEmpty(labelString)) {
                                label = labelString;
                                tvTopLabel.setText("标签筛选");
                            }
                            isFlash = true;
                            pageNo = 1;
                            getMember();
                        }
                    }, llSelect);
                }
                break;
        }
    }

    //获取会员信息
    private void getMember() {
        // TextUtils.isEmpty treats null and "" the same, so the empId of null set by the "all
        // members" choice routes the load to getAllMemberList.
        if (!TextUtils.isEmpty(empId)) {
            getFocusMemberList();//获取关注会员
        } else {
            getAllMemberList();//获取所有会员
        }
    }

    //获取全部会员信息
    private void getAllMemberList() {
        // Set before sending so that onClick and onFooterRefresh see the request as in flight
        // until onComplete runs.
        isRequest = true;
        GetAllMemberListRequest getAllMemberListRequest = new GetAllMemberListRequest();
        GetMemberParams getMemberParams = new GetMemberParams();
        if (!TextUtils.isEmpty(empId)) {
            getMemberParams.setempId(empId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            getMemberParams.setgroupId(groupId);
        }
        if (!TextUtils.isEmpty(label)) {
            getMemberParams.setlabel(label);
        }
        // Paging values are sent as decimal strings. For example, page 2 of 30 goes out as "2" and
        // "30".
        getMemberParams.setpageNo(pageNo + "");
        getMemberParams.setpageSize(pageSize + "");
        getAllMemberListRequest.requestBackground(getMemberParams, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuc, RequestResult res) {
                // Cleared first, and the refresh header and footer are closed, whatever the
                // outcome. This keeps a failed request from leaving the UI locked or spinning.
                isRequest = false;
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuc) {//请求错误
                    // On failure, the endpoint path and result go to TookenUtils. If its callback
                    // reports true, this same request is sent again with the same filters and
                    // pageNo, because pageNo was not advanced.
                    TookenUtils.isCallBackRefresh("/api/v1/findMemberPageAll", res, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isbo) {
                            if (isbo == true) {
                                getAllMemberList();
                            }
                        }
                    });
                } else {
                    GetMemberResult getMemberResult = (GetMemberResult) res;
                    if (getMemberResult != null && getMemberResult.response != null && getMemberResult.response.data != null) {
                        // After a refresh or a filter change, the first page with non-null data
                        // replaces both lists. Later pages are appended to them.
                        if (isFlash == true) {
                            tempMember.clear();
                            memberEntities.clear();
                            isFlash = false;
                        }
                        // pageNo advances only here. After pages 1 and 2 have arrived it is 3, so
                        // the next load-more asks for page 3.
                        pageNo++;
                        memberEntities.addAll(Arrays.asList(getMemberResult.response.data));
                        tempMember.addAll(Arrays.asList(getMemberResult.response.data));
                        adapter.notifyDataSetChanged();
                        // A page that arrives while a search is active would otherwise show
                        // unfiltered. Filtering again keeps the visible list limited to matching
                        // names across every page loaded.
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            updateSearch(etSearch.getText().toString());
                        }
                    }

                    if (getMemberResult != null && getMemberResult.response != null && getMemberResult.response.data != null) {
                        // A successful response whose data array is empty tells the user there is
                        // nothing more to load.
                        if (getMemberResult.response.data.length <= 0) {
                            showToast("无更多数据");
                        }
                    }
                }
            }
        });
    }

    //获取关注会员信息
    private void getFocusMemberList() {
        // Mirrors getAllMemberList, but uses the followed-members request and a different endpoint
        // path. The only caller is getMember when empId is non-empty, so the employee parameter is
        // always sent here.
        isRequest = true;
        GetMemberListRequest getMemberListRequest = new GetMemberListRequest();
        GetMemberParams getMemberParams = new GetMemberParams();
        if (!TextUtils.isEmpty(empId))
            getMemberParams.setempId(empId);
        if (!TextUtils.isEmpty(groupId))
            getMemberParams.setgroupId(groupId);
        if (!TextUtils.isEmpty(label))
            getMemberParams.setlabel(label);
        getMemberParams.setpageNo(pageNo + "");
        getMemberParams.setpageSize(pageSize + "");
        getMemberListRequest.requestBackground(getMemberParams, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuc, RequestResult res) {
                // As in the all-members path, the lock is released and the pull indicators are
                // closed before the result is checked.
                isRequest = false;
                if (pulltorefresh != null) {
                    pulltorefresh.refreshFinish(0);
                    pulltorefresh.loadmoreFinish(0);
                }
                if (!isSuc) {//请求错误
                    // On failure, the path passed here names the followed-members endpoint, and a
                    // true callback sends this same request again.
                    TookenUtils.isCallBackRefresh("/api/v1/findMemberPage", res, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isbo) {
                            if (isbo == true) {
                                getFocusMemberList();
                            }
                        }
                    });
                } else {
                    GetMemberResult getMemberResult = (GetMemberResult) res;
                    if (getMemberResult != null && getMemberResult.response != null && getMemberResult.response.data != null) {
                        // The same replace-or-append rule applies as in the all-members path,
                        // driven by the shared isFlash flag.
                        if (isFlash == true) {
                            tempMember.clear();
                            memberEntities.clear();
                            isFlash = false;
                        }
                        pageNo++;
                        memberEntities.addAll(Arrays.asList(getMemberResult.response.data));
                        tempMember.addAll(Arrays.asList(getMemberResult.response.data));
                        adapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            updateSearch(etSearch.getText().toString());
                        }
                    }

                    // The no-more-data message appears only for a non-null, empty data array. A
                    // null body shows nothing.
                    if (getMemberResult != null && getMemberResult.response != null && getMemberResult.response.data != null) {
                        if (getMemberResult.response.data.length <= 0) {
                            showToast("无更多数据");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshLayout view) {
        // While a request is in flight, the footer is closed at once and no second page request
        // starts. Otherwise the next page is loaded using the current pageNo and filters.
        if (isRequest) {
            view.loadmoreFinish(0);
            return;
        }
        getMember();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshLayout view) {
        // Pull-down starts again from page 1, and the flag makes the first page that arrives
        // replace the list. Unlike load-more and the filter bars, this path does not check
        // isRequest.
        isFlash = true;
        pageNo = 1;
        getMember();
    }
}
