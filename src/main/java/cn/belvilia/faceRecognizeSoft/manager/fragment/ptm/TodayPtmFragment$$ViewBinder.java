/*
 * Connects TodayPtmFragment's layout to its two fields. bind finds the list and the
 * pull-to-refresh container by id, casts them and stores them on the target. unbind sets both back
 * to null once the fragment's view is torn down. No click listeners are attached.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.ptm;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class TodayPtmFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.ptm.TodayPtmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<PullableListView>castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.<PullToRefreshLayout>castView(view, R.id.loadView, "field 'loadView'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.loadView = null;
  }
}
