/*
 * Wires LoginActivity to its layout through Butter Knife. The constructor looks up seven required
 * views under the source view and stores them in the activity's fields. It attaches debounced
 * click listeners to three of them, and all three forward to the activity's single onclick method.
 * Those three clickable views are also kept here so unbind can later detach their listeners.
 * Construction must come before unbind, and unbind may run only once: a second call throws because
 * target is already null.
 */
package com.valtevex.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null at the end of unbind, which is how a
   * repeat unbind is detected.
   */
  protected T target;

  /**
   * Same object as target.forgotPswText, held here only so unbind can remove the listener attached
   * to it.
   */
  private View forgotPswTextView;

  private View logingTextView;

  private View loginBackLeftView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not an EditText, and the quoted
    // text goes into the message, so a layout without this id fails at bind time.
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.domainEdit = Utils.findRequiredViewAsType(source, R.id.domain_edit, "field 'domainEdit'", EditText.class);
    target.userPasswordEdit = Utils.findRequiredViewAsType(source, R.id.user_password_edit, "field 'userPasswordEdit'", EditText.class);
    target.passwordImage = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordImage'", CheckBox.class);
    // Fetched once untyped, then cast for the field and reused for the listener, so one lookup
    // serves both the field and the onclick binding.
    view = Utils.findRequiredView(source, R.id.forgot_psw_text, "field 'forgotPswText' and method 'onclick'");
    target.forgotPswText = Utils.castView(view, R.id.forgot_psw_text, "field 'forgotPswText'", TextView.class);
    forgotPswTextView = view;
    // Debouncing filters rapid repeat clicks; all three listeners call the same onclick, which
    // must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loging_text, "field 'logingText' and method 'onclick'");
    target.logingText = Utils.castView(view, R.id.loging_text, "field 'logingText'", TextView.class);
    logingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_left_my, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left_my, "field 'loginBackLeft'", LinearLayout.class);
    loginBackLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEdit = null;
    target.domainEdit = null;
    target.userPasswordEdit = null;
    target.passwordImage = null;
    target.forgotPswText = null;
    target.logingText = null;
    target.loginBackLeft = null;

    // Listeners are cleared before the references are dropped so the views stop holding the
    // anonymous listeners, each of which captures target.
    forgotPswTextView.setOnClickListener(null);
    forgotPswTextView = null;
    logingTextView.setOnClickListener(null);
    logingTextView = null;
    loginBackLeftView.setOnClickListener(null);
    loginBackLeftView = null;

    this.target = null;
  }
}
