/*
 * Connects the six view fields of a PtmAdapter row holder to the row's children with matching ids,
 * and disconnects them. bind finds each id as a required view and casts it to the field's type. If
 * a row layout lacks an id or has the wrong view type, binding fails with the field named in the
 * message. unbind nulls every field so the holder keeps no reference to the row.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

public class PtmAdapter$ViewHolder$$ViewBinder<T extends PtmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = (TextView) finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = (View) finder.findRequiredView(source, R.id.llCallPhone, "field 'llCallPhone'");
    target.llCallPhone = (LinearLayout) finder.castView(view, R.id.llCallPhone, "field 'llCallPhone'");
    view = (View) finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'");
    target.llEdit = (LinearLayout) finder.castView(view, R.id.llEdit, "field 'llEdit'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.tvOrderTime = null;
    target.tvContent = null;
    target.tvOrg = null;
    target.llCallPhone = null;
    target.llEdit = null;
  }
}
