/*
 * Assigns the three view fields of a PtmGoalAdapter row holder from the row's children with
 * matching ids, and clears them on unbind. Each lookup is required and cast to the field's type. A
 * missing id or a mismatched view type stops binding with the field named in the error.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class PtmGoalAdapter$ViewHolder$$ViewBinder<T extends PtmGoalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = (View) finder.findRequiredView(source, R.id.rlDelete, "field 'rlDelete'");
    target.rlDelete = (RelativeLayout) finder.castView(view, R.id.rlDelete, "field 'rlDelete'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivDelete = null;
    target.rlDelete = null;
  }
}
