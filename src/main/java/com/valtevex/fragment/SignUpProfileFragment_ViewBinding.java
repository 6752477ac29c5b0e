/*
 * Sets the fragment's webView field from the root view when constructed, and clears it in unbind.
 * unbind also drops the target, so a second call finds it null and throws IllegalStateException.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;

/**
 * ButterKnife binder for SignUpProfileFragment (layout fragment_sign_up_profile). The id web_view
 * is a TextView here.
 */
public class SignUpProfileFragment_ViewBinding<T extends SignUpProfileFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view there is not a
    // TextView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
