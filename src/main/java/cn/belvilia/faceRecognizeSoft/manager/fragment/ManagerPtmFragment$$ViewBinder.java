/*
 * Connects ManagerPtmFragment's tab strip, pager and add icon to their views under a given source,
 * and sets those three fields back to null on unbind. A click on the add icon goes through a
 * debouncing listener to the fragment's onClick.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class ManagerPtmFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.ManagerPtmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.project_tab, "field 'projectTab'");
    target.projectTab = finder.castView(view, R.id.project_tab, "field 'projectTab'");
    view = finder.findRequiredView(source, R.id.project_viewpager, "field 'projectViewpager'");
    target.projectViewpager = finder.castView(view, R.id.project_viewpager, "field 'projectViewpager'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.projectTab = null;
    target.projectViewpager = null;
    target.ivAdd = null;
  }
}
