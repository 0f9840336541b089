/*
 * Binds the note fragment's views once its layout is inflated. bind looks up each view by id,
 * casts it into the matching field on the target, and routes clicks on the add icon to
 * target.onClick through a debouncing listener that filters rapid repeat clicks. unbind sets the
 * same three fields back to null, so the fragment holds no views after its view is destroyed.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.member;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class MemerNoteFragment$$ViewBinder<T extends MemerNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout without ivAdd
    // fails here instead of later on a null field.
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.<ImageView>castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<PullableListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.<PullToRefreshLayout>castView(view, R.id.loadView, "field 'loadView'");
  }

  @Override public void unbind(T target) {
    target.ivAdd = null;
    target.listview = null;
    target.loadView = null;
  }
}
