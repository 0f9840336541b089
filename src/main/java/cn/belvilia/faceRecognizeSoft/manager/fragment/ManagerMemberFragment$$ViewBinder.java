/*
 * Connects ManagerMemberFragment's view fields to the views in its inflated layout and sends taps
 * on some of them back to the fragment. bind looks up each id in source through the finder, casts
 * the view to the field's type and stores it on the target. ivSearch, ivEdit, ivAdd, llFocus,
 * llGroup and llLabel also get a click listener that calls target.onClick. unbind sets the same
 * twelve fields to null, so bind must run before any of them is read.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullToRefreshLayout;
import cn.belvilia.faceRecognizeSoft.manager.widget.PullableListView;

public class ManagerMemberFragment$$ViewBinder<T extends ManagerMemberFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup is only used in the error message when an id is absent from
   * source or its view is not of the field's type; every lookup here is required, so a missing
   * view stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup; each listener is attached to the view found just
    // before it.
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    // DebouncingOnClickListener drops taps that come in too quickly after one another, so a double
    // tap does not open the same screen or pop-up twice; the view itself is handed on, and onClick
    // tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.ivEdit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFocus, "field 'llFocus' and method 'onClick'");
    target.llFocus = finder.castView(view, R.id.llFocus, "field 'llFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'onClick'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLabel, "field 'llLabel' and method 'onClick'");
    target.llLabel = finder.castView(view, R.id.llLabel, "field 'llLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only stored, with no listener; the fragment uses llSelect as the
    // anchor for its filter pop-ups.
    view = finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.llSelect, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
    view = finder.findRequiredView(source, R.id.tvTopFocusTxt, "field 'tvTopFocusTxt'");
    target.tvTopFocusTxt = finder.castView(view, R.id.tvTopFocusTxt, "field 'tvTopFocusTxt'");
    view = finder.findRequiredView(source, R.id.tvTopGroupTxt, "field 'tvTopGroupTxt'");
    target.tvTopGroupTxt = finder.castView(view, R.id.tvTopGroupTxt, "field 'tvTopGroupTxt'");
    view = finder.findRequiredView(source, R.id.tvTopLabelTxt, "field 'tvTopLabelTxt'");
    target.tvTopLabelTxt = finder.castView(view, R.id.tvTopLabelTxt, "field 'tvTopLabelTxt'");
  }

  /**
   * Clearing every field lets the fragment outlive its view without holding the old view tree; any
   * code that runs after this must treat these fields as null.
   */
  @Override public void unbind(T target) {
    target.ivSearch = null;
    target.ivEdit = null;
    target.ivAdd = null;
    target.llFocus = null;
    target.llGroup = null;
    target.llLabel = null;
    target.llSelect = null;
    target.listview = null;
    target.pulltorefresh = null;
    target.tvTopFocusTxt = null;
    target.tvTopGroupTxt = null;
    target.tvTopLabelTxt = null;
  }
}
