/*
 * Connects the three widget fields of BlackRecordFragment to views in an inflated layout and lets
 * them go again. bind looks up each id in the source view and casts the view to the field's type.
 * unbind nulls the same three fields, so the fragment stops holding the views.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.black;

import android.view.View;

import butterknife.ButterKnife;

public class BlackRecordFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.black.BlackRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.pb, "field 'pb'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.loadView = null;
    target.pb = null;
  }
}
