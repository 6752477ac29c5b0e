/*
 * Binds each view field of OpenCourseActivityFragment from an inflated layout and routes clicks on
 * seven views to its onclick method, then undoes all of it in unbind. The constructor looks up
 * each id in source, casts the view to the field's type and assigns it on target. For clickable
 * views it also keeps the view in a private field so unbind can remove the listener. unbind works
 * once: it clears the target's view fields, detaches every listener and drops target, so a second
 * call throws.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.R;

public class OpenCourseActivityFragment_ViewBinding<T extends OpenCourseActivityFragment> implements Unbinder {

  /**
   * Becomes null after unbind, and unbind uses that as its guard against a second call.
   */
  protected T target;

  /**
   * This field and the six below hold only the clickable views, so that unbind can detach their
   * listeners.
   */
  private View allRelatView;

  private View requiredRelatView;

  private View choosedRelatView;

  private View toChooseCourseView;

  private View stuiedCourseView;

  private View goOnView;

  private View cancelGoOnView;

  @UiThread
  public OpenCourseActivityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    // The view is fetched first and cast second, because the same view serves both as the target
    // field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onclick'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    allRelatView = view;
    // Forwards the click to target.onclick. ButterKnife's debouncing ignores further clicks on any
    // debounced view until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.required = Utils.findRequiredViewAsType(source, R.id.required, "field 'required'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.required_relat, "field 'requiredRelat' and method 'onclick'");
    target.requiredRelat = Utils.castView(view, R.id.required_relat, "field 'requiredRelat'", RelativeLayout.class);
    requiredRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choosed_relat, "field 'choosedRelat' and method 'onclick'");
    target.choosedRelat = Utils.castView(view, R.id.choosed_relat, "field 'choosedRelat'", RelativeLayout.class);
    choosedRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_course, "field 'toChooseCourse' and method 'onclick'");
    target.toChooseCourse = Utils.castView(view, R.id.to_choose_course, "field 'toChooseCourse'", TextView.class);
    toChooseCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The recycler, the empty-state layout, the banner container and the refresh layout are bound
    // as fields only, with no listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stuied_course, "field 'stuiedCourse' and method 'onclick'");
    target.stuiedCourse = Utils.castView(view, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    stuiedCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onclick'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onclick'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    cancelGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target and the stored views have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields means it no longer references the inflated views.
    target.all = null;
    target.tag1 = null;
    target.allRelat = null;
    target.required = null;
    target.tag2 = null;
    target.requiredRelat = null;
    target.choosed = null;
    target.tag3 = null;
    target.choosedRelat = null;
    target.toChooseCourse = null;
    target.recyclerview = null;
    target.none = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.goOnLinear = null;
    target.refreshLayout = null;

    // Each listener is removed before its field is dropped, so the views stop referencing this
    // binding and its target.
    allRelatView.setOnClickListener(null);
    allRelatView = null;
    requiredRelatView.setOnClickListener(null);
    requiredRelatView = null;
    choosedRelatView.setOnClickListener(null);
    choosedRelatView = null;
    toChooseCourseView.setOnClickListener(null);
    toChooseCourseView = null;
    stuiedCourseView.setOnClickListener(null);
    stuiedCourseView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;
    cancelGoOnView.setOnClickListener(null);
    cancelGoOnView = null;

    // Set last, after the target's fields and the listeners have been cleared.
    this.target = null;
  }
}
