/*
 * Generated Butter Knife binder for QAStartActivity. Its constructor looks up each annotated view
 * in the source layout, assigns it to the activity's field, and attaches debounced click listeners
 * that call back, showSheet, submit and hide. It keeps the four clickable views so unbind can
 * detach their listeners, null every field, and refuse a second unbind.
 */
package com.valtevex.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;
import com.valtevex.widget.NoScrollGridView;

/**
 * Binds through the T type parameter, so it works with QAStartActivity and any subclass.
 */
public class QAStartActivity_ViewBinding<T extends QAStartActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the back layout.
   */
  private View view2131296348;

  /**
   * Held only so unbind can remove the listener from the right image.
   */
  private View view2131297234;

  /**
   * Held only so unbind can remove the listener from the submit text.
   */
  private View view2131297161;

  /**
   * Held only so unbind can remove the listener from the sheet overlay.
   */
  private View view2131297341;

  @UiThread
  public QAStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast, stored for unbind,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'showSheet'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSheet();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.qa_start, "field 'qaStart' and method 'submit'");
    target.qaStart = Utils.castView(view, R.id.qa_start, "field 'qaStart'", TextView.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sheet_layout, "field 'sheetLayout' and method 'hide'");
    target.sheetLayout = Utils.castView(view, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.viewPager = null;
    target.qaStart = null;
    target.sheetLayout = null;
    target.sheetGridView = null;

    // Removing each listener drops the listener's reference to the activity before the stored view
    // is released.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;

    this.target = null;
  }
}
