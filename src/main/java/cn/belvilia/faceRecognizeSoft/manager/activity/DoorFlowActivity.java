/*
 * Shows store visitor flow for the current day, week or month, split into a stranger tab and a
 * member tab. onCreate binds the views. initLayout then reads the period, flow kind and store id
 * from the intent and builds the title. It creates two StoreVisitFlowFragment pages that are set
 * up the same way except for the member flag, wires them into the pager and tab strip, and starts
 * the count request. On success, refreshCount appends the returned counts to the tab labels and
 * the title. The label array sTitle and the title string are shared by these steps and by the
 * pager adapter, which reads its page titles from sTitle.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.StoreVisitFlowFragment;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreMemberFlowCountRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreMemberFlowCountResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.storeFlow.GetStoreMemberFlowParams;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DoorFlowActivity extends BaseActivity {

    //标题(陌生访客)
    private String[] sTitle = {"陌生访客", "会员访客"};

    /**
     * Local period codes, read from the "currentType" extra and forwarded to both fragments. They
     * differ from the server's timeType values, which getFlowCount maps to "1", "7" and "30".
     */
    private final int day = 0;
    private final int week = 1;
    private final int month = 2;

    private int currentType = day;//显示类型，天、星期、月 0,1,2
    private boolean isFlow = true;//是否进店客流
    private StoreVisitFlowFragment fragment1, fragment2;//顾客流
    private MainChartPencentEntity entity;//客流数量
    private String title;  //标题
    private String visitDateStr;//访问日期
    private String orgId;//门店ID，不传默认当前登陆的门店

    //客流
    @Bind(R.id.data_tab)
    PagerSlidingTabStrip dataTab;
    @Bind(R.id.data_pager)
    ViewPager dataPager;
    //表单
    private ArrayList<Fragment> fragments;
    /**
     * viewpagerAdapter
     */
    private MyProjectFragmentPagerAdapter mFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_flow_layout);
        // Must run before initLayout, which uses dataTab and dataPager.
        ButterKnife.bind(this);
        initLayout();
        register();
    }


    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLayout() {
        if (getIntent() != null) {
            // Without the extras, the defaults are the day period and entering flow. orgId stays
            // null, and getFlowCount treats null as "use the logged-in store".
            currentType = getIntent().getIntExtra("currentType", day);
            isFlow = getIntent().getBooleanExtra("isFlow", true);
            orgId = getIntent().getStringExtra("orgId");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        visitDateStr = simpleDateFormat.format(new Date());
        // Any currentType other than day or week takes the month titles.
        if (currentType == day) {
            if (isFlow) {
                title = "本日进店客流";
            } else {
                title = "本日排重客流";
            }
        } else if (currentType == week) {
            if (isFlow) {
                title = "本周进店客流";
            } else {
                title = "本周排重客流";
            }

        } else {
            if (isFlow) {
                title = "本月进店客流";
            } else {
                title = "本月排重客流";
            }
        }
        setTitle(title);
        setLeftDrable(R.drawable.manager_back);
        //客流
        fragments = new ArrayList<>();
        fragment1 = new StoreVisitFlowFragment();
        fragment2 = new StoreVisitFlowFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // Both pages share the period, flow kind and store id. Only setMember differs: false for
        // the stranger page at index 0, true for the member page at index 1, matching the order of
        // sTitle.
        fragment1.setCurrentType(currentType);
        fragment1.setFlow(isFlow);
        fragment1.setMember(false);
        fragment1.setOrgId(orgId);
        fragment2.setCurrentType(currentType);
        fragment2.setFlow(isFlow);
        fragment2.setMember(true);
        fragment2.setOrgId(orgId);
        mFragmentPagerAdapter = new MyProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        dataPager.setAdapter(mFragmentPagerAdapter);
        dataPager.setCurrentItem(0);
        // Two items, matching the two fragments and the two labels.
        dataTab.setItemCount(2);
        dataTab.setViewPager(dataPager);
        dataTab.setTextColor(getResources().getColor(R.color.manager_main_txt));
        dataTab.setDividerColor(getResources().getColor(R.color.transparent));
        dataTab.setIndicatorColor(getResources().getColor(R.color.manager_red));
        dataTab.setIndicatorHeight(3);
        dataTab.setTextColor(getResources().getColor(R.color.manager_main_txt), getResources().getColor(R.color.manager_gray_txt));
        // Runs last, so the title built above already exists when refreshCount extends it.
        getFlowCount();
    }


    /**
     * 刷新标题显示数量
     */
    private void refreshCount() {
        // Each positive count is appended in parentheses. For example, a strangerNum of 3 turns
        // the first label into its text followed by "(3)". Zero counts leave the labels unchanged.
        // The suffixes are stored back into sTitle and title, so a later call adds a further
        // suffix to them.
        if (entity != null) {
            int totalNum = entity.totalNum;
            int memberNum = entity.memberNum;
            int visitNum = entity.strangerNum;

            if (visitNum > 0) {
                sTitle[0] += "(" + visitNum + ")";
            }

            if (memberNum > 0) {
                sTitle[1] += "(" + memberNum + ")";
            }

            // The title and the tab strip are pushed to the screen only when totalNum is positive.
            // Otherwise the label changes made above stay in sTitle, where getPageTitle reads
            // them.
            if (totalNum > 0) {
                title += "(" + totalNum + ")";
                setTitle(title);
                dataTab.setTextRefresh(sTitle);
            }
        }
    }

    /**
     * 获取客流数量
     */

    private void getFlowCount() {
        GetStoreMemberFlowCountRequest request = new GetStoreMemberFlowCountRequest();
        GetStoreMemberFlowParams params = new GetStoreMemberFlowParams();
        // An empty or null orgId falls back to the logged-in store's id. With no login entity, no
        // orgId is set on the params.
        if (TextUtils.isEmpty(orgId)) {
            if(UserModel.getInstance().getLoginEntity() != null)
                params.setorgId(UserModel.getInstance().getLoginEntity().orgId);
        } else {
            params.setorgId(orgId);
        }
        params.setvisitDateStr(visitDateStr + "");

        //当时间类型是，0天，1周，2月
        if (currentType == day) {
            params.settimeType("1");//1：天7:周30:月
        } else if (currentType == month) {
            params.settimeType("30");//1：天7:周30:月
        } else {
            params.settimeType("7");//1：天7:周30:月
        }
        if (isFlow) {
            //进店客流
            params.setvisitType("1");//1进店客流2重复排重客流
        } else {
            //排重客流
            params.setvisitType("2");//1进店客流2重复排重客流
        }
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // On failure, the result is passed with the endpoint path to TookenUtils. When its
                // callback reports true, the whole request is sent again with freshly built
                // params; nothing else is done on this path.
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/customer/getVistorCount", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getFlowCount();
                            }
                        }
                    });
                    return;
                }
                GetStoreMemberFlowCountResult result = (GetStoreMemberFlowCountResult) requestResult;
                // Counts are applied only when the result, its response and its data are all
                // present. Otherwise the labels stay as they are.
                if (result != null && result.response != null && result.response.data != null) {
                    entity = result.response.data;
                    refreshCount();
                }
            }
        });
    }


    /**
     * viewpager的Adapter，通过getPageTitle提供标题
     */
    public class MyProjectFragmentPagerAdapter extends FragmentPagerAdapter {


        /**
         * Set only by the two-argument constructor. getCount and getItem read it, so an adapter
         * made with the one-argument constructor has no list.
         */
        private ArrayList<Fragment> fragmentsList;

        public MyProjectFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyProjectFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragmentsList = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions index straight into sTitle, which has two entries, so the pager must hold
            // at most two pages.
            return sTitle[position];
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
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
     * handler 接收订阅消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The switch has only a default branch, so every message arrives here with no per-type
            // handling.
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public void onEvent(MessageEvent event) {
        // Passes the event's type and object to the handler. Because the handler was created
        // without a looper argument, it receives them on the thread that created the activity.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

}
