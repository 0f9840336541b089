/*
 * Binds the settings screen's eleven views from the layout into the activity's fields, and routes
 * clicks on the done button and the version row to the activity's onClick. Every lookup is
 * required, so a missing id fails during bind with the field description in the message. unbind
 * clears all eleven fields but leaves the click listeners on the views.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class SetingActivity$$ViewBinder<T extends SetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this one view supplies the
    // field and triggers the click handler.
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = finder.castView(view, R.id.btnDone, "field 'btnDone'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onClick once. Both wired views share the same onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUuid, "field 'tvUuid'");
    target.tvUuid = finder.castView(view, R.id.tvUuid, "field 'tvUuid'");
    view = finder.findRequiredView(source, R.id.rbBack, "field 'rbBack'");
    target.rbBack = finder.castView(view, R.id.rbBack, "field 'rbBack'");
    view = finder.findRequiredView(source, R.id.rbFront, "field 'rbFront'");
    target.rbFront = finder.castView(view, R.id.rbFront, "field 'rbFront'");
    view = finder.findRequiredView(source, R.id.serverUrl, "field 'serverUrl'");
    target.serverUrl = finder.castView(view, R.id.serverUrl, "field 'serverUrl'");
    view = finder.findRequiredView(source, R.id.tvCameraLocalTitle, "field 'tvCameraLocalTitle'");
    target.tvCameraLocalTitle = finder.castView(view, R.id.tvCameraLocalTitle, "field 'tvCameraLocalTitle'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rlGetVersion, "field 'rlGetVersion' and method 'onClick'");
    target.rlGetVersion = finder.castView(view, R.id.rlGetVersion, "field 'rlGetVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llServer, "field 'llServer'");
    target.llServer = finder.castView(view, R.id.llServer, "field 'llServer'");
    view = finder.findRequiredView(source, R.id.tvDivide, "field 'tvDivide'");
    target.tvDivide = finder.castView(view, R.id.tvDivide, "field 'tvDivide'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's fields are cleared; the views and their listeners are left untouched.
    target.btnDone = null;
    target.tvUuid = null;
    target.rbBack = null;
    target.rbFront = null;
    target.serverUrl = null;
    target.tvCameraLocalTitle = null;
    target.rg = null;
    target.tvVersion = null;
    target.rlGetVersion = null;
    target.llServer = null;
    target.tvDivide = null;
  }
}
