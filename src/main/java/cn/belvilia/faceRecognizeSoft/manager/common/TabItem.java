/*
 * Base for one bottom-bar tab: a subclass's init() fills in the name, icon, action id and fragment
 * and calls loadView, which styles the matching RadioButton in the bar and keeps its id so a
 * checked id can be traced back to this tab.
 */
package cn.belvilia.faceRecognizeSoft.manager.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import cn.belvilia.faceRecognizeSoft.manager.BaseFragment;

public abstract class TabItem {
	private View itemView;
	public String actionId;
	public String tabName;
	public int tabIcon;
	public View tabBarView;
	public int viewId = 0;
	public BaseFragment fragment;

	public abstract void init();

	/**
	 * init() runs inside this constructor after tabBarView is set, so a subclass's own field
	 * initializers have not run yet when it executes.
	 */
	public TabItem(View tab) {
		tabBarView = tab;
		init();
	}

	/**
	 * Reads tabName and tabIcon, so init() must set them before calling this; show sets the
	 * checked state, and the icon is drawn above the text at its minimum size. Returns null in
	 * every case.
	 */
	public View loadView(Context context, int id, boolean show) {
		if (tabBarView != null) {
			viewId = id;
			itemView = tabBarView.findViewById(id);
			itemView.setVisibility(View.VISIBLE);
			RadioButton radioButton = (RadioButton) itemView;
			if (radioButton != null) {
				radioButton.setText(tabName);
				radioButton.setChecked(show);
				Drawable drawable = context.getResources().getDrawable(tabIcon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				radioButton.setCompoundDrawables(null, drawable, null, null);
			}
		}
		return null;
	}

	public BaseFragment getFragment() {
		return fragment;
	}
}
