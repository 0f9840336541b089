/*
 * Copies three views of the inflated layout into the activity's fields and clears them again on
 * unbind. bind finds each id with findRequiredView, which fails when the id is absent, and
 * castView then casts the view to the field's type; the string passed along names the field in
 * those errors.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class MultiDeleteEmployActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MultiDeleteEmployActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullableListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = (PullToRefreshLayout) finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
  }

  /**
   * unbind nulls exactly the fields set in bind, so the activity must not touch these views after
   * it runs.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.listview = null;
    target.pulltorefresh = null;
  }
}
