/*
 * Connects the expandableListView and test fields of CourseDirectoryFragment to the views with ids
 * expandable_list_view and test under source, failing if a view is missing or has another type.
 * unbind() clears both fields and forgets the fragment.
 */
package com.valtevex.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class CourseDirectoryFragment_ViewBinding<T extends CourseDirectoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDirectoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.test = null;

    // With target null, a second unbind() throws IllegalStateException.
    this.target = null;
  }
}
