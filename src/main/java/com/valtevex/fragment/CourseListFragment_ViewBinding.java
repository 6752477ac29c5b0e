/*
 * Looks up each of CourseListFragment's bound views by id and casts it to the field's type. Five
 * of them (right image, cover image, view image, order title and subject title) are hooked to the
 * fragment's selectOrder, which receives the tapped view and so can tell them apart. The binder
 * keeps the target and the five clickable views so that unbind can null every field, detach each
 * click listener and then drop the target. Unbind is one-shot: once target is null, a second call
 * throws.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.R;

/**
 * ButterKnife binder for CourseListFragment (layout activity_course_list). It fills the annotated
 * fields and routes clicks on five views to selectOrder.
 */
public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297025;

  private View view2131296496;

  private View view2131297234;

  private View view2131297404;

  private View view2131297608;

  /**
   * Must run on the UI thread, with source being the inflated root that holds every id below.
   */
  @UiThread
  public CourseListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // Each lookup throws with the quoted description if the id is absent or the view has another
    // class, so the layout must hold every id used here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", RecyclerView.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
    target.imageRadio = Utils.findRequiredViewAsType(source, R.id.image_radio, "field 'imageRadio'", RadioButton.class);
    target.mp3Radio = Utils.findRequiredViewAsType(source, R.id.mp3_radio, "field 'mp3Radio'", RadioButton.class);
    target.pdfRadio = Utils.findRequiredViewAsType(source, R.id.pdf_radio, "field 'pdfRadio'", RadioButton.class);
    target.videoRadio = Utils.findRequiredViewAsType(source, R.id.video_radio, "field 'videoRadio'", RadioButton.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'allRadio'", RadioButton.class);
    target.courseRadio = Utils.findRequiredViewAsType(source, R.id.course_radio, "field 'courseRadio'", RadioGroup.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radioButton3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // findRequiredView fetches the plain view once, so the same object can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'selectOrder'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    // Kept so that unbind can remove this view's listener.
    view2131297234 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap calls selectOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; selectOrder has to branch on its id because all five listeners
        // call it.
        target.selectOrder(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Same pattern as the right image: one lookup, a cast into the field, the stored view and a
    // listener.
    view = Utils.findRequiredView(source, R.id.course_cover_image, "field 'courseCoverImage' and method 'selectOrder'");
    target.courseCoverImage = Utils.castView(view, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage' and method 'selectOrder'");
    // viewImage is declared as a plain View, so no cast is needed.
    target.viewImage = view;
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    // The remaining plain fields need no click handling, so findRequiredViewAsType alone does the
    // lookup and the cast.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    // The order and subject title layouts also route their clicks to selectOrder.
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectOrder'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
    target.subject_layout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subject_layout'", LinearLayout.class);
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and the clearing use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment with no reference to this layout's views after
    // unbind.
    target.refreshLayout = null;
    target.courseListView = null;
    target.recyclerOne = null;
    target.imageRadio = null;
    target.mp3Radio = null;
    target.pdfRadio = null;
    target.videoRadio = null;
    target.allRadio = null;
    target.courseRadio = null;
    target.radio1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroup = null;
    target.rightImage = null;
    target.titleText = null;
    target.courseCoverImage = null;
    target.viewImage = null;
    target.backLayout = null;
    target.rightLayout = null;
    target.nullText = null;
    target.orderLayout = null;
    target.orderTitleLayout = null;
    target.subjectTitleLayout = null;
    target.sortLinear = null;
    target.subject_layout = null;
    target.subjectTitleText = null;
    target.orderTitleText = null;
    target.rightText = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null at this point.
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;

    // Cleared last, which makes any later unbind throw.
    this.target = null;
  }
}
