/*
 * Binds SignUpMissionFragment's list and empty-text fields to views in the inflated layout and
 * nulls them again on unbind. Each lookup throws if the id is missing or the view has another
 * type.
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

public class SignUpMissionFragment_ViewBinding<T extends SignUpMissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpMissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_listview, "field 'trainCourseListView'", RecyclerView.class);
    target.None = Utils.findRequiredViewAsType(source, R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainCourseListView = null;
    target.None = null;

    this.target = null;
  }
}
