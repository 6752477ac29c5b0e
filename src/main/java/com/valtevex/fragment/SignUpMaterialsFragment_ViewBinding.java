/*
 * Binds the RecyclerView and the empty-state TextView of SignUpMaterialsFragment from its inflated
 * layout, and nulls both fields on unbind. The lookups throw if either id is missing from the
 * layout.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class SignUpMaterialsFragment_ViewBinding<T extends SignUpMaterialsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpMaterialsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.None = Utils.findRequiredViewAsType(source, R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.None = null;

    this.target = null;
  }
}
