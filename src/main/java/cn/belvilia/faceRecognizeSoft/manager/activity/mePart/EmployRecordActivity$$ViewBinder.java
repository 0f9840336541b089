/*
 * Binds the list screen's views into an EmployRecordActivity and later releases them. bind looks
 * up each required view by id, casts it into the matching field and wires two clickable rows to
 * the activity's onClick; unbind nulls the same seven fields. The field llTopContent takes the
 * R.id.llDate view and llDate takes R.id.llTopContent, matching the activity's own @Bind
 * annotations.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class EmployRecordActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.mePart.EmployRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // This view is both stored and made clickable, so it is looked up once and then cast and given
    // a listener.
    view = finder.findRequiredView(source, R.id.llDate, "field 'llTopContent' and method 'onClick'");
    target.llTopContent = finder.castView(view, R.id.llDate, "field 'llTopContent'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTopContent, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.llTopContent, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tvDvide, "field 'tvDvide'");
    target.tvDvide = finder.castView(view, R.id.tvDvide, "field 'tvDvide'");
    // The device row gets the same forwarding listener as the date row, so both reach one onClick.
    view = finder.findRequiredView(source, R.id.llDevice, "field 'llDevice' and method 'onClick'");
    target.llDevice = finder.castView(view, R.id.llDevice, "field 'llDevice'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.pulltorefresh = null;
    target.tvDate = null;
    target.llTopContent = null;
    target.llDate = null;
    target.tvDvide = null;
    target.llDevice = null;
  }
}
