/*
 * Binds five fields of BannerDetailActivity, including a WebView from the com.tencent.smtt.sdk
 * package, to views under a root view. The back layout is the only clickable view. Its clicks go
 * to the activity's no-argument onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener, and it throws if it is called twice.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

public class BannerDetailActivity_ViewBinding<T extends BannerDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back layout view so unbind can detach its listener.
   */
  private View view2131296348;

  @UiThread
  public BannerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click view is not passed on, which works because this is the only view routed to
        // onViewClicked.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.webView = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    this.target = null;
  }
}
