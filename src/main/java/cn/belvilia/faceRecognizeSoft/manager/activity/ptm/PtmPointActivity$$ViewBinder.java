/*
 * Binds the PtmPointActivity layout's list, add button and add area into the activity's fields.
 * Taps on the add button go to the activity's no-argument onClick. unbind clears the same three
 * fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.MyListView;

public class PtmPointActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.ptm.PtmPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap opens one add dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llAddArea, "field 'llAddArea'");
    target.llAddArea = finder.castView(view, R.id.llAddArea, "field 'llAddArea'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.tvAdd = null;
    target.llAddArea = null;
  }
}
