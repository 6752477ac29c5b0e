/*
 * Binds the report screen's back layout, title, remark and score views onto a
 * HomeWorkReportActivity and clears them again. Only the back layout gets a click listener, which
 * calls target.back through a debouncing listener. unbind nulls the four fields, removes that
 * listener and throws if the binding was already cleared.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeWorkReportActivity_ViewBinding<T extends HomeWorkReportActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back layout's listener after target.backLayout has been nulled.
   */
  private View backLayoutView;

  @UiThread
  public HomeWorkReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backLayout = null;
    target.titleText = null;
    target.remark = null;
    target.score = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
