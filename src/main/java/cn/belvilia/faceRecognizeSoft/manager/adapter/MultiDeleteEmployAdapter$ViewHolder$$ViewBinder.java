/*
 * Attaches the five views of a multi-delete row to a MultiDeleteEmployAdapter.ViewHolder and
 * detaches them. bind finds each required view by id in the source and casts it to its field's
 * type: the photo, the check box, the name, the position text and the divider.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

public class MultiDeleteEmployAdapter$ViewHolder$$ViewBinder<T extends MultiDeleteEmployAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the row, findRequiredView fails and names the field in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cvImg, "field 'cvImg'");
    target.cvImg = finder.castView(view, R.id.cvImg, "field 'cvImg'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.divide, "field 'divide'");
    target.divide = finder.castView(view, R.id.divide, "field 'divide'");
  }

  /**
   * Nulls all five fields, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.cvImg = null;
    target.check = null;
    target.name = null;
    target.position = null;
    target.divide = null;
  }
}
