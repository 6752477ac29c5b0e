/*
 * Connects AmendUserMessageActivity's five view fields to views found under a root view. It routes
 * clicks on the back layout and the save text to the activity's onClick(View). Each lookup is
 * required, so a layout without one of these ids fails with an exception while binding. Clicks
 * pass through DebouncingOnClickListener, which drops a second click that arrives too soon after
 * the first. unbind undoes all of this once.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AmendUserMessageActivity_ViewBinding<T extends AmendUserMessageActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Keeps the back layout view so unbind can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view2131296348;

  /**
   * Keeps the save view for the same reason as the back layout view.
   */
  private View view2131297286;

  @UiThread
  public AmendUserMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the view is not found or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_message, "field 'save_message' and method 'onClick'");
    target.save_message = Utils.castView(view, R.id.save_message, "field 'save_message'", TextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.changeEditText = Utils.findRequiredViewAsType(source, R.id.chenage_EditText, "field 'changeEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.messageLayout = null;
    target.title_text = null;
    target.save_message = null;
    target.changeEditText = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;

    this.target = null;
  }
}
