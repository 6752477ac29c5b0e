/*
 * Connects ShopActivity's annotated fields and its click handler to the views under a root view.
 * Eight views are looked up and cast into fields. The back and right header layouts also get
 * debouncing listeners that forward taps to onViewClicked. Those two views are kept so unbind can
 * remove their listeners. unbind clears every field and may run only once.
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

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners of these two views.
   */
  private View backLayoutView;
  private View rightLayoutView;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent under source, and the string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can tell back from the right-hand action
        // by id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, placeholder and refresh views have no click handler, so each is looked up and cast
    // in one call.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;

    this.target = null;
  }
}
