/*
 * Shows a three-page dashboard of daily, weekly and monthly chart fragments. The left header text
 * opens an organization picker, the right header opens messages, and a date label opens a date
 * picker. findView fills the header from the UserModel singleton, sets the date label from
 * calendar and builds the pager; registerListener then attaches the header and tab listeners.
 * Events from onEvent are posted to myHandler, which either refreshes the three charts or shows or
 * hides the right menu. The calendar field is shared by the label, the picker's starting value and
 * the picker's callback.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MessageActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartMonthFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartWeekFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.OrgSeleDialog;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ManagerMainFragment extends BaseFragment{
	
	@Bind(R.id.main_tab)
	PagerSlidingTabStrip mainTab;
	@Bind(R.id.main_pager)
	ViewPager mainPager;
	/**
	 * Read by index in getPageTitle, so the order (0 day, 1 week, 2 month) must match the
	 * fragments list built in findView.
	 */
	private String[] sTitle = new String[] { "本日", "本周", "本月"};
	private ArrayList<Fragment> fragments;
	private MyProjectFragmentPagerAdapter mFragmentPagerAdapter;
	private MainChartFragment fragment1;
	private MainChartWeekFragment fragment2;
	private MainChartMonthFragment fragment3;
	@Bind(R.id.tvTimeSelect) TextView tvTimeSelect;
	DateFormat format = DateFormat.getDateTimeInstance();
	/**
	 * Starts at the current moment; the date picker later overwrites only its year, month and day.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	private OrgSeleDialog orgDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		content = LayoutInflater.from(getActivity()).inflate(R.layout.manager_main_fragment_layout, null);
		ButterKnife.bind(this,content);
		findView(content);
		registerListener(content);
		return content;
	}

	private void registerListener(View content) {
		getLeftTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Created on the first tap and reused for later taps.
				if (orgDialog == null) {
					orgDialog = new OrgSeleDialog(getActivity(), R.style.dialog);
				}
				orgDialog.showPop(getActivity(), new OrgSeleDialog.OrgSeleDialogListener() {
					@Override
					public void getCallBack(String orgIds, String orgNames) {
						// The callback passes the selected ids and names; the header shows the
						// names, and each chart reloads with both.
						getLeftTextView().setText(orgNames);
						// 刷新页面
						fragment1.refreshData(orgIds, orgNames);
						fragment2.refreshData(orgIds, orgNames);
						fragment3.refreshData(orgIds, orgNames);
					}
				});
			}
		});
		getRightTextView().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						startActivity(new Intent(getActivity(),MessageActivity.class));
					}
				}
		);
		mainTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){}
			@Override
			public void onPageScrollStateChanged (int state){}
			@Override
			public void onPageSelected (int position){
				mainTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
			}
		});
	}

	private void findView(View content) {
		// If the login entity is absent, the header keeps its previous text.
		if (UserModel.getInstance().getLoginEntity() != null) {
			setLeftTxt(UserModel.getInstance().getLoginEntity().orgName);
		}
		// The picker is disabled only when the list exists and is empty; a null list or a list
		// with entries enables it and shows the selector icon.
		if (UserModel.getInstance().getOrgEntityList() != null && UserModel.getInstance().getOrgEntityList().size() <= 0) {
			getLeftTextView().setEnabled(false);
		} else {
			getLeftTextView().setEnabled(true);
			getLeftImageView().setBackgroundResource(R.drawable.manager_select);
		}
		setRightDrable(R.drawable.manage_message_icon);
		// Calendar months count from 0, so the displayed month adds 1: month index 0 shows as 1.
		tvTimeSelect.setText(calendar.get(Calendar.YEAR)+"."+(calendar.get(Calendar.MONTH)+1)+"."+calendar.get(Calendar.DAY_OF_MONTH));
		fragments = new ArrayList<>();
		fragment1 = new MainChartFragment();
		fragment2 = new MainChartWeekFragment();
		fragment3 = new MainChartMonthFragment();
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		mFragmentPagerAdapter = new MyProjectFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
		mainPager.setAdapter(mFragmentPagerAdapter);
		mainPager.setCurrentItem(0);
		mainTab.setItemCount(3);
		mainTab.setViewPager(mainPager);
		// A limit of 3 with three pages keeps every chart page retained, so switching tabs does
		// not recreate them.
		mainPager.setOffscreenPageLimit(3);
		mainTab.setTextColor(getResources().getColor(R.color.manager_main_txt));
		mainTab.setDividerColor(getResources().getColor(R.color.transparent));
		mainTab.setIndicatorColor(getResources().getColor(R.color.manager_red));
		mainTab.setIndicatorHeight(3);
		mainTab.setTextColor(getResources().getColor(R.color.manager_main_txt),getResources().getColor(R.color.manager_gray_txt));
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

	/**
	 * A Handler built without a Looper binds to the thread that constructs the fragment, so
	 * handleMessage runs there whichever thread called onEvent.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MessageEvent.Refresh_chart_data:
					if(fragment1 != null){
						fragment1.refreshData();
					}
					if(fragment2 != null){
						fragment2.refreshData();
					}
					if(fragment3 != null){
						fragment3.refreshData();
					}
					break;
				case MessageEvent.Message_Notify:
					Log.e("*****main","Message_Notify");
					// For this event type, obj must be a Boolean; any other type fails the cast.
					boolean boo = (Boolean) msg.obj;
					if(boo){
						getRightMenu().setVisibility(View.VISIBLE);
					}else{
						getRightMenu().setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		}
	};
	@Override
	public void onEvent(MessageEvent event) {
		// The event type becomes msg.what and its payload becomes msg.obj, which the switch in
		// handleMessage reads.
		myHandler.obtainMessage(event.EventType,event.obj).sendToTarget();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.tvTimeSelect) public void onClick(View view) {
        switch (view.getId()) {
			case R.id.tvTimeSelect:
				// theme 3: holo light
				DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), 3, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						tvTimeSelect.setText(year+"."+(month+1)+"."+dayOfMonth);
						// Stored back into calendar so the next time the dialog opens it starts on
						// this date.
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, month);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
				datePickerDialog.show();

				break;
			default:
				break;
        }
	}
}
