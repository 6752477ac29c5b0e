/*
 * Binds the feedback screen. back_layout and submit_text are each found once, cast to their field
 * types and given debouncing listeners that both call onClick(View) with the clicked view. The
 * title and the edit box are plain typed lookups. unbind() nulls the four fields, detaches both
 * listeners through the saved views and clears the target, and it throws if called again.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpinionFeedBackActivity_ViewBinding<T extends OpinionFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is saved here, so unbind() can remove its listener after target.backLayout is
   * nulled.
   */
  private View viewBack;

  /**
   * The submit view is saved here, so unbind() can remove its listener after target.submitText is
   * nulled.
   */
  private View viewSubmit;

  @UiThread
  public OpinionFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'onClick'");
    target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
    viewSubmit = view;
    // Debouncing drops a second tap that arrives before the main thread has finished with the
    // first, so a fast double tap reaches onClick once.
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
    target.contentEdit = null;
    target.submitText = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
