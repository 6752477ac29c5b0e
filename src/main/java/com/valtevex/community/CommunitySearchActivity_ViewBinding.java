/*
 * Binds the search screen's four views into CommunitySearchActivity's fields and sends taps on the
 * search and cancel views to its onViewClicked through one shared DebouncingOnClickListener. The
 * constructor runs on the UI thread against the inflated layout. unbind then clears the fields and
 * listeners, and a second unbind throws IllegalStateException because target is already null.
 */
package com.valtevex.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;
import com.valtevex.widget.NoScrollGridView;

public class CommunitySearchActivity_ViewBinding<T extends CommunitySearchActivity> implements Unbinder {
  protected T target;

  private View viewSearch;

  private View viewCancel;

  @UiThread
  public CommunitySearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.groupGrid = Utils.findRequiredViewAsType(source, R.id.group_grid, "field 'groupGrid'", NoScrollGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    // The search and cancel views are kept only in private fields, so unbind can detach their
    // listeners; they are never assigned to the activity.
    viewSearch = Utils.findRequiredView(source, R.id.search_text, "method 'onViewClicked'");
    viewCancel = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // One listener serves both views, and the activity tells them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewSearch.setOnClickListener(click);
    viewCancel.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.groupGrid = null;
    target.listView = null;
    target.nullText = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
