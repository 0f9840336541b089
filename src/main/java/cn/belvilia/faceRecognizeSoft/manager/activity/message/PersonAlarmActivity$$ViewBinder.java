/*
 * Connects PersonAlarmActivity to its layout: bind finds the grid by id in source, casts it and
 * stores it in gvAlarm, and unbind sets that field back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class PersonAlarmActivity$$ViewBinder<T extends PersonAlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gvAlarm, "field 'gvAlarm'");
    target.gvAlarm = finder.castView(view, R.id.gvAlarm, "field 'gvAlarm'");
  }

  @Override
  public void unbind(T target) {
    target.gvAlarm = null;
  }
}
