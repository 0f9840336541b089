/*
 * Builds a two-page analysis screen whose tabs switch between a visitor-flow fragment and a member
 * fragment. onCreateView inflates the layout and binds dataTab and dataPager. findView then
 * creates both child fragments, hands them to the pager through the inner adapter and links the
 * tab strip to that pager. registerListener runs last and adds the page-change hook. Chart refresh
 * events reach both children through onEvent, and onDestroyView unbinds the views.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.fragment.data.DataMemberFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.data.DataVisitFlowFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 数据中心
 */
public class ManagerDataFragment extends BaseFragment {

	@Bind(R.id.data_tab)
	PagerSlidingTabStrip dataTab;
	@Bind(R.id.data_pager)
	ViewPager dataPager;
	/**
	 * Titles are read by position in getPageTitle, so their order and count must match the
	 * fragments list: index 0 is visit flow and index 1 is member.
	 */
	private String[] sTitle = new String[] { "客流分析", "会员分析"};
	private ArrayList<Fragment> fragments;
	private MyProjectFragmentPagerAdapter mFragmentPagerAdapter;
	private DataVisitFlowFragment fragment1;
	private DataMemberFragment fragment3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent and stored in content, which is inherited from BaseFragment
		// and passed to the helper methods.
		content = LayoutInflater.from(getActivity()).inflate(R.layout.manager_data_fragment_layout, null);
		// Binding must come before findView and registerListener, because both dereference dataTab
		// and dataPager.
		ButterKnife.bind(this, content);
		findView(content);
		registerListener(content);
		return content;
	}

	private void registerListener(View content) {
		dataTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){}
			@Override
			public void onPageScrollStateChanged (int state){}
			@Override
			public void onPageSelected (int position){
				// Reapplies the same main and gray text colors that findView sets, on every page
				// change.
				dataTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
			}
		});
	}

	private void findView(View content) {
        setTitle("数据分析");
		fragments = new ArrayList<Fragment>();
		fragment1 = new DataVisitFlowFragment();
		fragment3 = new DataMemberFragment();
		fragments.add(fragment1);
		fragments.add(fragment3);
		// Built on the activity's fragment manager and sharing the fragments list, so getCount
		// reports 2.
		mFragmentPagerAdapter = new MyProjectFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
		dataPager.setAdapter(mFragmentPagerAdapter);
		dataPager.setCurrentItem(0);
		// The count of 2 matches the two fragments and the two titles.
		dataTab.setItemCount(2);
		dataTab.setViewPager(dataPager);
		dataTab.setTextColor(getResources().getColor(R.color.manager_main_txt));
		dataTab.setDividerColor(getResources().getColor(R.color.transparent));
		dataTab.setIndicatorColor(getResources().getColor(R.color.manager_red));
		dataTab.setIndicatorHeight(3);
		dataTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
		
	}

	public class MyProjectFragmentPagerAdapter extends FragmentPagerAdapter {  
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
        	// The pager bounds position by getCount; with 2 fragments and 2 titles, position 1
        	// returns the second title.
        	return sTitle[position];
        }  
          
        @Override  
        public int getCount() {  
            return this.fragmentsList.size();  
        }  
  
        @Override  
        public Fragment getItem(int position) {  
            return this.fragmentsList.get(position);  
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

	@Override
	public void onEvent(MessageEvent event) {
		switch (event.EventType) {
			case MessageEvent.Refresh_chart_data:
				// The null checks cover events that arrive before findView has created the
				// children. refresh runs directly on the thread that delivered the event.
				if(fragment1 != null){
					fragment1.refresh();
				}
				if(fragment3 != null){
					fragment3.refresh();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields after the view hierarchy is torn down.
		ButterKnife.unbind(this);
	}
}
