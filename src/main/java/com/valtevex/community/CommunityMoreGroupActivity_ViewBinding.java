/*
 * Binds CommunityMoreGroupActivity's three view fields and sends back_layout clicks to its
 * onViewClicked(). unbind() nulls the fields, detaches that listener and clears target.
 */
package com.valtevex.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class CommunityMoreGroupActivity_ViewBinding<T extends CommunityMoreGroupActivity> implements Unbinder {
  protected T target;

  /**
   * back_layout has no field on the activity, so this is the only reference through which unbind()
   * can remove its listener.
   */
  private View viewBack;

  @UiThread
  public CommunityMoreGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.groupGrid = Utils.findRequiredViewAsType(source, R.id.group_grid, "field 'groupGrid'", GridView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    // Looked up without a cast because only the click handler needs it. The description names just
    // the method, for ButterKnife's error if the id is missing.
    viewBack = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.groupGrid = null;
    target.nullText = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
