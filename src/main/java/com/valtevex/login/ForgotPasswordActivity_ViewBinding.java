/*
 * Connects ForgotPasswordActivity's nine annotated fields to views found by id in the source
 * hierarchy. Clicks on the back layout, the code button and the complete button go to its onclick
 * through debouncing listeners. Each of these three clickable views is also kept in its own field,
 * so unbind can detach its listener after clearing the target's fields. Every lookup is required,
 * so a layout missing any of these ids fails in the constructor rather than later.
 */
package com.valtevex.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Back layout view, kept for listener removal in unbind.
   */
  private View view2131296348;

  /**
   * Code button view, kept for listener removal in unbind.
   */
  private View view2131296638;

  /**
   * Complete button view, kept for listener removal in unbind.
   */
  private View view2131296913;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the description string goes into the exception message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.smsCodeEdit = Utils.findRequiredViewAsType(source, R.id.sms_code_edit, "field 'smsCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onclick'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
    target.passWordOnEdit = Utils.findRequiredViewAsType(source, R.id.passWord_on_edit, "field 'passWordOnEdit'", EditText.class);
    target.domainEdit = Utils.findRequiredViewAsType(source, R.id.domain_edit, "field 'domainEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loging_complete_text, "field 'logingCompleteText' and method 'onclick'");
    target.logingCompleteText = Utils.castView(view, R.id.loging_complete_text, "field 'logingCompleteText'", TextView.class);
    view2131296913 = view;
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
    // Calling unbind a second time throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.userNameEdit = null;
    target.smsCodeEdit = null;
    target.getSmsCode = null;
    target.passWordEdit = null;
    target.passWordOnEdit = null;
    target.domainEdit = null;
    target.logingCompleteText = null;

    // Listeners are removed through the kept views, because the target's matching fields were
    // already set to null above.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;

    this.target = null;
  }
}
