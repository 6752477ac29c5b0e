/*
 * Fills the activity's three view fields from the layout and sends clicks on back_layout to
 * onViewClicked(). unbind() clears the fields, removes that listener and drops the target, so a
 * second unbind() throws.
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

/**
 * Binds the document screen's views and its back click; unbind() undoes both.
 */
public class LoadPDFActivity_ViewBinding<T extends LoadPDFActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can detach the click listener set on this view.
   */
  private View viewBack;

  @UiThread
  public LoadPDFActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.pdfPages = Utils.findRequiredViewAsType(source, R.id.pdf_pages, "field 'pdfPages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a fast double tap calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.loading = null;
    target.pdfPages = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
