/*
 * Wires the search box, the list and the pull-to-refresh container of the employee picker screen
 * from the inflated layout into the activity's fields. bind must run before any of those fields is
 * used, and unbind drops the same three references.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class SelectNoticeEmpActivity$$ViewBinder<T extends SelectNoticeEmpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the layout, so a missing view is reported here rather than as a later null.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
  }

  /**
   * Clears only the fields set in bind, in the same order, so the activity no longer holds the
   * views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.listview = null;
    target.pulltorefresh = null;
  }
}
