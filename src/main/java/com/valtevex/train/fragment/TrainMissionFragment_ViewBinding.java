/*
 * Connects a TrainMissionFragment to its inflated layout: the constructor looks up the task list
 * and the empty-state text and writes them into the target's fields, and unbind clears both fields
 * and the target reference.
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

public class TrainMissionFragment_ViewBinding<T extends TrainMissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainMissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, so the
    // layout must contain both views.
    target.trainCourseListView = Utils.findRequiredViewAsType(source, R.id.train_course_listview, "field 'trainCourseListView'", RecyclerView.class);
    target.None = Utils.findRequiredViewAsType(source, R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainCourseListView = null;
    target.None = null;
  }
}
