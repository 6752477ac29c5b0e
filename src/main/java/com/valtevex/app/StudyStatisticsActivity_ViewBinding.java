/*
 * Connects StudyStatisticsActivity's @BindView fields and its back-button handler to the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id under source and
 * assigns it to the target's field. A missing or wrongly typed view makes the lookup fail, with
 * the description string naming the field. back_layout also gets a click listener that calls
 * onViewClicked. unbind nulls every field and detaches that listener, so the activity holds no
 * view references afterwards.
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

public class StudyStatisticsActivity_ViewBinding<T extends StudyStatisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from back_layout.
   */
  private View view2131296348;

  @UiThread
  public StudyStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // The debouncing listener ignores a repeat tap until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.recyclerview = null;
    target.none = null;
    target.refreshLayout = null;

    // Removing the listener also drops the listener's captured reference to target, so the view no
    // longer keeps the activity reachable.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    this.target = null;
  }
}
