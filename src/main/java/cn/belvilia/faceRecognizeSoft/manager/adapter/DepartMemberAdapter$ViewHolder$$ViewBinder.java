/*
 * Finds the avatar, name and second-line text views in a list row and assigns them to
 * DepartMemberAdapter.ViewHolder. unbind sets the same three fields back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

public class DepartMemberAdapter$ViewHolder$$ViewBinder<T extends DepartMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup reports the quoted field name when the id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.cvImg, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cvImg, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.cvImg = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
