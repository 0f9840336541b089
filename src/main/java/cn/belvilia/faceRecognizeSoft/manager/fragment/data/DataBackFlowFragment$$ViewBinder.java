/*
 * Connects the two bar chart fields and the two pie chart fields of DataBackFlowFragment to views
 * in an inflated layout. bind finds each id in the source and casts the view to the field's chart
 * type. unbind nulls all four fields, so the fragment lets go of the chart views when its view is
 * torn down.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.view.View;

import butterknife.ButterKnife;

public class DataBackFlowFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.data.DataBackFlowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field name in its message.
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.multichart, "field 'multichart'");
    target.multichart = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.multichart, "field 'multichart'");
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.firstPieCHart, "field 'firstPieCHart'");
    target.firstPieCHart = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.firstPieCHart, "field 'firstPieCHart'");
    view = finder.findRequiredView(source, cn.belvilia.faceRecognizeSoft.manager.R.id.secondPieCHart, "field 'secondPieCHart'");
    target.secondPieCHart = finder.castView(view, cn.belvilia.faceRecognizeSoft.manager.R.id.secondPieCHart, "field 'secondPieCHart'");
  }

  @Override
  public void unbind(T target) {
    target.chart = null;
    target.multichart = null;
    target.firstPieCHart = null;
    target.secondPieCHart = null;
  }
}
