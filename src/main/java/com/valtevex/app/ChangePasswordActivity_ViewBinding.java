/*
 * Fills the six view fields of a ChangePasswordActivity by ID and sends clicks on the back row and
 * the save button to the activity's onClick. It keeps those two clickable views so unbind can
 * remove their listeners as well as clear the fields. Calling unbind twice throws
 * IllegalStateException.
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

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back row's click listener.
   */
  private View view2131296348;

  /**
   * Kept only so unbind can detach the save button's click listener.
   */
  private View view2131297051;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast for the field and reused for the listener, so the field and the
    // click source are the same view object.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.passwordResumeLoad = Utils.findRequiredViewAsType(source, R.id.password_resumeLoad, "field 'passwordResumeLoad'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_preserve, "field 'passwordPreserve' and method 'onClick'");
    target.passwordPreserve = Utils.castView(view, R.id.password_preserve, "field 'passwordPreserve'", Button.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.passwordResumeLoad = null;
    target.passwordPreserve = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;

    this.target = null;
  }
}
