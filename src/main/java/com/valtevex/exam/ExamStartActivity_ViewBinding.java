/*
 * Connects the views of an exam-start screen to fields of an ExamStartActivity and sends clicks on
 * three of them to its onViewClicked method. The constructor finds each required view by id in the
 * source view, casts it to the field's type and stores it on the target. The back layout, null
 * view and submit view also get a debouncing click listener, and this class keeps references to
 * those three views. unbind must run afterwards to clear the target's fields and remove those
 * listeners; calling it a second time throws.
 */
package com.valtevex.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;
import com.valtevex.widget.NoScrollGridView;

public class ExamStartActivity_ViewBinding<T extends ExamStartActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null value is how unbind detects that it
   * was already called.
   */
  protected T target;

  /**
   * The three ...Ref fields exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View backLayoutRef;

  private View nullViewRef;

  private View sheetSubmitRef;

  @UiThread
  public ExamStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is used to identify this binding
    // if the id cannot be found in the source view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutRef = view;
    // The three click listeners all call onViewClicked with the clicked view, so the activity has
    // to tell back, null view and submit apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.currentQuestionPosition = Utils.findRequiredViewAsType(source, R.id.current_question_position, "field 'currentQuestionPosition'", TextView.class);
    target.totalQuestionPosition = Utils.findRequiredViewAsType(source, R.id.total_question_position, "field 'totalQuestionPosition'", TextView.class);
    target.currentQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.current_questions_position, "field 'currentQuestionsPosition'", TextView.class);
    target.totalQuestionsPosition = Utils.findRequiredViewAsType(source, R.id.total_questions_position, "field 'totalQuestionsPosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.null_view, "field 'nullView' and method 'onViewClicked'");
    // No cast is done here, so the field takes the plain View.
    target.nullView = view;
    nullViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sheetLayout = Utils.findRequiredViewAsType(source, R.id.sheet_layout, "field 'sheetLayout'", LinearLayout.class);
    target.sheetGridView = Utils.findRequiredViewAsType(source, R.id.sheet_grid_view, "field 'sheetGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.sheet_submit, "field 'sheetSubmit' and method 'onViewClicked'");
    target.sheetSubmit = Utils.castView(view, R.id.sheet_submit, "field 'sheetSubmit'", TextView.class);
    sheetSubmitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both checkboxes go into one list in this order: sheet_button at index 0 and submit_button at
    // index 1.
    target.checkBoxList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.sheet_button, "field 'checkBoxList'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'checkBoxList'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target was set to null by the first call, so a repeated unbind fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightText = null;
    target.questionType = null;
    target.currentQuestionPosition = null;
    target.totalQuestionPosition = null;
    target.currentQuestionsPosition = null;
    target.totalQuestionsPosition = null;
    target.viewPager = null;
    target.nullView = null;
    target.sheetLayout = null;
    target.sheetGridView = null;
    target.sheetSubmit = null;
    target.checkBoxList = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target captured
    // by the constructor.
    backLayoutRef.setOnClickListener(null);
    backLayoutRef = null;
    nullViewRef.setOnClickListener(null);
    nullViewRef = null;
    sheetSubmitRef.setOnClickListener(null);
    sheetSubmitRef = null;
  }
}
