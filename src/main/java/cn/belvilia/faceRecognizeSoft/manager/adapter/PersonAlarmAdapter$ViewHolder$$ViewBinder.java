/*
 * Connects the four view fields of a PersonAlarmAdapter row holder to the row's children with
 * matching ids, and disconnects them again. bind looks up each id as a required view and casts it
 * to the field's type. unbind sets every field back to null so the holder drops its references to
 * the row.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class PersonAlarmAdapter$ViewHolder$$ViewBinder<T extends PersonAlarmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row. castView fails when the view has
    // the wrong type. Both report the field description given here.
    view = (View) finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = (View) finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = (RelativeLayout) finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.rlHead = null;
    target.tvName = null;
    target.tvDate = null;
  }
}
