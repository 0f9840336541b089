/*
 * Wires EditPtmActivity's form views into its fields and routes taps on five of them to the
 * activity's onClick. bind looks up each required view in source through the Finder, casts it into
 * the matching field, and for ivSelect, rlPtmTime, rlAlarmType, rlPtmPoint and rlPtmNoticeMan
 * attaches a debounced listener. unbind clears the same fifteen fields that bind assigned.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.ptm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class EditPtmActivity$$ViewBinder<T extends EditPtmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // A required lookup fails when the layout lacks the id; the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    // The debounced listener ignores a quick repeat tap, so a double tap does not open the same
    // screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, which tells the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tvPtmTime, "field 'tvPtmTime'");
    target.tvPtmTime = finder.castView(view, R.id.tvPtmTime, "field 'tvPtmTime'");
    view = finder.findRequiredView(source, R.id.rlPtmTime, "field 'rlPtmTime' and method 'onClick'");
    target.rlPtmTime = finder.castView(view, R.id.rlPtmTime, "field 'rlPtmTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAlarm, "field 'rlAlarm'");
    target.rlAlarm = finder.castView(view, R.id.rlAlarm, "field 'rlAlarm'");
    view = finder.findRequiredView(source, R.id.tvAlarmTime, "field 'tvAlarmTime'");
    target.tvAlarmTime = finder.castView(view, R.id.tvAlarmTime, "field 'tvAlarmTime'");
    view = finder.findRequiredView(source, R.id.rlAlarmTime, "field 'rlAlarmTime'");
    target.rlAlarmTime = finder.castView(view, R.id.rlAlarmTime, "field 'rlAlarmTime'");
    view = finder.findRequiredView(source, R.id.tvAlarmType, "field 'tvAlarmType'");
    target.tvAlarmType = finder.castView(view, R.id.tvAlarmType, "field 'tvAlarmType'");
    view = finder.findRequiredView(source, R.id.rlAlarmType, "field 'rlAlarmType' and method 'onClick'");
    target.rlAlarmType = finder.castView(view, R.id.rlAlarmType, "field 'rlAlarmType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvPtmVisitPoint, "field 'tvPtmVisitPoint'");
    target.tvPtmVisitPoint = finder.castView(view, R.id.tvPtmVisitPoint, "field 'tvPtmVisitPoint'");
    view = finder.findRequiredView(source, R.id.rlPtmPoint, "field 'rlPtmPoint' and method 'onClick'");
    target.rlPtmPoint = finder.castView(view, R.id.rlPtmPoint, "field 'rlPtmPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPtmNoticeMan, "field 'tvPtmNoticeMan'");
    target.tvPtmNoticeMan = finder.castView(view, R.id.tvPtmNoticeMan, "field 'tvPtmNoticeMan'");
    view = finder.findRequiredView(source, R.id.rlPtmNoticeMan, "field 'rlPtmNoticeMan' and method 'onClick'");
    target.rlPtmNoticeMan = finder.castView(view, R.id.rlPtmNoticeMan, "field 'rlPtmNoticeMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
