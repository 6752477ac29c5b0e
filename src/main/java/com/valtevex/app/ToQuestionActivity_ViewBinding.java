/*
 * Binds ToQuestionActivity's views: two clickable views, finish and sub, plus seven plain fields
 * that include the edTitle and edContent inputs. The constructor looks up each id under source and
 * casts it to the field's widget type. It gives the two clickable views debounced listeners that
 * forward the clicked view to the activity. unbind() nulls all nine fields, detaches both
 * listeners through viewFinish and viewSub, then clears target.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ToQuestionActivity's views. finish and sub both call onViewClicked(View).
 */
public class ToQuestionActivity_ViewBinding<T extends ToQuestionActivity> implements Unbinder {
  protected T target;

  private View viewFinish;

  private View viewSub;

  @UiThread
  public ToQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // finish and sub use findRequiredView plus castView rather than findRequiredViewAsType,
    // because the raw View is also needed for the listener and for viewFinish and viewSub.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven are looked up by id only and none gets a listener. A missing id, or a widget of
    // another type, stops binding with an error that names the field.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.sub = null;
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.edTitle = null;
    target.edContent = null;

    // This runs after the fields are nulled and goes through the kept view references, since
    // target.finish and target.sub are already null at this point.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSub.setOnClickListener(null);
    viewSub = null;

    this.target = null;
  }
}
