/*
 * Connects SettingActivity's annotated fields and its single click handler to the views under a
 * given root view. The constructor looks up each view by id and casts it into the matching field.
 * For the six clickable ids it installs a debouncing listener that forwards the tap to
 * onViewClicked. It keeps those six views so that unbind can later remove their listeners. unbind
 * may run only once: it clears the fields, detaches the listeners and drops the target.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These references to the clickable views are held only so unbind can reset their listeners.
   */
  private View backLayoutView;
  private View clearDataView;
  private View feedbackView;
  private View aboutView;
  private View exitProgramView;
  private View versionJianceView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes on the tapped view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_data, "field 'clearData' and method 'onViewClicked'");
    target.clearData = Utils.castView(view, R.id.clear_data, "field 'clearData'", RelativeLayout.class);
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_program, "field 'exitProgram' and method 'onViewClicked'");
    target.exitProgram = Utils.castView(view, R.id.exit_program, "field 'exitProgram'", RelativeLayout.class);
    exitProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version_jiance has no field in SettingActivity, so only the view reference and its listener
    // are kept.
    view = Utils.findRequiredView(source, R.id.version_jiance, "method 'onViewClicked'");
    versionJianceView = view;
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
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.data = null;
    target.clearData = null;
    target.feedback = null;
    target.about = null;
    target.exitProgram = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitProgramView.setOnClickListener(null);
    exitProgramView = null;
    versionJianceView.setOnClickListener(null);
    versionJianceView = null;

    this.target = null;
  }
}
