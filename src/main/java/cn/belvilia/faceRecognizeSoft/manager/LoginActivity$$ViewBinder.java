/*
 * Connects LoginActivity's annotated fields to the views of its layout and removes those
 * references again. bind looks up each id in source, casts the view to the field's type and
 * assigns it to target; findRequiredView fails with the quoted field description if an id is
 * missing. Both buttons forward their clicks to target.onClick through DebouncingOnClickListener,
 * which ignores rapid repeat taps. unbind clears all six fields so the activity no longer holds
 * its views.
 */
package cn.belvilia.faceRecognizeSoft.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends cn.belvilia.faceRecognizeSoft.manager.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener is attached before view is overwritten by the next
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.userNameText, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.userNameText, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.moblieText, "field 'moblieText'");
    target.moblieText = finder.castView(view, R.id.moblieText, "field 'moblieText'");
    view = finder.findRequiredView(source, R.id.passwdText, "field 'passwdText'");
    target.passwdText = finder.castView(view, R.id.passwdText, "field 'passwdText'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnAquareAccount, "field 'btnAquareAccount' and method 'onClick'");
    target.btnAquareAccount = finder.castView(view, R.id.btnAquareAccount, "field 'btnAquareAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
  }

  @Override public void unbind(T target) {
    target.userNameText = null;
    target.moblieText = null;
    target.passwdText = null;
    target.btnLogin = null;
    target.btnAquareAccount = null;
    target.ivLogo = null;
  }
}
