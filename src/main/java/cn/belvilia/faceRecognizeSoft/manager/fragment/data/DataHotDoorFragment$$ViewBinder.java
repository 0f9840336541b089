/*
 * Fills the four chart fields of DataHotDoorFragment from its inflated view and sets them back to
 * null when unbound.
 */
package cn.belvilia.faceRecognizeSoft.manager.fragment.data;

import android.view.View;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class DataHotDoorFragment$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.fragment.data.DataHotDoorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the view tree; the "field 'chart'" text
    // only labels that error and any failed cast.
    view = (View) finder.findRequiredView(source, R.id.chart, "field 'chart'");
    // castView turns a view of the wrong class into an error that names the field, rather than a
    // bare ClassCastException.
    target.chart = (BarChart) finder.castView(view, R.id.chart, "field 'chart'");
    view = (View) finder.findRequiredView(source, R.id.multichart, "field 'multichart'");
    target.multichart = (BarChart) finder.castView(view, R.id.multichart, "field 'multichart'");
    view = (View) finder.findRequiredView(source, R.id.firstPieCHart, "field 'firstPieCHart'");
    target.firstPieCHart = (PieChart) finder.castView(view, R.id.firstPieCHart, "field 'firstPieCHart'");
    view = (View) finder.findRequiredView(source, R.id.secondPieCHart, "field 'secondPieCHart'");
    target.secondPieCHart = (PieChart) finder.castView(view, R.id.secondPieCHart, "field 'secondPieCHart'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment outlive its view without holding the destroyed chart
    // objects.
    target.chart = null;
    target.multichart = null;
    target.firstPieCHart = null;
    target.secondPieCHart = null;
  }
}
