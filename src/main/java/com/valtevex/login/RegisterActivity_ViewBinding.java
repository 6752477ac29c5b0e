/*
 * Binds RegisterActivity's nine annotated fields to views under the source view, in the order the
 * fields are declared. It attaches debounced click listeners to four of them, and each listener
 * forwards to the activity's onclick. Those four views are also held here so unbind can detach
 * their listeners. unbind nulls every field, removes the listeners and clears target; calling it a
 * second time throws.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Activity receiving the views; set to null at the end of unbind and checked at its start.
   */
  protected T target;

  /**
   * Same object as target.getSmsCode, held so unbind can remove its listener after the field is
   * nulled.
   */
  private View getSmsCodeView;

  private View logingCompleteTextView;

  private View loginBackLeftView;

  private View agreementTextView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.sms_code_edit, "field 'smsCodeEdit'", EditText.class);
    // Any id missing from the source view makes this lookup throw during construction, naming the
    // field and onclick in the message.
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onclick'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    getSmsCodeView = view;
    // All four listeners call the same onclick. Its switch on the view id is what separates the
    // code button from submit, back and agreement, so these ids must match its @OnClick list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
    target.passWordOnEdit = Utils.findRequiredViewAsType(source, R.id.passWord_on_edit, "field 'passWordOnEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loging_complete_text, "field 'logingCompleteText' and method 'onclick'");
    target.logingCompleteText = Utils.castView(view, R.id.loging_complete_text, "field 'logingCompleteText'", TextView.class);
    logingCompleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_left, "field 'loginBackLeft' and method 'onclick'");
    target.loginBackLeft = Utils.castView(view, R.id.login_back_left, "field 'loginBackLeft'", LinearLayout.class);
    loginBackLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // The field is agreementText2 while the id is agreementText; the quoted description uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText2' and method 'onclick'");
    target.agreementText2 = Utils.castView(view, R.id.agreementText, "field 'agreementText2'", TextView.class);
    agreementTextView = view;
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
    // Stops a second unbind, which would otherwise call setOnClickListener on view references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEdit = null;
    target.smsCodeEdit = null;
    target.getSmsCode = null;
    target.passWordEdit = null;
    target.passWordOnEdit = null;
    target.logingCompleteText = null;
    target.loginBackLeft = null;
    target.checkBox = null;
    target.agreementText2 = null;

    // Detaching listeners matters because each anonymous listener captures target, so a view that
    // outlives the activity would keep it reachable.
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    logingCompleteTextView.setOnClickListener(null);
    logingCompleteTextView = null;
    loginBackLeftView.setOnClickListener(null);
    loginBackLeftView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;

    this.target = null;
  }
}
