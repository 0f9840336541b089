/*
 * Connects AddEmployActivity's annotated view fields and its single onClick handler to the
 * inflated layout, then clears those fields again. bind looks up each id in source through the
 * finder and casts it into the matching target field. It gives ivHead, btnSave and the three
 * rlSelect rows a debouncing listener that forwards the click to target.onClick, where a switch on
 * the view id picks the action. unbind nulls only the fields; the three row views are never
 * stored, so nothing of theirs is cleared.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

public class AddEmployActivity$$ViewBinder<T extends AddEmployActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted text names the
   * field or method that needed it. A renamed id therefore surfaces here at bind time rather than
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // the head or save button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tvSelectDepart, "field 'tvSelectDepart'");
    target.tvSelectDepart = finder.castView(view, R.id.tvSelectDepart, "field 'tvSelectDepart'");
    view = finder.findRequiredView(source, R.id.tvSelectJob, "field 'tvSelectJob'");
    target.tvSelectJob = finder.castView(view, R.id.tvSelectJob, "field 'tvSelectJob'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectBoss, "field 'tvSelectBoss'");
    target.tvSelectBoss = finder.castView(view, R.id.tvSelectBoss, "field 'tvSelectBoss'");
    view = finder.findRequiredView(source, R.id.ivSexClick, "field 'ivSexClick'");
    target.ivSexClick = finder.castView(view, R.id.ivSexClick, "field 'ivSexClick'");
    // These three rows are bound only for clicks; the activity has no field for them.
    view = finder.findRequiredView(source, R.id.rlSelectPostion, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSelectBoss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSelectOrg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.etName = null;
    target.etPhone = null;
    target.tvSelectDepart = null;
    target.tvSelectJob = null;
    target.btnSave = null;
    target.tvSelectBoss = null;
    target.ivSexClick = null;
  }
}
