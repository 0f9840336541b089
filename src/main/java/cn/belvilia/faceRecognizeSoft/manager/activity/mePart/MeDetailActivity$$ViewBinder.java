/*
 * Binds the profile screen's twelve views into a MeDetailActivity and releases them again. bind
 * looks up each id in the source, casts it into the field of the same name and attaches no
 * listeners. unbind nulls the same fields in the same order.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

public class MeDetailActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.activity.mePart.MeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top bar views come from the shared title bar inside the layout, and are bound here like
    // the rest.
    view = finder.findRequiredView(source, R.id.topBarLeft, "field 'topBarLeft'");
    target.topBarLeft = finder.castView(view, R.id.topBarLeft, "field 'topBarLeft'");
    view = finder.findRequiredView(source, R.id.topMenuLeft, "field 'topMenuLeft'");
    target.topMenuLeft = finder.castView(view, R.id.topMenuLeft, "field 'topMenuLeft'");
    view = finder.findRequiredView(source, R.id.topBarCenter, "field 'topBarCenter'");
    target.topBarCenter = finder.castView(view, R.id.topBarCenter, "field 'topBarCenter'");
    view = finder.findRequiredView(source, R.id.topBarRight, "field 'topBarRight'");
    target.topBarRight = finder.castView(view, R.id.topBarRight, "field 'topBarRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // ivHead is cast to the CircleImageView field type; a view of another class under this id
    // fails the cast.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
  }

  @Override
  public void unbind(T target) {
    target.topBarLeft = null;
    target.topMenuLeft = null;
    target.topBarCenter = null;
    target.topBarRight = null;
    target.toolbar = null;
    target.ivHead = null;
    target.rlHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvPass = null;
    target.tvOrg = null;
  }
}
