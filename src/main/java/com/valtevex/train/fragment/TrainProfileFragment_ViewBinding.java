/*
 * Connects a TrainProfileFragment to its layout: the constructor assigns the web view, the logo
 * image and the empty-state text found by id to the target, and unbind sets all three back to
 * null.
 */
package com.valtevex.train.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;
import com.tencent.smtt.sdk.WebView;

public class TrainProfileFragment_ViewBinding<T extends TrainProfileFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.None = Utils.findRequiredViewAsType(source, R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.img = null;
    target.None = null;
  }
}
