/*
 * Connects AddDepartActivity's four layout views to its fields and sends clicks on three of them
 * to the activity's single onClick method. unbind clears the same four fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class AddDepartActivity$$ViewBinder<T extends AddDepartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when source has no view with
    // this id, so a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tvSelectDepart, "field 'tvSelectDepart' and method 'onClick'");
    target.tvSelectDepart = finder.castView(view, R.id.tvSelectDepart, "field 'tvSelectDepart'");
    // A debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = finder.castView(view, R.id.btnDone, "field 'btnDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same onClick handles all three clickable views, and it tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tvSelectAddress, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = finder.castView(view, R.id.tvSelectAddress, "field 'tvSelectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here, and the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvSelectDepart = null;
    target.btnDone = null;
    target.tvSelectAddress = null;
  }
}
