/*
 * Builds and drives the five-tab bottom bar of the manager screen. initTabBar must come first: it
 * stores the activity, creates the tabs in a fixed order whose positions 0 to 4 the other methods
 * rely on, and then attaches the checked-change listener. When a radio button is checked, the
 * listener finds the tab whose viewId matches and hands that tab's fragment to the activity's
 * setContentFragment. lastItem keeps the last tab shown.
 */
package cn.belvilia.faceRecognizeSoft.manager.common;

import android.view.View;

import cn.belvilia.faceRecognizeSoft.manager.ManagerMainActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerDataFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMainFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMeFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerMemberFragment;
import cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerPtmFragment;
import cn.belvilia.faceRecognizeSoft.manager.widget.NestRadioGroup;

import java.util.ArrayList;

public class TabManager {
	private ManagerMainActivity mainActivity;
	private TabItem lastItem;
	public ArrayList<TabItem> tabItems;

	public void initTabBar(ManagerMainActivity mainActivity,
			View tabBarView) {
		// Must be set before initTab, because each tab's init() passes mainActivity to loadView.
		this.mainActivity = mainActivity;
		tabItems = new ArrayList<TabItem>();
		initTab(tabBarView);
		// The listener is attached after the tabs are built, so checking tab_item_1 during setup
		// fires no change; that is why loadFirstTab shows the first fragment itself.
		initListener(tabBarView);
	}

	public void loadFirstTab() {
		// Passes false where the listener passes true; call this only after initTabBar, since
		// tabItems is null before then.
		mainActivity.setContentFragment(tabItems.get(0).getFragment(), false);
		tabItems.get(0).getFragment().setOnBackKeyFinish(false);
		String id = tabItems.get(0).actionId;
		lastItem = tabItems.get(0);
	}

	/** 根据Index跳转到TabItem */
	public void loadTabItem(int index, View radioGroup) {
		NestRadioGroup group = (NestRadioGroup) radioGroup;
		// Only positions 2 and 3 are handled; for example, index 2 checks tab_item_3, whose tab
		// holds ManagerMemberFragment, and any other index does nothing. Only the button is
		// checked here; any content change comes through the listener set in initListener.
		if (index == 2) {
			tabItems.get(index).getFragment().setOnBackKeyFinish(false);
			group.check(R.id.tab_item_3);
		} else if (index == 3) {
			tabItems.get(index).getFragment().setOnBackKeyFinish(false);
			group.check(R.id.tab_item_4);
		}
	}

	/** 根据【底部栏】的checkedId获取底部栏的TabItem实例对象 */
	private TabItem getTabItemByCheckId(int checkId) {

		// Linear scan over the tabs; returns null for an id that no tab claimed, and the listener
		// treats that as nothing to do.
		for (TabItem tabItem : tabItems) {
			if (tabItem.viewId == checkId) {
				return tabItem;
			}
		}
		return null;
	}

	private void initListener(View radioGroup) {

		NestRadioGroup rg = (NestRadioGroup) radioGroup;
		rg.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(NestRadioGroup group, int checkedId) {

				// 1、根据checkedId取出tabItem
				TabItem tabItem = getTabItemByCheckId(checkedId);
				if (tabItem == null) {
					return;
				}

				// 2、把对应的 fragment 显示到内容区

				tabItem.getFragment().setOnBackKeyFinish(false);
				mainActivity.setContentFragment(tabItem.getFragment(), true);
				String id = tabItem.actionId;
				lastItem = tabItem;
			}

		});

	}

	private void initTab(View tabBarView) {

		// The order of the adds fixes each tab's index; every init sets the name and icon before
		// loadView reads them, and only the first tab starts checked.
		tabItems.add(new TabItem(tabBarView) {

			@Override
			public void init() {
				actionId = "";
				tabName = "动态";
				tabIcon = R.drawable.main_tab_main_selector;
				loadView(mainActivity, R.id.tab_item_1, true);
				fragment = new ManagerMainFragment();
			}
		});
		tabItems.add(new TabItem(tabBarView) {

			@Override
			public void init() {
				actionId = "";
				tabName = "预约管理";
				tabIcon = R.drawable.main_tab_door_selector;
				loadView(mainActivity, R.id.tab_item_2, false);
				fragment = new ManagerPtmFragment();
			}
		});
		tabItems.add(new TabItem(tabBarView) {

			@Override
			public void init() {
				actionId = "";
				tabName = "会员管理";
				tabIcon = R.drawable.main_tab_manager_selector;
				loadView(mainActivity, R.id.tab_item_3, false);
				fragment = new ManagerMemberFragment();
			}
		});
		tabItems.add(new TabItem(tabBarView) {

			@Override
			public void init() {
				actionId = "";
				tabName = "数据分析";
				tabIcon = R.drawable.main_tab_message_selector;
				loadView(mainActivity, R.id.tab_item_4, false);
				fragment = new ManagerDataFragment();
			}
		});
		tabItems.add(new TabItem(tabBarView) {

			@Override
			public void init() {
				actionId = "";
				tabName = "我的";
				tabIcon = R.drawable.main_tab_me_selector;
				loadView(mainActivity, R.id.tab_item_5, false);
				fragment = new ManagerMeFragment();
			}
		});
	}

}
