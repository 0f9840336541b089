/*
 * Connects each view field of the member-detail screen to its view in the layout, and releases
 * them again. bind looks up every id in the source, casts the found view to the field's type and
 * stores it on the target. unbind sets the same eleven fields back to null. ButterKnife.bind on
 * the activity runs bind, so the fields can only be used after that call.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;
import cn.belvilia.faceRecognizeSoft.manager.widget.PagerSlidingTabStrip;

public class ManageMemberDetailActivity$$ViewBinder<T extends ManageMemberDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the source layout fails here
   * instead of leaving a null field; the quoted text names the field in that failure. The id and
   * the declared field type must agree, or castView fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.passenger, "field 'passenger'");
    target.passenger = finder.castView(view, R.id.passenger, "field 'passenger'");
    view = finder.findRequiredView(source, R.id.member_tab, "field 'memberTab'");
    target.memberTab = finder.castView(view, R.id.member_tab, "field 'memberTab'");
    view = finder.findRequiredView(source, R.id.member_viewpager, "field 'memberViewpager'");
    target.memberViewpager = finder.castView(view, R.id.member_viewpager, "field 'memberViewpager'");
    view = finder.findRequiredView(source, R.id.btnAddFollow, "field 'btnAddFollow'");
    target.btnAddFollow = finder.castView(view, R.id.btnAddFollow, "field 'btnAddFollow'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvphone, "field 'tvphone'");
    target.tvphone = finder.castView(view, R.id.tvphone, "field 'tvphone'");
    view = finder.findRequiredView(source, R.id.tvLastVisit, "field 'tvLastVisit'");
    target.tvLastVisit = finder.castView(view, R.id.tvLastVisit, "field 'tvLastVisit'");
    view = finder.findRequiredView(source, R.id.tvVisitTime, "field 'tvVisitTime'");
    target.tvVisitTime = finder.castView(view, R.id.tvVisitTime, "field 'tvVisitTime'");
  }

  /**
   * Clears each field that bind set, so the target stops holding its views. When a field is added
   * to bind, it must also be added to this list.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.name = null;
    target.passenger = null;
    target.memberTab = null;
    target.memberViewpager = null;
    target.btnAddFollow = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvphone = null;
    target.tvLastVisit = null;
    target.tvVisitTime = null;
  }
}
