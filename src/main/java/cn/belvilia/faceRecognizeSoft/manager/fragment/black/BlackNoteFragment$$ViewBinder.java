/*
 * Looks up BlackNoteFragment's add icon, list and pull-to-refresh layout in a given source and
 * assigns them to its fields; unbind sets all three back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.black;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class BlackNoteFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.black.BlackNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    // A click on the add icon reaches the fragment's onClick through a debouncing listener, which
    // suppresses rapid repeats, so a quick double tap yields a single call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The pulltorefresh field is bound to the loadView id, not to an id of its own name.
    view = finder.findRequiredView(source, R.id.loadView, "field 'pulltorefresh'");
    target.pulltorefresh = finder.castView(view, R.id.loadView, "field 'pulltorefresh'");
  }

  @Override
  public void unbind(T target) {
    target.ivAdd = null;
    target.listview = null;
    target.pulltorefresh = null;
  }
}
