/*
 * Generated ButterKnife binder that fills the view fields of a DataVisitFlowFragment from an
 * inflated layout and clears them again. bind looks up each id, casts the view to the field's type
 * and assigns it. The week and organisation rows also get click listeners that forward to the
 * fragment's onClick. unbind sets every field back to null so the fragment stops holding the
 * destroyed view tree.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.belvilia.faceRecognizeSoft.manager.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class DataVisitFlowFragment$$ViewBinder<T extends DataVisitFlowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, and the description string is what ButterKnife reports if the
   * id is missing or the cast fails. The local view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = (BarChart) finder.castView(view, R.id.chart, "field 'chart'");
    view = (View) finder.findRequiredView(source, R.id.multichart, "field 'multichart'");
    target.multichart = (BarChart) finder.castView(view, R.id.multichart, "field 'multichart'");
    view = (View) finder.findRequiredView(source, R.id.firstPieCHart, "field 'firstPieCHart'");
    target.firstPieCHart = (PieChart) finder.castView(view, R.id.firstPieCHart, "field 'firstPieCHart'");
    view = (View) finder.findRequiredView(source, R.id.secondPieCHart, "field 'secondPieCHart'");
    target.secondPieCHart = (PieChart) finder.castView(view, R.id.secondPieCHart, "field 'secondPieCHart'");
    view = (View) finder.findRequiredView(source, R.id.tvWeek, "field 'tvWeek'");
    target.tvWeek = (TextView) finder.castView(view, R.id.tvWeek, "field 'tvWeek'");
    // The description names both the field and the onClick method, because this one view is bound
    // to a field and also to a click handler.
    view = (View) finder.findRequiredView(source, R.id.llSelectWeek, "field 'llSelectWeek' and method 'onClick'");
    target.llSelectWeek = (LinearLayout) finder.castView(view, R.id.llSelectWeek, "field 'llSelectWeek'");
    // The debouncing listener keeps rapid repeated taps from each reaching target.onClick. The
    // clicked view is passed through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = (TextView) finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = (View) finder.findRequiredView(source, R.id.llSelectOrg, "field 'llSelectOrg' and method 'onClick'");
    target.llSelectOrg = (LinearLayout) finder.castView(view, R.id.llSelectOrg, "field 'llSelectOrg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCustomerRepeatOne, "field 'tvCustomerRepeatOne'");
    target.tvCustomerRepeatOne = (TextView) finder.castView(view, R.id.tvCustomerRepeatOne, "field 'tvCustomerRepeatOne'");
    view = (View) finder.findRequiredView(source, R.id.tvCustomerRepeatTwo, "field 'tvCustomerRepeatTwo'");
    target.tvCustomerRepeatTwo = (TextView) finder.castView(view, R.id.tvCustomerRepeatTwo, "field 'tvCustomerRepeatTwo'");
    view = (View) finder.findRequiredView(source, R.id.ivSeleOrg, "field 'ivSeleOrg'");
    target.ivSeleOrg = (ImageView) finder.castView(view, R.id.ivSeleOrg, "field 'ivSeleOrg'");
  }

  /**
   * Nulls exactly the eleven fields that bind assigned, so code that null-checks a chart field can
   * tell when the views have been torn down.
   */
  @Override public void unbind(T target) {
    target.chart = null;
    target.multichart = null;
    target.firstPieCHart = null;
    target.secondPieCHart = null;
    target.tvWeek = null;
    target.llSelectWeek = null;
    target.tvOrg = null;
    target.llSelectOrg = null;
    target.tvCustomerRepeatOne = null;
    target.tvCustomerRepeatTwo = null;
    target.ivSeleOrg = null;
  }
}
