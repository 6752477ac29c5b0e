/*
 * Binds the views of an OpenCourseActivity layout to its fields and wires five clickable views to
 * its onclick method, and unbind undoes both. The constructor must run on the UI thread against an
 * inflated view hierarchy. unbind releases the target's view references and detaches the
 * listeners, and may run only once per binding.
 */
package com.valtevex.course;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OpenCourseActivity_ViewBinding<T extends OpenCourseActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null and then uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Holds the back layout view so unbind can detach its click listener. The four fields below do
   * the same for the toChooseCourse, stuiedCourse, goOn and cancelGoOn views.
   */
  private View view2131296348;

  private View view2131297466;

  private View view2131297391;

  private View view2131296642;

  private View view2131296391;

  @UiThread
  public OpenCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error. The same lookup result is then cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // Each click goes through a debouncing listener that suppresses rapid repeat clicks. Every
    // wired view calls the same target.onclick and passes the clicked view, so one handler serves
    // all five.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without click handling are found and cast in one step and are stored only on the
    // target.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.to_choose_course, "field 'toChooseCourse' and method 'onclick'");
    target.toChooseCourse = Utils.castView(view, R.id.to_choose_course, "field 'toChooseCourse'", TextView.class);
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stuied_course, "field 'stuiedCourse' and method 'onclick'");
    target.stuiedCourse = Utils.castView(view, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onclick'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onclick'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.toChooseCourse = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.goOnLinear = null;

    // Listeners are removed here because only these fields still reference the clickable views,
    // and removing them also drops the listeners' captured references to target.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
