/*
 * Binds a HomeWorkActivity's views to its fields and wires clicks, then undoes that on unbind. The
 * constructor looks up each id in the source view, casts it to the field's type and stores it on
 * the target. The back layout, input button and tijiao view also get a debouncing listener that
 * passes the clicked view to target.onViewClicked. unbind should run once: it nulls every field,
 * removes the three listeners and drops the target.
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

import com.tencent.smtt.sdk.WebView;

public class HomeWorkActivity_ViewBinding<T extends HomeWorkActivity> implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View backLayoutView;

  private View buttonInputView;

  private View tijiaoView;

  @UiThread
  public HomeWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // from the layout, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap calls onViewClicked once. All three views call the same method, which must tell
    // them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.homeWorkName = Utils.findRequiredViewAsType(source, R.id.home_work_name, "field 'homeWorkName'", TextView.class);
    target.homeWorkTime = Utils.findRequiredViewAsType(source, R.id.home_work_time, "field 'homeWorkTime'", TextView.class);
    target.homeWorkWebview = Utils.findRequiredViewAsType(source, R.id.home_work_webview, "field 'homeWorkWebview'", WebView.class);
    target.edHomeWork = Utils.findRequiredViewAsType(source, R.id.ed_home_work, "field 'edHomeWork'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_input, "field 'buttonInput' and method 'onViewClicked'");
    target.buttonInput = Utils.castView(view, R.id.button_input, "field 'buttonInput'", TextView.class);
    buttonInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
    target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", TextView.class);
    tijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.homeWorkName = null;
    target.homeWorkTime = null;
    target.homeWorkWebview = null;
    target.edHomeWork = null;
    target.buttonInput = null;
    target.pic = null;
    target.tijiao = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    buttonInputView.setOnClickListener(null);
    buttonInputView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;

    this.target = null;
  }
}
