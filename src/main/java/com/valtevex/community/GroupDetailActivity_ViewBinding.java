/*
 * Connects GroupDetailActivity's five annotated views to its fields and sends taps on the join,
 * back and add-topic views to its onViewClicked through one debounced listener. unbind nulls the
 * fields, detaches the three listeners and clears target. A second call to unbind therefore throws
 * IllegalStateException.
 */
package com.valtevex.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewJoin;

  private View viewAdd;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.groupPic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'groupPic'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupIntro = Utils.findRequiredViewAsType(source, R.id.group_intro, "field 'groupIntro'", TextView.class);
    // join_text is both a field and a click target. It is looked up once, cast to TextView for the
    // field and kept in viewJoin for its listener.
    View view = Utils.findRequiredView(source, R.id.join_text, "field 'joinText' and method 'onViewClicked'");
    target.joinText = Utils.castView(view, R.id.join_text, "field 'joinText'", TextView.class);
    viewJoin = view;
    // back_layout and add_topic only receive clicks, so they are stored here but never assigned to
    // the activity.
    viewBack = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewAdd = Utils.findRequiredView(source, R.id.add_topic, "method 'onViewClicked'");
    // One shared listener serves all three views; onViewClicked tells them apart by switching on
    // the view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewJoin.setOnClickListener(click);
    viewBack.setOnClickListener(click);
    viewAdd.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.groupPic = null;
    target.groupName = null;
    target.groupIntro = null;
    target.joinText = null;

    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
