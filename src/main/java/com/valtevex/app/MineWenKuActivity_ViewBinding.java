/*
 * Connects MineWenKuActivity to its layout. The constructor looks up each bound view by id in
 * source, casts it to the field's type and stores it on target, failing if a view is missing or of
 * another type. The six views with a click binding also get a debouncing listener that forwards to
 * target.selectOrder. Each of those six views is kept in its own field, so unbind can detach its
 * listener. unbind reverses the constructor: it clears every view field on target, removes those
 * listeners and drops target, so a second call throws.
 */
package com.valtevex.app;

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

public class MineWenKuActivity_ViewBinding<T extends MineWenKuActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view so that unbind can remove its listener; each
   * is set in the constructor next to the matching target field.
   */
  private View view2131296348;

  private View view2131297234;

  private View view2131297404;

  private View view2131297025;

  private View view2131296496;

  private View view2131297608;

  @UiThread
  public MineWenKuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    // The description string goes into the error message if the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'selectOrder'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // Clicks are forwarded to selectOrder, which dispatches on the view's id; the debouncing base
    // class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrder(v);
      }
    });
    // Views without a click binding are looked up and cast in a single call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'selectOrder'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrder(v);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectOrder'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrder(v);
      }
    });
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrder(v);
      }
    });
    target.pdfRecycler = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'pdfRecycler'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.course_cover_image, "field 'courseCoverImage' and method 'selectOrder'");
    target.courseCoverImage = Utils.castView(view, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrder(v);
      }
    });
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", RecyclerView.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subjectLayout'", LinearLayout.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage' and method 'selectOrder'");
    // viewImage is declared as a plain View, so no cast is needed.
    target.viewImage = view;
    view2131297608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrder(v);
      }
    });
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is reset here, so the activity no longer holds its
    // views after unbinding.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.subjectTitleText = null;
    target.subjectTitleLayout = null;
    target.orderTitleText = null;
    target.orderTitleLayout = null;
    target.pdfRecycler = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.courseCoverImage = null;
    target.oneSubjectListView = null;
    target.subjectLayout = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radioGroup = null;
    target.orderLayout = null;
    target.recyclerOne = null;
    target.viewImage = null;
    target.sortLinear = null;

    // Listeners are removed so the views no longer reach target through their click handlers.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131297608.setOnClickListener(null);
    view2131297608 = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
