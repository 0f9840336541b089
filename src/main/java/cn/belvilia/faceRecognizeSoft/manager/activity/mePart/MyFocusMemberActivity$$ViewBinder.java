/*
 * Copies the list view and the pull-to-refresh layout from the inflated layout into the activity's
 * fields, and nulls them again on unbind. Each lookup uses findRequiredView, which fails when the
 * id is missing, and castView for the type, with the field name carried into any error.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class MyFocusMemberActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MyFocusMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullableListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = (PullToRefreshLayout) finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.pulltorefresh = null;
  }
}
