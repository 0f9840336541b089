/*
 * Connects AllPtmFragment's layout to its fields. bind looks up five views by id in the inflated
 * source, casts each one to its field's type and stores it on the target. It also attaches a click
 * listener to the date label that calls the target's onClick. unbind clears the same five fields,
 * so the fragment no longer holds views after its view is destroyed.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.ptm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class AllPtmFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.ptm.AllPtmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method in the error raised when this id
    // cannot be found in the source.
    view = finder.findRequiredView(source, R.id.tvSelectTime, "field 'tvSelectTime' and method 'onClick'");
    target.tvSelectTime = finder.<TextView>castView(view, R.id.tvSelectTime, "field 'tvSelectTime'");
    // DebouncingOnClickListener holds back clicks that come in quick succession, so rapid repeated
    // taps do not each reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.<TextView>castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.<RelativeLayout>castView(view, R.id.rlTop, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<PullableListView>castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.<PullToRefreshLayout>castView(view, R.id.loadView, "field 'loadView'");
  }

  @Override
  public void unbind(T target) {
    target.tvSelectTime = null;
    target.tvCount = null;
    target.rlTop = null;
    target.content = null;
    target.loadView = null;
  }
}
