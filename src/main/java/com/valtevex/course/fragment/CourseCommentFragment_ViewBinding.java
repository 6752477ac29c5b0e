/*
 * Finds the comment fragment's views in its root view, assigns them to the fragment's fields, and
 * routes clicks on the share and collect images to onViewClicked and collect. unbind nulls those
 * fields, removes both click listeners through the views kept in the private fields, and clears
 * the target, after which another call throws.
 */
package com.valtevex.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.R;
import com.valtevex.widget.NoScrollListView;

public class CourseCommentFragment_ViewBinding<T extends CourseCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the share image's listener after the fragment field is nulled;
   * the next field does the same for the collect image.
   */
  private View view2131297338;

  private View view2131296451;

  @UiThread
  public CourseCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // listView must be a NoScrollListView; any other view type under that id fails the lookup
    // here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'listView'", NoScrollListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.share_image, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.share_image, "field 'shareImage'", ImageView.class);
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_image, "field 'collectImage' and method 'collect'");
    target.collectImage = Utils.castView(view, R.id.collect_image, "field 'collectImage'", ImageView.class);
    view2131296451 = view;
    // The clicked view is passed on, and collect checks it against the collect image id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect(p0);
      }
    });
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the target is cleared only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.editText = null;
    target.shareImage = null;
    target.collectImage = null;
    target.commentNum = null;
    target.nullText = null;
    target.refreshLayout = null;

    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;

    this.target = null;
  }
}
