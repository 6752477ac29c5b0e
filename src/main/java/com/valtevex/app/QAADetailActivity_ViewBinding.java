/*
 * Connects QAADetailActivity to its layout: the constructor finds each view under source and
 * stores it in the matching field of the activity. Only the back layout and zan get click
 * listeners, and both call onViewClicked. unbind reverses this by clearing each field and removing
 * both listeners, and it may be called only once.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.widget.NoScrollListView;

/**
 * T can be QAADetailActivity or a subclass, so the same binder fills any subclass's inherited
 * fields.
 */
public class QAADetailActivity_ViewBinding<T extends QAADetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.backLayout so unbind can still remove its listener after the fields are
   * nulled.
   */
  private View backLayoutView;

  private View zanView;

  /**
   * Every view lookup is required: a missing id or a view of the wrong class throws during
   * construction, and the description string names the field in the error message.
   */
  @UiThread
  public QAADetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view also needs a click listener, and the
    // cast is done separately.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, so a
    // fast double tap on back or zan calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Finds the view and casts it in one step, for views that need no listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.qusetionerHead = Utils.findRequiredViewAsType(source, R.id.qusetioner_head, "field 'qusetionerHead'", ImageView.class);
    target.questionerName = Utils.findRequiredViewAsType(source, R.id.questioner_name, "field 'questionerName'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'questionTime'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.lookCount = Utils.findRequiredViewAsType(source, R.id.look_count, "field 'lookCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
    target.zan = Utils.castView(view, R.id.zan, "field 'zan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.compentCount = Utils.findRequiredViewAsType(source, R.id.compent_count, "field 'compentCount'", TextView.class);
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", NoScrollListView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'editText'", EditText.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Subclass binders that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
    target.qusetionerHead = null;
    target.questionerName = null;
    target.questionTime = null;
    target.question = null;
    target.lookCount = null;
    target.zan = null;
    target.compentCount = null;
    target.commentListview = null;
    target.nullText = null;
    target.title = null;
    target.editText = null;
    target.comment = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from calling the activity after unbinding.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    zanView.setOnClickListener(null);
    zanView = null;

    this.target = null;
  }
}
