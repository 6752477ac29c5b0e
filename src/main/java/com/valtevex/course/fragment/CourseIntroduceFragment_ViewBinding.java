/*
 * Connects each of the six BindView fields of CourseIntroduceFragment to the view with the
 * matching id under source, checking it has the expected type and failing if the view is missing
 * or has another type. unbind() sets every one back to null and forgets the fragment, and a second
 * call throws IllegalStateException because target is then null.
 */
package com.valtevex.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;
import com.valtevex.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebView;

public class CourseIntroduceFragment_ViewBinding<T extends CourseIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id and type here must match the BindView annotation on the field. Changing one without
    // the other makes this lookup fail when the fragment's views are bound.
    target.course_buy_btn = Utils.findRequiredViewAsType(source, R.id.course_buy_btn, "field 'course_buy_btn'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacher_list_view, "field 'teacherListView'", NoScrollListView.class);
    target.buy_layout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buy_layout'", LinearLayout.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.None = Utils.findRequiredViewAsType(source, R.id.none, "field 'None'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.course_buy_btn = null;
    target.webView = null;
    target.teacherListView = null;
    target.buy_layout = null;
    target.courseTitle = null;
    target.None = null;

    this.target = null;
  }
}
