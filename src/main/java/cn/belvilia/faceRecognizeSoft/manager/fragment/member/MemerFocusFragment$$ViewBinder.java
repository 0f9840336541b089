/*
 * Connects MemerFocusFragment's three view fields to the inflated layout. bind finds listview,
 * loadView and pb by id, requires each to exist and casts it to the field's type; unbind clears
 * the same three fields so the fragment no longer holds the views.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class MemerFocusFragment$$ViewBinder<T extends MemerFocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.loadView = null;
    target.pb = null;
  }
}
