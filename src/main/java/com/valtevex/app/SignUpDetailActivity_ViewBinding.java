/*
 * Butter Knife binding for SignUpDetailActivity. The constructor finds each required view by id in
 * the source view and assigns it to the matching target field. For the back, sign-up and cancel
 * views it also installs a debounced listener that passes the clicked view to onViewClicked, which
 * switches on its id. The three clickable views are also kept in fields of this binding, so unbind
 * can detach their listeners after nulling the target's fields. unbind clears every field and
 * finally the target, after which another unbind throws IllegalStateException.
 */
package com.valtevex.app;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignUpDetailActivity_ViewBinding<T extends SignUpDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind.
   */
  protected T target;

  /**
   * The clickable views are held here, apart from the target's fields, so their listeners can be
   * removed in unbind.
   */
  private View backLayoutView;

  private View signUpView;

  private View cancelSignUpView;

  @UiThread
  public SignUpDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is not in the layout, so a
    // missing view shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it, and fails with
    // the field description otherwise.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps on
    // back, sign-up or cancel produce a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked tells the three views apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.coursePic = Utils.findRequiredViewAsType(source, R.id.course_pic, "field 'coursePic'", ImageView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.course_count, "field 'courseCount'", TextView.class);
    target.examCount = Utils.findRequiredViewAsType(source, R.id.exam_count, "field 'examCount'", TextView.class);
    target.juanCount = Utils.findRequiredViewAsType(source, R.id.juan_count, "field 'juanCount'", TextView.class);
    // Same find, cast and listener steps as for the back layout, applied to the sign-up button.
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    // Same steps again for the cancel button, which shares the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.cancel_sign_up, "field 'cancelSignUp' and method 'onViewClicked'");
    target.cancelSignUp = Utils.castView(view, R.id.cancel_sign_up, "field 'cancelSignUp'", TextView.class);
    cancelSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signUpLinear = Utils.findRequiredViewAsType(source, R.id.sign_up_linear, "field 'signUpLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds view references after unbinding.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.time = null;
    target.coursePic = null;
    target.courseCount = null;
    target.examCount = null;
    target.juanCount = null;
    target.signUp = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.count = null;
    target.allCount = null;
    target.cancelSignUp = null;
    target.signUpLinear = null;

    // The listeners are removed through the binding's own view references, because the target's
    // fields were already set to null above.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    cancelSignUpView.setOnClickListener(null);
    cancelSignUpView = null;

    // Clearing the target last is what makes a repeated unbind fail the check at the top.
    this.target = null;
  }
}
