/*
 * Shows two swipeable appointment lists, today's and all of them, under a tab strip, with a search
 * action in the title bar and an add icon. onCreateView binds the views. findView then builds the
 * two page fragments, hands them to a pager adapter and links the tab strip to the pager, and
 * registerListener attaches the search click and the page-change handling. The adapter reads page
 * titles from sTitle by position, so the fragment list and the title array must stay the same
 * length. Tapping the add icon opens AddPtmActivity.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.AddPtmActivity;
import cn.belvilia.faceRecognizeSoft.manager.activity.ptm.PtmSearchActivity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.PhoneInfo;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ptm.AllPtmFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ptm.TodayPtmFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ManagerPtmFragment extends BaseFragment {

    @Bind(R.id.project_tab)
    PagerSlidingTabStrip projectTab;
    @Bind(R.id.project_viewpager)
    ViewPager projectViewpager;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    /**
     * Serves pages from the list it is given, and titles from the outer sTitle array at the same
     * index.
     */
    public class MyProjectFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentsList;

        /**
         * Leaves fragmentsList unset, yet getCount and getItem read it, so findView uses the
         * two-argument constructor.
         */
        public MyProjectFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        public MyProjectFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives the today title and position 1 the all title, so a third fragment
            // would need a third title.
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

        /**
         * Defers to the base adapter for both position lookup and page creation, adding no
         * behaviour of its own.
         */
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
     * Tab titles meaning today's appointments and all appointments, in the same order as the
     * fragments added in findView.
     */
    private String[] sTitle = new String[] {"今日预约","所有预约"};
    private MyProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private ArrayList<Fragment> fragments;
    private TodayPtmFragment fragment1;
    private AllPtmFragment fragment2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the content field inherited from BaseFragment with no parent. Binding
        // comes first because findView and registerListener both use projectTab and
        // projectViewpager.
        content= LayoutInflater.from(getActivity()).inflate(R.layout.manager_ptm_fragment_layout,null);
        ButterKnife.bind(this,content);
        findView(content);
        registerListener(content);

        return content;
    }
    private void registerListener(View content){
        // The right-hand title view, given a search icon in findView, opens PtmSearchActivity.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PtmSearchActivity.class));
            }
        });
        projectTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection repeats the two-colour setTextColor call that ends findView.
                projectTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void findView(View content){

        setTitle("预约管理");
        setRightDrable(R.drawable.manager_search_icon);
        fragments = new ArrayList<>();
        fragment1 = new TodayPtmFragment();
        fragment2 = new AllPtmFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The adapter takes the activity's support fragment manager and this list, which holds two
        // entries to match the two titles in sTitle.
        mFragmentPagerAdapter = new MyProjectFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        projectViewpager.setAdapter(mFragmentPagerAdapter);
        projectViewpager.setCurrentItem(0);

        // The item count of 2 here and the 2 passed to setIndexCount match the two fragments in
        // the pager.
        projectTab.setItemCount(2);
        projectTab.setViewPager(projectViewpager);
        projectTab.setTextColor(getResources().getColor(R.color.manager_main_txt));
        projectTab.setDividerColor(getResources().getColor(R.color.transparent));
        projectTab.setIndicatorColor(getResources().getColor(R.color.manager_red));
        projectTab.setIndicatorHeight(5);
        projectTab.setIndexCount(PhoneInfo.getInstance().getScrentWidth(), 2);
        projectTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
    }

    @Override
    public void onEvent(MessageEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three bound views, so they are null once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ivAdd)
    public void onClick() {

        // Reached through the add icon's debouncing click listener.
        startActivity(new Intent(getActivity(), AddPtmActivity.class));
    }
}
