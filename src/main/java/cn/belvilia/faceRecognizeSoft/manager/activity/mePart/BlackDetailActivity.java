/*
 * Shows one blacklist entry and lets a permitted user delete it. onCreate binds the views, and
 * then initLayout reads the blackId extra, starts the detail request and builds a two-page pager
 * of note and visit-record fragments, while register wires the clicks. When the detail reply
 * arrives, getDetail stores it in entity and initData fills the header views from it. A confirmed
 * delete calls deleteBlack, which on success posts a Delete_Black_Success event carrying the id
 * and closes the screen. Both requests are sent again when TookenUtils reports a refresh.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.fragment.black.BlackNoteFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.black.BlackRecordFragment;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.blackDetail.GetBlackDetailResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteBlack.DeleteBlackParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteBlack.DeleteBlackRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.deleteBlack.DeleteBlackResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BlackDetailActivity extends BaseActivity {

    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.passenger)
    TextView passenger;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvLastVisit)
    TextView tvLastVisit;
    @Bind(R.id.tvVisitCount)
    TextView tvVisitCount;
    @Bind(R.id.member_tab)
    PagerSlidingTabStrip memberTab;
    @Bind(R.id.member_viewpager)
    ViewPager memberViewpager;

    /**
     * Filled only by a successful detail reply. It is null before that or when the reply has no
     * data, and initData and the head-photo click do nothing while it is null.
     */
    private BlackMemberEntity entity;
    /**
     * Read from the blackId intent extra. It stays null when the intent has no extras, in which
     * case no detail is requested and deleteBlack sends nothing.
     */
    private String blackId;
    private BlackNoteFragment noteFragment;
    private BlackRecordFragment recordFragment;
    private ArrayList<Fragment> fragments;
    private MyProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /* header 的 tab 文本标题 */
    private String[] sTitle = {"便签", "到访记录"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.black_detail_layout);
        // Binding must come before initLayout and register, because both of them use the bound
        // view fields.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the detail reply arrives, or when the entry has no photo path, a tap on
                // the head does nothing.
                if (entity != null && !TextUtils.isEmpty(entity.photoAbs)) {
                    DefaultUtils.showBigHeadDialog(BlackDetailActivity.this, entity.photoAbs);
                }
            }
        });
        this.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlackDetailActivity.this.finish();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the delete permission the button click is ignored, with no dialog and no
                // message.
                if (UserModel.getInstance().isPermission("plat:platBlacklist:del")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BlackDetailActivity.this, R.style.dialog);
                    builder.setTitle("删除黑名单");
                    builder.setMessage("确定删除黑名单吗?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteBlack();
                        }
                    });
                    // The cancel button only closes the dialog; no request is sent.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });


    }


    private void deleteBlack() {
        if (blackId != null) {
            DeleteBlackRequest request = new DeleteBlackRequest();
            request.requestBackground(new DeleteBlackParams().setid(blackId), new OnResponseListener() {
                @Override
                public void onComplete(boolean isSuccess, RequestResult requestResult) {
                    // On a failed request, TookenUtils decides from the result and this endpoint
                    // path whether to refresh. When its callback reports true, the whole delete is
                    // sent again, so one confirmation can lead to more than one request.
                    if (!isSuccess) {
                        TookenUtils.isCallBackRefresh("/api/v1/blacklist/delete", requestResult, new TookenUtils.IsRefreshCallBack() {
                            @Override
                            public void reresh(boolean isboo) {
                                if (isboo) {
                                    deleteBlack();
                                }
                            }
                        });
                    } else {
                        DeleteBlackResult result = (DeleteBlackResult) requestResult;
                        // Only a response status of 0 counts as deleted. A null result or
                        // response, or any other status, shows the failure toast and keeps the
                        // screen open.
                        if (result != null && result.response != null && result.response.status == 0) {
                            showToast("删除成功");
                            // 发送删除成功消息
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.Delete_Black_Success, blackId));
                            // BlackListActivity handles the event posted above by removing the row
                            // with the same id and reloading from page 1, so finishing here
                            // returns to a list without this entry.
                            BlackDetailActivity.this.finish();
                        } else {
                            showToast("删除失败");
                        }
                    }
                }
            });
        }
    }


    private void initLayout() {
        this.setTitle("黑名单详情");
        this.setLeftDrable(R.drawable.manager_back);
        // getDetail is started only when the intent carries extras. Both fragments below still
        // receive blackId, which is null if the intent had none.
        if (getIntent() != null && getIntent().getExtras() != null) {
            blackId = getIntent().getStringExtra("blackId");
            getDetail();
        }
        fragments = new ArrayList<>();
        noteFragment = new BlackNoteFragment();
        noteFragment.setBlackId(blackId);

        recordFragment = new BlackRecordFragment();
        recordFragment.setBlackId(blackId);  // 设置到访记录需要的 黑名单id

        fragments.add(noteFragment);
        fragments.add(recordFragment);

        mFragmentPagerAdapter = new MyProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        memberViewpager.setAdapter(mFragmentPagerAdapter);
        memberViewpager.setCurrentItem(0);
        // A limit of 3 is more than the two pages, so both fragments stay created while the user
        // switches tabs.
        memberViewpager.setOffscreenPageLimit(3);

        memberTab.setViewPager(memberViewpager);
        // The count of 2 matches the two fragments added above and the two entries of sTitle.
        memberTab.setItemCount(2);
        memberTab.setTextColor(getResources().getColor(R.color.manager_main_txt));
        memberTab.setDividerColor(getResources().getColor(R.color.transparent));
        memberTab.setIndicatorColor(getResources().getColor(R.color.manager_red));
        memberTab.setIndicatorHeight(5);
        memberTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));

    }

    private void initData() {
        if (entity != null) {
            // Loads entity.photoAbs center-cropped into the circular head view; the head click
            // opens the same path in the large-photo dialog.
            Glide.with(this).load(entity.photoAbs).centerCrop().into(ivHead);
            // Appending an empty string turns the value into a String, so a null name is displayed
            // as the text null.
            name.setText(entity.name + "");
            // Sex codes: 1 shows 男, 2 shows 女, and any other value, including 0, shows 未知.
            if (entity.sex == 1) {
                tvSex.setText("男");
            } else if (entity.sex == 2) {
                tvSex.setText("女");
            } else {
                tvSex.setText("未知");
            }

            if (TextUtils.isEmpty(entity.lastVisitDate)) {
                tvLastVisit.setText("暂无");
            } else {
                tvLastVisit.setText(entity.lastVisitDate);
            }
            // The visit count gets a 次 suffix, so a value of 5 is displayed as 5次.
            tvVisitCount.setText(entity.visitNum + "次");
            if (TextUtils.isEmpty(entity.birthday)) {
                tvAge.setText("无");
            } else {
                try {
                    // Only the text before the first '-' is read as the birth year; the rest of
                    // the birthday is ignored.
                    String[] ss = entity.birthday.split("-");
                    if (ss != null && ss.length > 0) {
                        int year = Integer.parseInt(ss[0]);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                        String now = simpleDateFormat.format(new Date());
                        int nowYear = Integer.parseInt(now);
                        // Age is the difference in calendar years plus one. A birth year ten years
                        // before the current year shows 11岁, whether or not the birthday has
                        // already passed this year.
                        tvAge.setText((nowYear - year + 1) + "岁");
                    }
                } catch (Exception e) {
                    // A first segment that is not a number makes parseInt throw, and the age then
                    // reads 0岁.
                    tvAge.setText("0岁");
                }

            }
            passenger.setText(entity.labels + "");
        }
    }

    private void getDetail() {
        GetBlackDetailRequest request = new GetBlackDetailRequest();
        request.requestBackground(new GetBlackDetailParams().setid(blackId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // As in deleteBlack, a failed request goes to TookenUtils with this endpoint path,
                // and the detail request is sent again in full when its callback reports true.
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/blacklist/getById", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getDetail();
                            }
                        }
                    });
                } else {
                    // The user may have left before the reply came; Glide refuses a destroyed activity.
                    if (isFinishing()) {
                        return;
                    }
                    GetBlackDetailResult result = (GetBlackDetailResult) requestResult;
                    // A reply without data leaves entity null and the views as laid out, so the
                    // head click stays inactive.
                    if (result != null && result.response != null && result.response.data != null) {
                        entity = result.response.data;
                        initData();
                    }
                }

            }
        });
    }

    /**
     * 给 ViewPager 填充 Fragment 的 adapter
     */
    public class MyProjectFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the list built in initLayout, with the note fragment at 0 and the record fragment
         * at 1. Only the two-argument constructor sets it.
         */
        private ArrayList<Fragment> fragmentsList;

        public MyProjectFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyProjectFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            fragmentsList = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from sTitle by the same index as getItem: position 0 is 便签 for the note
            // fragment, and position 1 is 到访记录 for the record fragment.
            return sTitle[position];
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already created in initLayout. FragmentPagerAdapter asks for it
            // only when no fragment for that position is attached to the FragmentManager.
            return fragmentsList.get(position);

        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to PagerAdapter, whose default reports every page as unchanged, so
            // notifyDataSetChanged does not replace the existing fragments.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }


}
