/*
 * Looks up QuestionListActivity's six view fields under source, gives back_layout and right_text
 * debounced click listeners, and undoes all of it in unbind(). Those two views are also kept in
 * private fields, so unbind() can still detach their listeners after the target's fields have been
 * nulled. target is cleared last, so unbind() works only once.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds QuestionListActivity's views. back_layout and right_text both call onViewClicked(View).
 */
public class QuestionListActivity_ViewBinding<T extends QuestionListActivity> implements Unbinder {
  protected T target;

  private View viewBackLayout;

  private View viewRightText;

  @UiThread
  public QuestionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error ButterKnife raises when
    // the layout has no view with this id. castView likewise fails if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    // A quick double tap reaches onViewClicked only once. The clicked view is passed on so the
    // shared handler can tell back_layout from right_text by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four fields have no handlers, so each is found and cast in a single call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.question_list_view, "field 'listView'", ListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.rightText = null;
    target.titleText = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;

    this.target = null;
  }
}
