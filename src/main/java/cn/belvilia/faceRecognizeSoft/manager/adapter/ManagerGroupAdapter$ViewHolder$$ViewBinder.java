/*
 * Binds the four views of a group row into a ManagerGroupAdapter.ViewHolder and releases them
 * again. bind looks up each required view by id in the source and casts it to the type of its
 * field, in the order groupName, tvCount, llEdit, llDelete. unbind nulls the same four fields.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class ManagerGroupAdapter$ViewHolder$$ViewBinder<T extends ManagerGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupName, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.groupName, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = finder.castView(view, R.id.llEdit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.llDelete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.llDelete, "field 'llDelete'");
  }

  /**
   * Clearing every bound field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.groupName = null;
    target.tvCount = null;
    target.llEdit = null;
    target.llDelete = null;
  }
}
