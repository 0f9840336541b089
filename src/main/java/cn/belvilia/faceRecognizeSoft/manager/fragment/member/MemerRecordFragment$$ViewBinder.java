/*
 * Binds the record fragment's list, pull-to-refresh container and progress bar by id into the
 * target's fields, each one required to be present in the layout. unbind sets all three back to
 * null so the fragment drops its views once its view is destroyed.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class MemerRecordFragment$$ViewBinder<T extends MemerRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Only fields are bound here, since the record fragment declares no click handlers.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<PullableListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.<PullToRefreshLayout>castView(view, R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.<ProgressBar>castView(view, R.id.pb, "field 'pb'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.loadView = null;
    target.pb = null;
  }
}
