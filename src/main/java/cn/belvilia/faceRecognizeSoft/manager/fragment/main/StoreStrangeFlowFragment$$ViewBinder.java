/*
 * Looks up the fragment's three required views in the inflated layout, casts each to its field
 * type and stores it on the target. It also attaches a debounced click listener to the add icon
 * that calls the target's onClick. unbind clears the same three fields, so the fragment holds no
 * view references once its view is gone.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class StoreStrangeFlowFragment$$ViewBinder<T extends StoreStrangeFlowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing any of
    // these views fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    // The debouncing listener suppresses repeat clicks in quick succession, so rapid taps do not
    // open several add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullableListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = (PullToRefreshLayout) finder.castView(view, R.id.loadView, "field 'loadView'");
  }

  @Override public void unbind(T target) {
    target.ivAdd = null;
    target.listview = null;
    target.loadView = null;
  }
}
