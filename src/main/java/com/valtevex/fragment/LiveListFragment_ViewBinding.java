/*
 * Binds nineteen views of LiveListFragment from the inflated layout into its fields and clears
 * them again. The constructor fills each field by id. unbind sets all the same fields to null and
 * then drops its own target reference. Construction must come before unbind, and unbind can run
 * only once per binding.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.R;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public LiveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the stated class, throwing
    // IllegalStateException that names the field if the id is missing or the type does not match.
    // One missing view stops the whole constructor, so fields after it stay unset.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseCoverImage = Utils.findRequiredViewAsType(source, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", ListView.class);
    target.twoSubjectListView = Utils.findRequiredViewAsType(source, R.id.two_subject_list_view, "field 'twoSubjectListView'", ListView.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subjectLayout'", LinearLayout.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the null check and the field clearing use the same reference.
    T target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each of the nineteen fields the constructor set, so the fragment holds no references
    // to those views once they are unbound.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.subjectName = null;
    target.courseNum = null;
    target.courseListView = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.courseCoverImage = null;
    target.oneSubjectListView = null;
    target.twoSubjectListView = null;
    target.subjectLayout = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radioGroup = null;
    target.orderLayout = null;

    // Cleared last so the check above rejects any further unbind call.
    this.target = null;
  }
}
