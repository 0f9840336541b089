/*
 * Connects an EmployDetailActivity's view fields to the views found by id in a source, and clears
 * them again. bind looks up each required view with the finder, casts it to the field's type and
 * stores it in the target; the call icon also gets a click listener that forwards to the target's
 * onClick. unbind nulls the same nine fields. bind must run before the activity touches any of
 * these fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class EmployDetailActivity$$ViewBinder<T extends EmployDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.passenger, "field 'passenger'");
    target.passenger = finder.castView(view, R.id.passenger, "field 'passenger'");
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
    // DebouncingOnClickListener filters out repeat clicks that come in quick succession, so one
    // tap starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.name = null;
    target.passenger = null;
    target.ivCall = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvOrgName = null;
    target.listview = null;
    target.pulltorefresh = null;
  }
}
