/*
 * Fills the seven view fields of a VisitAlarmAdapter.ViewHolder from an inflated row and clears
 * them again. bind finds each id in the source view tree and casts it to the field's type, and
 * unbind sets every field back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class VisitAlarmAdapter$ViewHolder$$ViewBinder<T extends VisitAlarmAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each id must be present in the row layout and match the field's class, or findRequiredView or
   * castView fails with the quoted field description.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cvImg, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cvImg, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivVipIcon, "field 'ivVipIcon'");
    target.ivVipIcon = finder.castView(view, R.id.ivVipIcon, "field 'ivVipIcon'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = finder.castView(view, R.id.llName, "field 'llName'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  /**
   * Releases every row view the holder points to; the fields read null afterwards.
   */
  @Override public void unbind(T target) {
    target.cvImg = null;
    target.tvName = null;
    target.ivVipIcon = null;
    target.tvTime = null;
    target.llName = null;
    target.ivArrow = null;
    target.tvCount = null;
  }
}
