/*
 * Binds the door-flow screen's two views, the tab strip and the pager, from the layout into the
 * activity's fields, and clears both fields on unbind. Each lookup is required, so a layout
 * missing either id fails at bind time.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class DoorFlowActivity$$ViewBinder<T extends DoorFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_tab, "field 'dataTab'");
    target.dataTab = finder.castView(view, R.id.data_tab, "field 'dataTab'");
    view = finder.findRequiredView(source, R.id.data_pager, "field 'dataPager'");
    target.dataPager = finder.castView(view, R.id.data_pager, "field 'dataPager'");
  }

  @Override
  public void unbind(T target) {
    target.dataTab = null;
    target.dataPager = null;
  }
}
