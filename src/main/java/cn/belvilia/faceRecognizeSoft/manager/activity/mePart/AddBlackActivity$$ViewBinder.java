/*
 * Connects the six views of the add-blacklist layout to AddBlackActivity's fields. bind finds each
 * required view by its id and casts it to the field's declared type. unbind sets every one of
 * those fields back to null.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

public class AddBlackActivity$$ViewBinder<T extends AddBlackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field name as its description, so a layout without that id fails with
    // a message naming the field.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etAge, "field 'etAge'");
    target.etAge = finder.castView(view, R.id.etAge, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.etPassenger, "field 'etPassenger'");
    target.etPassenger = finder.castView(view, R.id.etPassenger, "field 'etPassenger'");
    view = finder.findRequiredView(source, R.id.etNote, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.etNote, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.ivSexClick, "field 'ivSexClick'");
    target.ivSexClick = finder.castView(view, R.id.ivSexClick, "field 'ivSexClick'");
  }

  /**
   * Drops the activity's references to the six views, so they are not reached through the target
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.etName = null;
    target.etAge = null;
    target.etPassenger = null;
    target.etNote = null;
    target.ivSexClick = null;
  }
}
