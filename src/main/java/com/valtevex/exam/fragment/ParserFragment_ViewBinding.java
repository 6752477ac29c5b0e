/*
 * Binds the five TextViews of ParserFragment by id from the inflated view and clears them again on
 * unbind. Each lookup fails at once, naming the field, if the view is missing or is of another
 * type.
 */
package com.valtevex.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.app.R;

/**
 * Binds the views of ParserFragment (layout fragment_parser).
 */
public class ParserFragment_ViewBinding<T extends ParserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ParserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", TextView.class);
    target.optionText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'optionText'", TextView.class);
    target.userAnswer = Utils.findRequiredViewAsType(source, R.id.user_answer, "field 'userAnswer'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.right_answer, "field 'rightAnswer'", TextView.class);
    target.analysisText = Utils.findRequiredViewAsType(source, R.id.analysis_text, "field 'analysisText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.questionContent = null;
    target.optionText = null;
    target.userAnswer = null;
    target.rightAnswer = null;
    target.analysisText = null;

    this.target = null;
  }
}
