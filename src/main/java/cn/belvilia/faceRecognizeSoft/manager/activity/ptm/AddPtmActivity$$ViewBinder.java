/*
 * Binds AddPtmActivity's fields to views in its inflated layout and sends clicks on five of those
 * views to its single onClick method. bind looks up each id through the finder, casts the view
 * into the matching field, and adds a debouncing click listener where a click handler is declared.
 * unbind clears the same fifteen fields. bind must run after the layout is set, because every
 * lookup is required.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class AddPtmActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.ptm.AddPtmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's finder throws when the id is missing from the layout,
   * and the last argument names the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target and not view, so
    // reassigning view does not change where earlier clicks go.
    View view;
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = (ImageView) finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // A DebouncingOnClickListener drops extra clicks that arrive while one is being handled,
        // so a quick double tap does not open two screens or dialogs.
        @Override
        public void doClick(View p0) {
          // All five clickable views share target.onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tvPtmTime, "field 'tvPtmTime'");
    target.tvPtmTime = (TextView) finder.castView(view, R.id.tvPtmTime, "field 'tvPtmTime'");
    view = finder.findRequiredView(source, R.id.rlPtmTime, "field 'rlPtmTime' and method 'onClick'");
    target.rlPtmTime = (RelativeLayout) finder.castView(view, R.id.rlPtmTime, "field 'rlPtmTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // rlAlarm, rlAlarmTime and the plain text views are bound as fields only, with no click
    // listener attached.
    view = finder.findRequiredView(source, R.id.rlAlarm, "field 'rlAlarm'");
    target.rlAlarm = (RelativeLayout) finder.castView(view, R.id.rlAlarm, "field 'rlAlarm'");
    view = finder.findRequiredView(source, R.id.tvAlarmTime, "field 'tvAlarmTime'");
    target.tvAlarmTime = (TextView) finder.castView(view, R.id.tvAlarmTime, "field 'tvAlarmTime'");
    view = finder.findRequiredView(source, R.id.rlAlarmTime, "field 'rlAlarmTime'");
    target.rlAlarmTime = (RelativeLayout) finder.castView(view, R.id.rlAlarmTime, "field 'rlAlarmTime'");
    view = finder.findRequiredView(source, R.id.tvAlarmType, "field 'tvAlarmType'");
    target.tvAlarmType = (TextView) finder.castView(view, R.id.tvAlarmType, "field 'tvAlarmType'");
    view = finder.findRequiredView(source, R.id.rlAlarmType, "field 'rlAlarmType' and method 'onClick'");
    target.rlAlarmType = (RelativeLayout) finder.castView(view, R.id.rlAlarmType, "field 'rlAlarmType'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvPtmVisitPoint, "field 'tvPtmVisitPoint'");
    target.tvPtmVisitPoint = (TextView) finder.castView(view, R.id.tvPtmVisitPoint, "field 'tvPtmVisitPoint'");
    view = finder.findRequiredView(source, R.id.rlPtmPoint, "field 'rlPtmPoint' and method 'onClick'");
    target.rlPtmPoint = (RelativeLayout) finder.castView(view, R.id.rlPtmPoint, "field 'rlPtmPoint'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPtmNoticeMan, "field 'tvPtmNoticeMan'");
    target.tvPtmNoticeMan = (TextView) finder.castView(view, R.id.tvPtmNoticeMan, "field 'tvPtmNoticeMan'");
    view = finder.findRequiredView(source, R.id.rlPtmNoticeMan, "field 'rlPtmNoticeMan' and method 'onClick'");
    target.rlPtmNoticeMan = (RelativeLayout) finder.castView(view, R.id.rlPtmNoticeMan, "field 'rlPtmNoticeMan'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null releases the activity's references to the views; the
    // listeners set in bind stay on the views themselves.
    target.ivSelect = null;
    target.etName = null;
    target.etPhone = null;
    target.tvPtmTime = null;
    target.rlPtmTime = null;
    target.rlAlarm = null;
    target.tvAlarmTime = null;
    target.rlAlarmTime = null;
    target.tvAlarmType = null;
    target.rlAlarmType = null;
    target.etContent = null;
    target.tvPtmVisitPoint = null;
    target.rlPtmPoint = null;
    target.tvPtmNoticeMan = null;
    target.rlPtmNoticeMan = null;
  }
}
