/*
 * Binds ActivitySignUpListActivity's views by id and sends taps on the back area to onViewClicked;
 * unbind nulls the fields and removes that listener.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.widget.NoScrollListView;

/**
 * Only the back layout gets a click listener, and the list's item clicks and refresh callbacks are
 * set by the activity in addListener.
 */
public class ActivitySignUpListActivity_ViewBinding<T extends ActivitySignUpListActivity> implements Unbinder {
  protected T target;

  private View backLayoutClick;

  @UiThread
  public ActivitySignUpListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing back_layout id or a wrong view type throws here, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    // A missing refreshLayout id also fails here, before addListener can use the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    // Removing the listener drops the back layout's reference to the activity.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;

    this.target = null;
  }
}
