/*
 * Wires the views of ChoosedCourseAcitivty into its fields and routes clicks on back_layout to
 * onclick. The constructor looks up each required view in source and casts it, keeping the back
 * view so that unbind can detach its listener. unbind then nulls every field and the target, and a
 * second call throws.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binder for ChoosedCourseAcitivty (layout activity_choosed_course_acitivty).
 */
public class ChoosedCourseAcitivty_ViewBinding<T extends ChoosedCourseAcitivty> implements Unbinder {
  /**
   * Becomes null at the end of unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that was set on the back view.
   */
  private View view2131296348;

  @UiThread
  public ChoosedCourseAcitivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when back_layout is absent, so the layout must contain it; the view
    // is then cast, because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // and passes the clicked view on to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise work on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    // Clearing the listener drops the anonymous listener's reference to the target, so the view no
    // longer keeps the activity reachable.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    this.target = null;
  }
}
