/*
 * Binds ActivitySignUpDetailActivity's views by id and sends taps on back, sign-up and cancel to
 * its onViewClicked; unbind reverses both.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

/**
 * The constructor fills the target's annotated fields, and unbind nulls them and the listeners.
 * unbind may run only once.
 */
public class ActivitySignUpDetailActivity_ViewBinding<T extends ActivitySignUpDetailActivity> implements Unbinder {
  protected T target;

  private View backClick;

  private View signUpClick;

  private View cancelSignUpClick;

  @UiThread
  public ActivitySignUpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or if the view has the wrong type,
    // so layout mismatches fail at binding time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // These three clickable views are kept so that unbind can remove their listeners.
    backClick = view;
    // DebouncingOnClickListener drops taps that arrive while a previous tap is still being
    // handled, before it calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.liulan = Utils.findRequiredViewAsType(source, R.id.liulan, "field 'liulan'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    signUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_sign_up, "field 'cancelSignUp' and method 'onViewClicked'");
    target.cancelSignUp = Utils.castView(view, R.id.cancel_sign_up, "field 'cancelSignUp'", TextView.class);
    cancelSignUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.back = null;
    target.title = null;
    target.liulan = null;
    target.time = null;
    target.address = null;
    target.count = null;
    target.content = null;
    target.signUp = null;
    target.cancelSignUp = null;

    // Removing the listeners keeps the views from holding references back to the activity after
    // unbinding.
    backClick.setOnClickListener(null);
    backClick = null;
    signUpClick.setOnClickListener(null);
    signUpClick = null;
    cancelSignUpClick.setOnClickListener(null);
    cancelSignUpClick = null;

    this.target = null;
  }
}
