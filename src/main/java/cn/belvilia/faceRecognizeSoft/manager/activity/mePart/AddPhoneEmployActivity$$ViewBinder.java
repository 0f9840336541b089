/*
 * Connects the four view fields of AddPhoneEmployActivity to their layout views for ButterKnife.
 * bind finds each required view by id in source and casts it to the field's type, and unbind sets
 * the same four fields back to null so the activity stops holding the views.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.SideBar;

public class AddPhoneEmployActivity$$ViewBinder<T extends AddPhoneEmployActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if this id is missing from the
    // layout, so every id bound here must exist in add_phone_employ_layout.
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    target.rlSearch = null;
    target.listView = null;
    target.sideBar = null;
    target.etSearch = null;
  }
}
