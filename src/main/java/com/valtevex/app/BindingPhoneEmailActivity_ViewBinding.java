/*
 * Binds seven fields of BindingPhoneEmailActivity to views under a root view. The back layout,
 * get-code text and confirm button all call the activity's onclick(View), which switches on the
 * view id, so each listener passes the clicked view through. Every lookup is required and fails
 * with an exception if the id is absent or the view has the wrong type. Clicks go through
 * DebouncingOnClickListener, which drops a second click that arrives too soon after the first.
 * unbind clears every field, detaches the three listeners and nulls target, and a second call
 * throws.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindingPhoneEmailActivity_ViewBinding<T extends BindingPhoneEmailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back layout view for detaching its listener in unbind.
   */
  private View view2131296348;

  /**
   * Keeps the get-code view, so unbind can detach the listener that starts SMS requests.
   */
  private View view2131296637;

  /**
   * Keeps the confirm button view for detaching its listener in unbind.
   */
  private View view2131296467;

  @UiThread
  public BindingPhoneEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it is used only in the error raised
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_Edit, "field 'inputEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    // The get-code control is bound as a TextView, which matches the activity's field type, so the
    // layout may use any TextView subclass there.
    view = Utils.findRequiredView(source, R.id.getCode_button, "field 'getCodeButton' and method 'onclick'");
    target.getCodeButton = Utils.castView(view, R.id.getCode_button, "field 'getCodeButton'", TextView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onclick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.inputEdit = null;
    target.codeEdit = null;
    target.getCodeButton = null;
    target.confirmButton = null;
    target.messageLayout = null;

    // Detaching the listeners stops the three views from holding the activity through the
    // anonymous listeners after unbind.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;

    this.target = null;
  }
}
