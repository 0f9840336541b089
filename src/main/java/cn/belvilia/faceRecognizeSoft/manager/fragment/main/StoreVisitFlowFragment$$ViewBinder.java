/*
 * Copies the fragment's three layout views into its fields after inflation and clears them on
 * teardown. bind must run before any code reads ivAdd, listview or loadView.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class StoreVisitFlowFragment$$ViewBinder<T extends StoreVisitFlowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated layout has no view with this id, and the quoted field
    // name goes into that error.
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views of a layout that has been
    // destroyed.
    target.ivAdd = null;
    target.listview = null;
    target.loadView = null;
  }
}
