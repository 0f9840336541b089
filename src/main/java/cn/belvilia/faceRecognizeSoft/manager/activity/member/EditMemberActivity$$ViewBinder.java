/*
 * Connects an EditMemberActivity to its views: bind finds the list view and the pull-to-refresh
 * container by resource id, casts each one and stores it in the target's field, and unbind sets
 * both fields back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class EditMemberActivity$$ViewBinder<T extends EditMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the source.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullableListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = (PullToRefreshLayout) finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.pulltorefresh = null;
  }
}
