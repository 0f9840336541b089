/*
 * Binds the PtmSearchActivity views into its fields by id. Taps on both the back icon and the
 * search icon go to the single onClick(View), which tells them apart by the view's id. etSearch,
 * content and loadView are only stored here. unbind sets all five fields back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class PtmSearchActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.ptm.PtmSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error naming this field and its method.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The tapped view is passed through as p0, so the shared onClick can switch on its id. The
    // debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // A separate listener instance is used for ivSearch, but it calls the same target method.
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is set on these three views; the activity registers its own refresh listeners on
    // loadView.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.content = null;
    target.loadView = null;
  }
}
