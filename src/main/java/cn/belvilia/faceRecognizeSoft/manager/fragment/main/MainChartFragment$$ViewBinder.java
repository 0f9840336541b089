/*
 * Binds the chart fragment's annotated view fields to the views in its inflated layout, and clears
 * them again when the view goes away. `bind` looks each id up in `source`, casts the view to the
 * field's declared type and stores it on the target. Two of the layouts also get debounced click
 * listeners that call the target's `onClick`. `unbind` nulls every field that `bind` set, so
 * `bind` must run before any field is read, and the fields are unusable after `unbind`.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

/**
 * Typed on `T` so the same binder serves the fragment or any subclass of it.
 */
public class MainChartFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.main.MainChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails when the id is absent from `source`; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    // `castView` infers the target type from the field being assigned, so a layout view of the
    // wrong class fails here.
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.rbAge, "field 'rbAge'");
    target.rbAge = finder.castView(view, R.id.rbAge, "field 'rbAge'");
    view = finder.findRequiredView(source, R.id.rbSex, "field 'rbSex'");
    target.rbSex = finder.castView(view, R.id.rbSex, "field 'rbSex'");
    view = finder.findRequiredView(source, R.id.rbVisit, "field 'rbVisit'");
    target.rbVisit = finder.castView(view, R.id.rbVisit, "field 'rbVisit'");
    view = finder.findRequiredView(source, R.id.agePieChart, "field 'agePieChart'");
    target.agePieChart = finder.castView(view, R.id.agePieChart, "field 'agePieChart'");
    view = finder.findRequiredView(source, R.id.llAge, "field 'llAge'");
    target.llAge = finder.castView(view, R.id.llAge, "field 'llAge'");
    view = finder.findRequiredView(source, R.id.llSex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.llSex, "field 'llSex'");
    view = finder.findRequiredView(source, R.id.llVisit, "field 'llVisit'");
    target.llVisit = finder.castView(view, R.id.llVisit, "field 'llVisit'");
    view = finder.findRequiredView(source, R.id.sexPieChart, "field 'sexPieChart'");
    target.sexPieChart = finder.castView(view, R.id.sexPieChart, "field 'sexPieChart'");
    view = finder.findRequiredView(source, R.id.storeChart, "field 'storeChart'");
    target.storeChart = finder.castView(view, R.id.storeChart, "field 'storeChart'");
    view = finder.findRequiredView(source, R.id.tvAllStore, "field 'tvAllStore'");
    target.tvAllStore = finder.castView(view, R.id.tvAllStore, "field 'tvAllStore'");
    view = finder.findRequiredView(source, R.id.tvDoorVisitFlow, "field 'tvDoorVisitFlow'");
    target.tvDoorVisitFlow = finder.castView(view, R.id.tvDoorVisitFlow, "field 'tvDoorVisitFlow'");
    // The description mentions the method too, because this view also carries a click handler
    // below.
    view = finder.findRequiredView(source, R.id.llAskDoorVisitFlow, "field 'llAskDoorVisitFlow' and method 'onClick'");
    target.llAskDoorVisitFlow = finder.castView(view, R.id.llAskDoorVisitFlow, "field 'llAskDoorVisitFlow'");
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled, so a double tap starts only one activity.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so that the fragment's single `onClick` can branch on
          // its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCompare, "field 'tvCompare'");
    target.tvCompare = finder.castView(view, R.id.tvCompare, "field 'tvCompare'");
    view = finder.findRequiredView(source, R.id.tvPc, "field 'tvPc'");
    target.tvPc = finder.castView(view, R.id.tvPc, "field 'tvPc'");
    // Same pattern as the door-flow layout: field binding plus a debounced forward to `onClick`.
    view = finder.findRequiredView(source, R.id.llAskPc, "field 'llAskPc' and method 'onClick'");
    target.llAskPc = finder.castView(view, R.id.llAskPc, "field 'llAskPc'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFlow, "field 'tvFlow'");
    target.tvFlow = finder.castView(view, R.id.tvFlow, "field 'tvFlow'");
    view = finder.findRequiredView(source, R.id.tvManPercent, "field 'tvManPercent'");
    target.tvManPercent = finder.castView(view, R.id.tvManPercent, "field 'tvManPercent'");
    view = finder.findRequiredView(source, R.id.tvManCount, "field 'tvManCount'");
    target.tvManCount = finder.castView(view, R.id.tvManCount, "field 'tvManCount'");
    view = finder.findRequiredView(source, R.id.tvWomenPercent, "field 'tvWomenPercent'");
    target.tvWomenPercent = finder.castView(view, R.id.tvWomenPercent, "field 'tvWomenPercent'");
    view = finder.findRequiredView(source, R.id.tvWomenCount, "field 'tvWomenCount'");
    target.tvWomenCount = finder.castView(view, R.id.tvWomenCount, "field 'tvWomenCount'");
    view = finder.findRequiredView(source, R.id.tvKl, "field 'tvKl'");
    target.tvKl = finder.castView(view, R.id.tvKl, "field 'tvKl'");
    view = finder.findRequiredView(source, R.id.ivRate, "field 'ivRate'");
    target.ivRate = finder.castView(view, R.id.ivRate, "field 'ivRate'");
    view = finder.findRequiredView(source, R.id.tvPcklRate, "field 'tvPcklRate'");
    target.tvPcklRate = finder.castView(view, R.id.tvPcklRate, "field 'tvPcklRate'");
    view = finder.findRequiredView(source, R.id.tvPckl, "field 'tvPckl'");
    target.tvPckl = finder.castView(view, R.id.tvPckl, "field 'tvPckl'");
    view = finder.findRequiredView(source, R.id.tvAgeOne, "field 'tvAgeOne'");
    target.tvAgeOne = finder.castView(view, R.id.tvAgeOne, "field 'tvAgeOne'");
    view = finder.findRequiredView(source, R.id.tvAgeTwo, "field 'tvAgeTwo'");
    target.tvAgeTwo = finder.castView(view, R.id.tvAgeTwo, "field 'tvAgeTwo'");
    view = finder.findRequiredView(source, R.id.tvAgeThree, "field 'tvAgeThree'");
    target.tvAgeThree = finder.castView(view, R.id.tvAgeThree, "field 'tvAgeThree'");
    view = finder.findRequiredView(source, R.id.tvAgeFour, "field 'tvAgeFour'");
    target.tvAgeFour = finder.castView(view, R.id.tvAgeFour, "field 'tvAgeFour'");
    view = finder.findRequiredView(source, R.id.tvAgeFive, "field 'tvAgeFive'");
    target.tvAgeFive = finder.castView(view, R.id.tvAgeFive, "field 'tvAgeFive'");
    view = finder.findRequiredView(source, R.id.llAgeItem, "field 'llAgeItem'");
    target.llAgeItem = finder.castView(view, R.id.llAgeItem, "field 'llAgeItem'");
  }

  /**
   * Only the fields are nulled; listeners stay attached to the views themselves, which are
   * discarded along with the layout.
   */
  @Override
  public void unbind(T target) {
    target.chart = null;
    target.rbAge = null;
    target.rbSex = null;
    target.rbVisit = null;
    target.agePieChart = null;
    target.llAge = null;
    target.llSex = null;
    target.llVisit = null;
    target.sexPieChart = null;
    target.storeChart = null;
    target.tvAllStore = null;
    target.tvDoorVisitFlow = null;
    target.llAskDoorVisitFlow = null;
    target.tvCompare = null;
    target.tvPc = null;
    target.llAskPc = null;
    target.tvFlow = null;
    target.tvManPercent = null;
    target.tvManCount = null;
    target.tvWomenPercent = null;
    target.tvWomenCount = null;
    target.tvKl = null;
    target.ivRate = null;
    target.tvPcklRate = null;
    target.tvPckl = null;
    target.tvAgeOne = null;
    target.tvAgeTwo = null;
    target.tvAgeThree = null;
    target.tvAgeFour = null;
    target.tvAgeFive = null;
    target.llAgeItem = null;
  }
}
