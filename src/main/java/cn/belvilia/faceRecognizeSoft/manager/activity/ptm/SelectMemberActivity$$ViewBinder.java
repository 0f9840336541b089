/*
 * Connects the views in SelectMemberActivity's layout to its twelve annotated fields and sends
 * clicks on the focus, group and label bars to the activity's onClick. unbind sets those same
 * twelve fields back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class SelectMemberActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.ptm.SelectMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source, then cast to the field's declared type. findRequiredView
   * fails with an error when the id is missing from the layout, and the description string names
   * the field in that error. Binding happens in layout order, so the first missing view stops the
   * rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.llFocus, "field 'llFocus' and method 'onClick'");
    target.llFocus = finder.castView(view, R.id.llFocus, "field 'llFocus'");
    // The three filter bars all use this pattern. They share the activity's single onClick, which
    // tells them apart by view id. The debouncing listener drops repeated taps that arrive in
    // quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'onClick'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llLabel, "field 'llLabel' and method 'onClick'");
    target.llLabel = finder.castView(view, R.id.llLabel, "field 'llLabel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // llSelect gets no listener here. The activity passes it to the popups as their anchor view.
    view = finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.llSelect, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pulltorefresh, "field 'pulltorefresh'");
    target.pulltorefresh = finder.castView(view, R.id.pulltorefresh, "field 'pulltorefresh'");
    view = finder.findRequiredView(source, R.id.tvTopFocus, "field 'tvTopFocus'");
    target.tvTopFocus = finder.castView(view, R.id.tvTopFocus, "field 'tvTopFocus'");
    view = finder.findRequiredView(source, R.id.tvTopGroup, "field 'tvTopGroup'");
    target.tvTopGroup = finder.castView(view, R.id.tvTopGroup, "field 'tvTopGroup'");
    view = finder.findRequiredView(source, R.id.tvTopLabel, "field 'tvTopLabel'");
    target.tvTopLabel = finder.castView(view, R.id.tvTopLabel, "field 'tvTopLabel'");
  }

  /**
   * Clears every bound field so the activity no longer holds references to views from a torn-down
   * layout. A click that arrives after this would see null fields.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.llFocus = null;
    target.llGroup = null;
    target.llLabel = null;
    target.llSelect = null;
    target.listview = null;
    target.pulltorefresh = null;
    target.tvTopFocus = null;
    target.tvTopGroup = null;
    target.tvTopLabel = null;
  }
}
