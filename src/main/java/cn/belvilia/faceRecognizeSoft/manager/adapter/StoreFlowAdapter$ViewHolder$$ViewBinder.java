/*
 * Fills the eight view fields of a StoreFlowAdapter.ViewHolder from an inflated row and later
 * clears them. bind looks up each id in the source view tree and casts the view it finds to the
 * field's declared type. unbind sets every field back to null, so it only makes sense after bind,
 * and once it runs the holder keeps no views.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class StoreFlowAdapter$ViewHolder$$ViewBinder<T extends StoreFlowAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the row
   * layout, and castView fails when the found view does not match the field type, so the layout
   * and the holder must stay in step.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cvImg, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cvImg, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tvAddMember, "field 'tvAddMember'");
    target.tvAddMember = finder.castView(view, R.id.tvAddMember, "field 'tvAddMember'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvCountHint, "field 'tvCountHint'");
    target.tvCountHint = finder.castView(view, R.id.tvCountHint, "field 'tvCountHint'");
  }

  /**
   * Drops the holder's references to its row views; any later read of these fields sees null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.cvImg = null;
    target.tvName = null;
    target.ivIcon = null;
    target.tvTime = null;
    target.ivArrow = null;
    target.tvAddMember = null;
    target.tvCount = null;
    target.tvCountHint = null;
  }
}
