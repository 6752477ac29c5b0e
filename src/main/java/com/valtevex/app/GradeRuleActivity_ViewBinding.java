/*
 * Binds GradeRuleActivity's back, title and WebView views from source by id, and fails if any of
 * them is missing or of the wrong type. The back view is remembered in backLayoutView so that
 * unbind can clear its listener. unbind nulls the three fields and the target, after which another
 * call throws IllegalStateException.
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

import com.tencent.smtt.sdk.WebView;

/**
 * Binds GradeRuleActivity's views. back_layout calls onViewClicked().
 */
public class GradeRuleActivity_ViewBinding<T extends GradeRuleActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  @UiThread
  public GradeRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Clicks are debounced, so a second tap that arrives before the first has been handled does
    // not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call; target is nulled last, so this check catches every earlier
    // completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.webView = null;

    // Removing the listener ends the view's hold on the target through the anonymous listener.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
