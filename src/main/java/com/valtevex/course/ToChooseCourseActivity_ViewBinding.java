/*
 * Looks up every view the choose-course screen needs from a root view, stores each one in the
 * activity's fields, and attaches click handlers to the back, subject and order header layouts.
 * The constructor must run before the activity touches those fields, because a missing id or a
 * wrong view type makes the lookup fail at that point. unbind reverses the work: it nulls every
 * field, detaches the three click listeners through the views kept in the private fields, and then
 * drops the target, so it can be called only once per binding.
 */
package com.valtevex.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.R;

/**
 * The constructor sets the target and unbind clears it; unbind treats a null target as a second
 * call.
 */
public class ToChooseCourseActivity_ViewBinding<T extends ToChooseCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back layout view so that unbind can still remove its click listener after the
   * activity field has been nulled.
   */
  private View view2131296348;

  /**
   * Does the same for the subject header layout.
   */
  private View view2131297404;

  /**
   * Does the same for the order header layout.
   */
  private View view2131297025;

  @UiThread
  public ToChooseCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the view is needed twice: once cast into the field
    // and once to receive a listener. The description string is put into the error raised if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'search'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // A debounced click on the back layout runs the activity's search method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Views without a listener use the typed lookup, which finds and casts in one call and fails
    // if either step fails.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectSubject'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder();
      }
    });
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    target.subjectTitleImage = Utils.findRequiredViewAsType(source, R.id.subject_title_image, "field 'subjectTitleImage'", ImageView.class);
    target.orderTitleImage = Utils.findRequiredViewAsType(source, R.id.order_title_image, "field 'orderTitleImage'", ImageView.class);
    target.subjectNameText = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectNameText'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    // courseListView and oneSubjectListView are RecyclerViews, while twoSubjectListView is a plain
    // ListView, so the adapters set on them must match those types.
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", RecyclerView.class);
    target.courseCoverImage = Utils.findRequiredViewAsType(source, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    target.subject_layout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subject_layout'", LinearLayout.class);
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", RecyclerView.class);
    target.twoSubjectListView = Utils.findRequiredViewAsType(source, R.id.two_subject_list_view, "field 'twoSubjectListView'", ListView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.subjectTitleLayout = null;
    target.orderTitleLayout = null;
    target.subjectTitleText = null;
    target.orderTitleText = null;
    target.subjectTitleImage = null;
    target.orderTitleImage = null;
    target.subjectNameText = null;
    target.courseNum = null;
    target.courseListView = null;
    target.courseCoverImage = null;
    target.subject_layout = null;
    target.oneSubjectListView = null;
    target.twoSubjectListView = null;
    target.orderLayout = null;
    target.radioGroup = null;
    target.nullText = null;
    target.refreshLayout = null;

    // The listeners are removed after the fields are cleared. These private references are
    // separate from the activity fields, so they still point at the views.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;

    // Clearing the target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
