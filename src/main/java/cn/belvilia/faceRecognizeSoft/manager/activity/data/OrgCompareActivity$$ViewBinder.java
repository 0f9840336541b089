/*
 * Connects the list view in the comparison layout to OrgCompareActivity. bind finds the required
 * view by its id and casts it into the target's listview field, and unbind clears that field
 * again.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.data;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class OrgCompareActivity$$ViewBinder<T extends OrgCompareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
