/*
 * Finds each view the visit-record screen needs in the given source, casts it into the matching
 * field of the target activity, and wires click handlers on two of them. unbind clears those same
 * fields. bind has to run before the activity reads any of these fields. findRequiredView gets a
 * description string that names the field and method in its failure message when an id is absent.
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

public class MyVisitRecordActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MyVisitRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullableListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = (PullToRefreshLayout) finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // The view with id llDate goes into field llTopContent, and the view with id llTopContent goes
    // into field llDate. This matches the ids named by the activity's Bind annotations.
    view = finder.findRequiredView(source, R.id.llDate, "field 'llTopContent' and method 'onClick'");
    target.llTopContent = (LinearLayout) finder.castView(view, R.id.llDate, "field 'llTopContent'");
    // Rapid repeat clicks are suppressed. Each remaining click goes to the activity's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTopContent, "field 'llDate'");
    target.llDate = (LinearLayout) finder.castView(view, R.id.llTopContent, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tvDvide, "field 'tvDvide'");
    target.tvDvide = (TextView) finder.castView(view, R.id.tvDvide, "field 'tvDvide'");
    view = finder.findRequiredView(source, R.id.llDevice, "field 'llDevice' and method 'onClick'");
    target.llDevice = (LinearLayout) finder.castView(view, R.id.llDevice, "field 'llDevice'");
    // Same handler as for llDate; onClick tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null, so code that touches them later, such as the network
    // callback, has to check for null.
    target.listview = null;
    target.pulltorefresh = null;
    target.tvDate = null;
    target.llTopContent = null;
    target.llDate = null;
    target.tvDvide = null;
    target.llDevice = null;
  }
}
