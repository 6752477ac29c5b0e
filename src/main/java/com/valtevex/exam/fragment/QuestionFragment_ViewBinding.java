/*
 * Looks up the stem text, the radio group, the check box column and both edit fields by id, stores
 * them into the fragment, and nulls them on unbind. Each lookup throws, naming the field, when a
 * view is missing or is of another type. The layout must therefore contain all five views, even
 * when a question uses only some of them.
 */
package com.valtevex.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;

/**
 * Binds the views of QuestionFragment (and of TestFragment, which has no binding of its own).
 */
public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.optionGroup = Utils.findRequiredViewAsType(source, R.id.option_group, "field 'optionGroup'", RadioGroup.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLayout'", LinearLayout.class);
    target.answerEdit = Utils.findRequiredViewAsType(source, R.id.answer_edit, "field 'answerEdit'", EditText.class);
    target.otherEdit = Utils.findRequiredViewAsType(source, R.id.other_edit, "field 'otherEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's hold on a view that has been destroyed.
    target.questionContent = null;
    target.optionGroup = null;
    target.optionLayout = null;
    target.answerEdit = null;
    target.otherEdit = null;

    this.target = null;
  }
}
