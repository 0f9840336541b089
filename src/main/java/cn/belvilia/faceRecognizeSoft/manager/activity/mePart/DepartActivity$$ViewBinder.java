/*
 * Wires the views of a DepartActivity layout into that activity's fields and routes clicks back to
 * it. bind looks up each view id in the source, casts it and assigns it to the matching field on
 * the target. It attaches a click listener to three of the views. unbind nulls every field bind
 * set, so bind must run before the fields are read and unbind releases the view references
 * afterwards.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.MyListView;

public class DepartActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.mePart.DepartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with this description if the layout lacks the id, so a renamed id
    // breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.rlAddMember, "field 'rlAddMember' and method 'onClick'");
    target.rlAddMember = finder.castView(view, R.id.rlAddMember, "field 'rlAddMember'");
    // The debouncing listener drops rapid repeat taps, then forwards the view to the activity's
    // single onClick, which tells the three rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddChildDepart, "field 'rlAddChildDepart' and method 'onClick'");
    target.rlAddChildDepart = finder.castView(view, R.id.rlAddChildDepart, "field 'rlAddChildDepart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlChildDepartSet, "field 'rlChildDepartSet' and method 'onClick'");
    target.rlChildDepartSet = finder.castView(view, R.id.rlChildDepartSet, "field 'rlChildDepartSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only and get no listener here.
    view = finder.findRequiredView(source, R.id.llButtom, "field 'llButtom'");
    target.llButtom = finder.castView(view, R.id.llButtom, "field 'llButtom'");
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.llDepartArea, "field 'llDepartArea'");
    target.llDepartArea = finder.castView(view, R.id.llDepartArea, "field 'llDepartArea'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // The eight fields cleared here match the eight assigned in bind.
    target.rlAddMember = null;
    target.rlAddChildDepart = null;
    target.rlChildDepartSet = null;
    target.llButtom = null;
    target.rlSearch = null;
    target.tvStoreName = null;
    target.llDepartArea = null;
    target.listview = null;
  }
}
