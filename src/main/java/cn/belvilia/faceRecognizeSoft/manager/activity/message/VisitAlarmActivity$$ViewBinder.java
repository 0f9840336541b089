/*
 * Connects VisitAlarmActivity to its layout: bind finds the list by id in source, casts it and
 * stores it in listview, and unbind sets that field back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class VisitAlarmActivity$$ViewBinder<T extends VisitAlarmActivity> implements ButterKnife.ViewBinder<T> {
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
