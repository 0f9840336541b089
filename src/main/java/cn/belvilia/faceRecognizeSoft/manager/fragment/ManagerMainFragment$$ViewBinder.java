/*
 * Connects the dashboard fragment's tab strip, pager and date label to their views. Clicks on the
 * date label go to the fragment's onClick through a listener that filters rapid repeat clicks.
 * unbind drops all three view references.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

public class ManagerMainFragment$$ViewBinder<T extends ManagerMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'");
    target.mainTab = finder.castView(view, R.id.main_tab, "field 'mainTab'");
    view = finder.findRequiredView(source, R.id.main_pager, "field 'mainPager'");
    target.mainPager = finder.castView(view, R.id.main_pager, "field 'mainPager'");
    // The label is both a bound field and a click source, so one lookup serves both the cast and
    // the listener registration.
    view = finder.findRequiredView(source, R.id.tvTimeSelect, "field 'tvTimeSelect' and method 'onClick'");
    target.tvTimeSelect = finder.castView(view, R.id.tvTimeSelect, "field 'tvTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mainTab = null;
    target.mainPager = null;
    target.tvTimeSelect = null;
  }
}
