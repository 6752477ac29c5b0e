/*
 * Connects AddTopicActivity's view fields to views found in source and sends clicks from cancel,
 * publish, choose_group, add_pic and add_express to onViewClicked through
 * DebouncingOnClickListener. Those five clickable views are also kept in this class's view fields
 * so unbind can detach their listeners. unbind nulls the target's ten fields, then its own
 * references, and throws if called a second time.
 */
package com.valtevex.community;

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

import com.valtevex.app.R;

import io.github.yedaxia.richeditor.RichTextEditor;

public class AddTopicActivity_ViewBinding<T extends AddTopicActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View view2131296388;

  private View view2131297156;

  private View view2131296308;

  private View view2131296306;

  private View view2131296433;

  @UiThread
  public AddTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source and puts the description string in
    // its message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296388 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // on a control does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.groupPic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'groupPic'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_group, "field 'chooseGroup' and method 'onViewClicked'");
    target.chooseGroup = Utils.castView(view, R.id.choose_group, "field 'chooseGroup'", LinearLayout.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'etNewTitle'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichTextEditor.class);
    target.contentNew = Utils.findRequiredViewAsType(source, R.id.content_new, "field 'contentNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'onViewClicked'");
    target.addPic = Utils.castView(view, R.id.add_pic, "field 'addPic'", ImageView.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_express, "field 'addExpress' and method 'onViewClicked'");
    target.addExpress = Utils.castView(view, R.id.add_express, "field 'addExpress'", ImageView.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.publish = null;
    target.groupPic = null;
    target.groupName = null;
    target.chooseGroup = null;
    target.etNewTitle = null;
    target.richEditor = null;
    target.contentNew = null;
    target.addPic = null;
    target.addExpress = null;

    // Removing each listener drops the reference it holds to the target, and then the stored view
    // reference itself is cleared.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    this.target = null;
  }
}
