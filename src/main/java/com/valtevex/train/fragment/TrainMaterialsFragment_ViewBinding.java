/*
 * Connects a TrainMaterialsFragment to its inflated layout: the constructor finds the list and the
 * empty-state text by id and stores them in the target's fields, and unbind nulls those fields and
 * drops the target.
 */
package com.valtevex.train.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class TrainMaterialsFragment_ViewBinding<T extends TrainMaterialsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainMaterialsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so the
    // layout must hold both views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.None = Utils.findRequiredViewAsType(source, R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.None = null;
  }
}
