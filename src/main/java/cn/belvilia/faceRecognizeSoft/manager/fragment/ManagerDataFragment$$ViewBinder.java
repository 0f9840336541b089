/*
 * Wires the data-center fragment's tab strip and pager to their layout views: bind looks up each
 * id as a required view and casts it into the matching field, and unbind clears both fields once
 * the fragment's views are gone.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

public class ManagerDataFragment$$ViewBinder<T extends ManagerDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.data_tab, "field 'dataTab'");
    target.dataTab = finder.castView(view, R.id.data_tab, "field 'dataTab'");
    view = finder.findRequiredView(source, R.id.data_pager, "field 'dataPager'");
    target.dataPager = finder.castView(view, R.id.data_pager, "field 'dataPager'");
  }

  @Override public void unbind(T target) {
    target.dataTab = null;
    target.dataPager = null;
  }
}
