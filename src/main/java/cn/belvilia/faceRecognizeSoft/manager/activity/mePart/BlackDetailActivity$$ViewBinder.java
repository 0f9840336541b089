/*
 * Connects the detail screen's views to the fields of a BlackDetailActivity. bind looks up each of
 * the ten views by resource id in the given source and stores it in the matching field, and unbind
 * clears the same ten fields. ButterKnife.bind(this) in the activity's onCreate runs bind, so the
 * fields can be used only after that call, and the layout must contain every id listed here.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

public class BlackDetailActivity$$ViewBinder<T extends BlackDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so if the layout lacks any of these ids, ButterKnife throws with the
   * quoted field description instead of leaving the field null. castView then converts the found
   * View to the field's declared type, such as CircleImageView or ViewPager.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.passenger, "field 'passenger'");
    target.passenger = finder.castView(view, R.id.passenger, "field 'passenger'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvLastVisit, "field 'tvLastVisit'");
    target.tvLastVisit = finder.castView(view, R.id.tvLastVisit, "field 'tvLastVisit'");
    view = finder.findRequiredView(source, R.id.tvVisitCount, "field 'tvVisitCount'");
    target.tvVisitCount = finder.castView(view, R.id.tvVisitCount, "field 'tvVisitCount'");
    view = finder.findRequiredView(source, R.id.member_tab, "field 'memberTab'");
    target.memberTab = finder.castView(view, R.id.member_tab, "field 'memberTab'");
    view = finder.findRequiredView(source, R.id.member_viewpager, "field 'memberViewpager'");
    target.memberViewpager = finder.castView(view, R.id.member_viewpager, "field 'memberViewpager'");
  }

  /**
   * Drops the reference to every bound view so the target no longer holds the view hierarchy;
   * after this, the ten fields are null again.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.name = null;
    target.passenger = null;
    target.btnDelete = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvLastVisit = null;
    target.tvVisitCount = null;
    target.memberTab = null;
    target.memberViewpager = null;
  }
}
