/*
 * Connects SelectDepartActivity to its layout: bind looks up four required views by id, stores
 * them in the target's fields, and makes the add-department row call target.onClick. Unbind clears
 * those fields again. ButterKnife.bind in the activity's onCreate runs bind, so the fields can be
 * used only after that call.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class SelectDepartActivity$$ViewBinder<T extends SelectDepartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the inflated layout lacks the id, so
    // a renamed id breaks the screen at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.llAddDepart, "field 'llAddDepart' and method 'onClick'");
    target.llAddDepart = finder.castView(view, R.id.llAddDepart, "field 'llAddDepart'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier one is
    // still being handled, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llDepartArea, "field 'llDepartArea'");
    target.llDepartArea = finder.castView(view, R.id.llDepartArea, "field 'llDepartArea'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    // Nulls every field set in bind, so the activity no longer holds these views after unbinding.
    target.tvStoreName = null;
    target.llAddDepart = null;
    target.llDepartArea = null;
    target.scrollView = null;
  }
}
