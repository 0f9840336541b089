/*
 * Shows one member's profile and lets a manager follow or unfollow, edit, delete and relabel that
 * member. The member id arrives as the intent extra "memberId". initLayout hands the id to four
 * tab fragments and, when the id is present, starts two background requests whose replies fill
 * entity and isAttent. The click handlers and back handling then read those two fields. Each
 * request helper calls itself again when TookenUtils.isCallBackRefresh answers true after a failed
 * request. Once the detail has loaded, leaving the screen goes through backRefresh, and an edit
 * event from EventBus reloads the detail through the main-thread handler.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.LabelEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerFocusFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerLabelFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerNoteFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.member.MemerRecordFragment;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addFollow.AddFollowParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addFollow.AddFollowRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addFollow.AddFollowResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addFollow.DeleteFollowRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMember.AddMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMember.AddMemberRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addMember.AddMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteMember.DeleteMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteMember.DeleteMemberRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteMember.DeleteMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.isFollowMember.IsFollowMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.isFollowMember.IsFollowMemberRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.isFollowMember.IsFollowMemberResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberDetailRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberDetailResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberPart.GetMemberParams;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManageMemberDetailActivity extends BaseActivity {

    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.passenger)
    TextView passenger;
    @Bind(R.id.member_tab)
    PagerSlidingTabStrip memberTab;
    @Bind(R.id.member_viewpager)
    ViewPager memberViewpager;
    @Bind(R.id.btnAddFollow)
    Button btnAddFollow;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvphone)
    TextView tvphone;
    @Bind(R.id.tvLastVisit)
    TextView tvLastVisit;
    @Bind(R.id.tvVisitTime)
    TextView tvVisitTime;
    /**
     * Titles are looked up by pager position, so their order must match the order in which
     * initLayout adds the four fragments.
     */
    private String[] sTitle = new String[]{"便签", "关注他的","到访记录","标签"};
    private ArrayList<Fragment> fragments;
    private MyProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private MemerNoteFragment noteFragment;
    private MemerFocusFragment focusFragment;
    private MemerRecordFragment recordFragment;
    private MemerLabelFragment labelFragment;

    /**
     * Null when the intent carries no such extra; in that case no detail or follow request is
     * started.
     */
    private String memberId;//用户的id
    /**
     * Stays null until getMemberDetail succeeds with data. Several handlers check it before
     * acting, and backRefresh and modefiy assume it is set.
     */
    private MemberEntity entity;//用户的信息
    /**
     * Starts false and is set by the follow-state reply or by a successful follow or unfollow. A
     * click that comes before the first reply therefore tries to follow.
     */
    private boolean isAttent = false;//是否关注了用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_member_detail_layout);
        // Binding must come before initLayout and register, because both use the bound views right
        // away.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    // 注冊监听
    private void register() {
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the detail has loaded and carries a photo address.
                if (entity != null && !TextUtils.isEmpty(entity.photoAbs)) {
                    DefaultUtils.showBigHeadDialog(ManageMemberDetailActivity.this, entity.photoAbs);
                }
            }
        });
        btnAddFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAttent) {
                    deletAttentMember();
                } else {
                    attentMember();
                }
            }
        });
        // The right title button opens a small menu dialog with edit and delete entries. Each
        // entry dismisses the dialog first and then acts only if UserModel grants the matching
        // permission.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = LayoutInflater.from(ManageMemberDetailActivity.this).inflate(R.layout.member_mune_layout, null);
                final Dialog dialog = new Dialog(ManageMemberDetailActivity.this, R.style.dialog);
                dialog.setContentView(view1);
                dialog.show();
                TextView tvEdit = (TextView) view1.findViewById(R.id.tvEdit);
                TextView tvDelete = (TextView) view1.findViewById(R.id.tvDelete);
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The entity is placed on the UserModel singleton because the edit screen
                        // is started with no extras and has to read it from there.
                        if (UserModel.getInstance().isPermission("plat:platMember:edit") && entity != null) {
                            UserModel.getInstance().setEntity(entity);
                            startActivity(new Intent(ManageMemberDetailActivity.this, ModifyMemberActivity.class));
                        }
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Deletion always waits for a confirm dialog; the cancel button does
                        // nothing and just closes it.
                        if (UserModel.getInstance().isPermission("plat:platMember:del")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ManageMemberDetailActivity.this, R.style.dialog);
                            builder.setTitle("删除会员");
                            builder.setMessage("确定删除会员吗?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteMember();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.create().show();
                        }
                    }
                });
            }
        });
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the detail has loaded there are no labels to compare, so the screen
                // simply closes.
                if (entity == null) {
                    finish();
                } else {
                    backRefresh();
                }
            }
        });
        memberTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Sets the two tab text colours again on each page change, with the same pair of
                // arguments used in initLayout.
                memberTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onEvent(MessageEvent event) {
        // EventBus may deliver on any thread. The handler is created on the activity's own thread,
        // so it moves the event there before views or requests are touched.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    /**
     * Reacts only to Edit_Member_Success and ignores every other event type. It takes the id from
     * the event, reloads the detail and refreshes the note tab.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Edit_Member_Success://修改用户信息成功
                    Log.e("****", "Edit_Member_Success memberId=");
                    memberId = (String) msg.obj;
                    getMemberDetail();
                    noteFragment.refeshData();
                    break;
            }
        }
    };

    private void initLayout() {
        setTitle("会员详情");
        setLeftDrable(R.drawable.manager_back);
        setRightDrable(R.drawable.manage_edit_menu);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extras check guards only against a missing bundle; the id is still null if the
            // bundle lacks "memberId".
            memberId = getIntent().getStringExtra("memberId");
        }
        fragments = new ArrayList<Fragment>();
        noteFragment = new MemerNoteFragment();//便签
        // Each fragment gets the id before it is put into the adapter, so it can use the id as
        // soon as it is created.
        noteFragment.setMemberId(memberId);
        focusFragment = new MemerFocusFragment();//关注他的
        focusFragment.setMemberId(memberId);
        recordFragment = new MemerRecordFragment();//到访记录
        recordFragment.setMemberId(memberId);
        labelFragment = new MemerLabelFragment();
        labelFragment.setMemberId(memberId);
        fragments.add(noteFragment);
        fragments.add(focusFragment);
        fragments.add(recordFragment);
        fragments.add(labelFragment);
        mFragmentPagerAdapter = new MyProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        memberViewpager.setAdapter(mFragmentPagerAdapter);
        memberViewpager.setCurrentItem(0);
        // With four pages, a limit of three keeps every tab alive from either end, so switching
        // tabs never recreates a fragment.
        memberViewpager.setOffscreenPageLimit(3);
        memberTab.setViewPager(memberViewpager);
        memberTab.setItemCount(4);
        memberTab.setTextColor(getResources().getColor(R.color.manager_main_txt));
        memberTab.setDividerColor(getResources().getColor(R.color.transparent));
        memberTab.setIndicatorColor(getResources().getColor(R.color.manager_red));
        memberTab.setIndicatorHeight(5);
        memberTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
        // Both requests run in parallel, and their replies may arrive in either order. Each reply
        // touches only its own state: the follow reply sets isAttent, and the detail reply sets
        // entity.
        if (memberId != null) {
            isAttentMember();
            getMemberDetail();
        }
    }

    /**
     * Serves the activity's fragment list and takes the titles from sTitle by the same index. The
     * two-argument constructor supplies the list that getCount and getItem read.
     */
    public class MyProjectFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentsList;

        public MyProjectFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyProjectFragmentPagerAdapter(FragmentManager fm,
                                             ArrayList<Fragment> fragments) {
            super(fm);
            this.fragmentsList = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Position 0 to 3 maps to the notes, followers, visit records and labels tabs, in the
            // order initLayout adds them.
            return sTitle[position];
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentsList.get(arg0);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * 刪除用戶
     */
    private void deleteMember() {
        // Does nothing without an id. On status 0 it broadcasts Delete_Member_Success with the id
        // so other screens can drop the member, then closes. A reply with any other status, or
        // with no response, shows a failure toast.
        if (memberId != null) {
            DeleteMemberRequest request = new DeleteMemberRequest();
            DeleteMemberParams params = new DeleteMemberParams();
            params.setid(memberId);

            request.requestBackground(params, new OnResponseListener() {
                @Override
                public void onComplete(boolean isSuccess, RequestResult result) {
                    if (!isSuccess) {
                        // The endpoint path and the failed result go to TookenUtils. Only when its
                        // callback answers true is the whole delete issued again.
                        TookenUtils.isCallBackRefresh("/api/v1/deleteMember", result, new TookenUtils.IsRefreshCallBack() {
                            @Override
                            public void reresh(boolean isboo) {
                                if (isboo) {
                                    deleteMember();
                                }
                            }
                        });
                    } else {
                        DeleteMemberResult result1 = (DeleteMemberResult) result;
                        if (result1 != null && result1.response != null && result1.response.status == 0) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.Delete_Member_Success, memberId));
                            finish();
                        } else {
                            showToast("删除失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取用戶信息详情
     */
    private void getMemberDetail() {
        GetMemberDetailRequest request = new GetMemberDetailRequest();
        GetMemberParams params = new GetMemberParams();
        // The detail is fetched by memberId. The edit handler can replace memberId before calling
        // this again, so a reload may show a different id.
        params.setid(memberId);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/findMemberById", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getMemberDetail();
                            }
                        }
                    });
                } else {
                    // The user may have left before the reply came; Glide refuses a destroyed activity.
                    if (isFinishing()) {
                        return;
                    }
                    GetMemberDetailResult result1 = (GetMemberDetailResult) result;
                    // The entity is replaced and the views refreshed only for status 0 with data.
                    // A non-zero status shows the server's message, and a missing response is
                    // ignored silently.
                    if (result1 != null && result1.response != null && result1.response.status == 0 && result1.response.data != null) {
                        entity = result1.response.data;
                        initData();
                    } else {
                        if (result1 != null && result1.response != null && result1.response.status != 0) {
                            showToast(result1.response.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (entity != null) {
            // The label tab receives the raw labels string. backRefresh later compares the tab's
            // selection against this same field.
            labelFragment.refreshLabel(entity.labels);
            if (!TextUtils.isEmpty(entity.photoAbs)) {
                Glide.with(this).load(entity.photoAbs).centerCrop().into(ivHead);
            } else {
                ivHead.setImageResource(R.drawable.default_member_head);
            }
            name.setText("" + entity.name);
            // Sex is coded as 1 for male and 2 for female; any other value shows as unknown.
            if (entity.sex == 1) {
                tvSex.setText("男");
            } else if (entity.sex == 2) {
                tvSex.setText("女");
            } else {
                tvSex.setText("未知");
            }
            if (TextUtils.isEmpty(entity.memberGroupName)) {
                passenger.setText("未分组");
            } else {
                passenger.setText(entity.memberGroupName);
            }
            if (TextUtils.isEmpty(entity.mobileNo)) {
                tvphone.setText("暂无");
            } else {
                tvphone.setText(entity.mobileNo);
            }
            if (TextUtils.isEmpty(entity.lastVisitDate)) {
                tvLastVisit.setText("暂无");
            } else {
                tvLastVisit.setText(entity.lastVisitDate);
            }
            tvVisitTime.setText(entity.visitNum + "次");
            if (TextUtils.isEmpty(entity.birthday)) {
                tvAge.setText("无");
            } else {
                try {
                    // The age is taken from the year part before the first dash, counted
                    // inclusively as current year minus birth year plus one. For example, a birth
                    // year of 1990 with a current year of 2020 shows 31. If the leading part is
                    // not a number, parsing throws and the catch shows 0 instead.
                    String[] ss = entity.birthday.split("-");
                    if (ss != null && ss.length > 0) {
                        int year = Integer.parseInt(ss[0]);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                        String now = simpleDateFormat.format(new Date());
                        int nowYear = Integer.parseInt(now);
                        tvAge.setText((nowYear - year + 1) + "岁");
                    }
                } catch (Exception e) {
                    tvAge.setText("0岁");
                }
            }
        }
    }

    /**
     * 是否关注用户
     */
    private void isAttentMember() {
        IsFollowMemberRequest request = new IsFollowMemberRequest();
        IsFollowMemberParams params = new IsFollowMemberParams();
        params.setfollowPersonId(memberId);
        request.requestBackground(params, new OnResponseListener() {

            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/whetherMember", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                isAttentMember();
                            }
                        }
                    });
                } else {
                    IsFollowMemberResult result1 = (IsFollowMemberResult) result;
                    if (result1 != null && result1.response != null) {
                        // The follow flag is taken from the reply's data whatever its status is,
                        // and the button text is kept in step with it.
                        isAttent = result1.response.data;
                        if (result1.response.data) {
                            btnAddFollow.setText("取消关注");
                        } else {
                            btnAddFollow.setText("关注");
                        }
                    }
                }
            }
        });
    }

    /**
     * 关注用戶
     */
    private void attentMember() {
        AddFollowRequest request = new AddFollowRequest();
        AddFollowParams params = new AddFollowParams();
        params.setmemberId(memberId);
        request.requestBackground(params, new OnResponseListener() {

            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/addattention", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                attentMember();
                            }
                        }
                    });
                } else {
                    AddFollowResult result1 = (AddFollowResult) result;
                    // Only status 0 flips isAttent and the button text; any other outcome leaves
                    // both unchanged and shows a toast.
                    if (result1 != null && result1.response != null && result1.response.status == 0) {
                        isAttent = true;
                        btnAddFollow.setText("取消关注");
                    } else {
                        showToast("关注失败");
                    }
                }
            }
        });
    }

    /**
     * 取消关注用戶
     */
    private void deletAttentMember() {
        DeleteFollowRequest request = new DeleteFollowRequest();
        AddFollowParams params = new AddFollowParams();
        params.setmemberId(memberId);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/deleteAttention", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                deletAttentMember();
                            }
                        }
                    });
                } else {
                    // Unfollowing sends the same params type as following, with the member id, to
                    // a different request.
                    AddFollowResult result1 = (AddFollowResult) result;
                    if (result1 != null && result1.response != null && result1.response.status == 0) {
                        isAttent = false;
                        btnAddFollow.setText("关注");
                    } else {
                        showToast("取消关注失败");
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key, and here it follows the same path as the left title
        // button. The method returns true for every key, so the default back handling never runs
        // and only finish closes the screen.
        if (event.getKeyCode() == 4) {
            if (entity == null) {
                finish();
            } else {
                Log.e("****", "onKeyUp");
                backRefresh();
            }
        }
        return true;
    }

    /**
     * 修改标签
     */
    private void backRefresh() {
        Log.e("****", "backRefresh");
        // A manager without the detail edit permission leaves without any label save.
        if (!UserModel.getInstance().isDetailPermission("plat:platMember:edit")) {
            finish();
        } else {
            // The selected labels are joined with commas in selection order and compared with the
            // stored string, where null counts as empty. For example, selecting A then B gives
            // "A,B": a stored "A,B" just closes the screen, while a stored "A" triggers a save. A
            // different order of the same labels also counts as a change.
            List<LabelEntity> labelEntities = labelFragment.getSelectLabel();
            if (labelEntities != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < labelEntities.size(); i++) {
                    if (i == labelEntities.size() - 1) {
                        sb.append(labelEntities.get(i).tagLabel);
                    } else {
                        sb.append(labelEntities.get(i).tagLabel + ",");
                    }
                }
                String label;
                if (entity.labels == null) {
                    label = "";
                } else {
                    label = entity.labels;
                }
                if (!sb.toString().equals(label)) {
                    modefiy(sb.toString());
                } else {
                    finish();
                }
            } else {
                // With no selection list, a save with empty labels is sent only if labels are
                // currently stored; otherwise the screen closes.
                if (!TextUtils.isEmpty(entity.labels)) {
                    modefiy("");
                } else {
                    finish();
                }
            }

        }
    }

    /**
     * Saves the labels and closes the screen only after success (status 0); if the request fails
     * and no retry follows, or the server refuses the save, the screen stays open.
     */
    private void modefiy(final String label) {
        // The waiting indicator is hidden as the first step of the reply, so it goes away on
        // success and failure alike.
        showWaiting(false);
        AddMemberRequest request = new AddMemberRequest();
        AddMemberParams params = new AddMemberParams();
        params.setid(entity.id);
        params.setlabels(label);
        // Group id and name are sent only when non-empty; any other field of the saved member is
        // not set here.
        if (!TextUtils.isEmpty(entity.memberGroupId)) {
            params.setmemberGroupId(entity.memberGroupId);
        }
        if (!TextUtils.isEmpty(entity.memberGroupName)) {
            params.setmemberGroupName(entity.memberGroupName);
        }
        request.requestBackground(params, new OnResponseListener() {

            @Override
            public void onComplete(boolean isSuccess, RequestResult result) {
                hideWaiting();
                if (!isSuccess) {
                    // A retry reuses the same label string that was computed when the user left,
                    // not a fresh selection.
                    TookenUtils.isCallBackRefresh("/api/v1/saveMember", result, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                modefiy(label);
                            }
                        }
                    });
                } else {
                    AddMemberResult result1 = (AddMemberResult) result;
                    if (result1 != null && result1.response != null && result1.response.status == 0) {
                        finish();
                    } else {
                        showToast("修改失败");
                    }
                }
            }
        });
    }
}
