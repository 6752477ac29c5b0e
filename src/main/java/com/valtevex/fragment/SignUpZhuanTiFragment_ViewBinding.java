/*
 * Connects SignUpZhuanTiFragment's list, footer, refresh layout and empty-text fields to views
 * found by id in the given root, and nulls them on unbind. Each lookup throws if the id is absent
 * or the view has another type, naming the field in the message.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.app.R;

public class SignUpZhuanTiFragment_ViewBinding<T extends SignUpZhuanTiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpZhuanTiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.fotter = null;
    target.refreshLayout = null;
    target.none = null;

    // Clearing the stored target is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
