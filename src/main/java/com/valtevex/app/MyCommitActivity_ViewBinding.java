/*
 * Connects MyCommitActivity's view fields to views found in a source hierarchy, routes clicks on
 * nine of those views to the activity's onViewClicked(View), and undoes all of this in unbind. The
 * constructor looks up each required view by id and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind clears every bound field on the target, detaches those nine
 * listeners and nulls target, so the constructor must run first and unbind can succeed only once.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the same binding serve MyCommitActivity or any subclass, and the fields it assigns are
 * written straight onto that instance.
 */
public class MyCommitActivity_ViewBinding<T extends MyCommitActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; that null is what unbind checks to
   * reject a second call.
   */
  protected T target;

  /**
   * This and the other private View fields keep the clickable views so unbind can remove their
   * listeners; each is set once in the constructor and nulled in unbind.
   */
  private View view2131296463;

  private View view2131296462;

  private View view2131296953;

  private View view2131296669;

  private View view2131296982;

  private View view2131296672;

  private View view2131296955;

  private View view2131296347;

  private View view2131296671;

  @UiThread
  public MyCommitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same found instance is cast into the target
    // field, stored for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.community_search, "field 'communitySearch' and method 'onViewClicked'");
    target.communitySearch = Utils.castView(view, R.id.community_search, "field 'communitySearch'", ImageView.class);
    view2131296463 = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine handlers pass the clicked view, so onViewClicked has to tell the sources apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_add, "field 'communityAdd' and method 'onViewClicked'");
    target.communityAdd = Utils.castView(view, R.id.community_add, "field 'communityAdd'", ImageView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_group_more, "field 'mineGroupMore' and method 'onViewClicked'");
    target.mineGroupMore = Utils.castView(view, R.id.mine_group_more, "field 'mineGroupMore'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineGroupRy gets a field but no listener, so it has no private view reference and unbind
    // only nulls the field.
    target.mineGroupRy = Utils.findRequiredViewAsType(source, R.id.mine_group_ry, "field 'mineGroupRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hot_group_more, "field 'hotGroupMore' and method 'onViewClicked'");
    target.hotGroupMore = Utils.castView(view, R.id.hot_group_more, "field 'hotGroupMore'", TextView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotGroupRy = Utils.findRequiredViewAsType(source, R.id.hot_group_ry, "field 'hotGroupRy'", RecyclerView.class);
    target.newTopic = Utils.findRequiredViewAsType(source, R.id.new_topic, "field 'newTopic'", TextView.class);
    // newView is bound as a plain View, so findRequiredView is used without a cast.
    target.newView = Utils.findRequiredView(source, R.id.new_view, "field 'newView'");
    view = Utils.findRequiredView(source, R.id.new_relate, "field 'newRelate' and method 'onViewClicked'");
    target.newRelate = Utils.castView(view, R.id.new_relate, "field 'newRelate'", RelativeLayout.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotTopic = Utils.findRequiredViewAsType(source, R.id.hot_topic, "field 'hotTopic'", TextView.class);
    target.hotView = Utils.findRequiredView(source, R.id.hot_view, "field 'hotView'");
    view = Utils.findRequiredView(source, R.id.hot_relate, "field 'hotRelate' and method 'onViewClicked'");
    target.hotRelate = Utils.castView(view, R.id.hot_relate, "field 'hotRelate'", RelativeLayout.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_group_ry_null, "field 'mineGroupRyNull' and method 'onViewClicked'");
    target.mineGroupRyNull = Utils.castView(view, R.id.mine_group_ry_null, "field 'mineGroupRyNull'", TextView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_group_ry_null, "field 'hotGroupRyNull' and method 'onViewClicked'");
    target.hotGroupRyNull = Utils.castView(view, R.id.hot_group_ry_null, "field 'hotGroupRyNull'", TextView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back gets a click handler but no field on the target; the private reference is the only
    // thing that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method, or the fields and listeners below stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views of the bound hierarchy.
    target.communitySearch = null;
    target.communityAdd = null;
    target.mineGroupMore = null;
    target.mineGroupRy = null;
    target.hotGroupMore = null;
    target.hotGroupRy = null;
    target.newTopic = null;
    target.newView = null;
    target.newRelate = null;
    target.hotTopic = null;
    target.hotView = null;
    target.hotRelate = null;
    target.listView = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.mineGroupRyNull = null;
    target.hotGroupRyNull = null;

    // Each listener is removed before its reference is dropped, so the detached view can no longer
    // call into the target.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;

    this.target = null;
  }
}
