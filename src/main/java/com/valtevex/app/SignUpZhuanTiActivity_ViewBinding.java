/*
 * Fills SignUpZhuanTiActivity's four view fields from the layout and routes back_layout clicks to
 * its onViewClicked(). unbind() reverses this: it nulls the fields, detaches the click listener
 * through the separately kept view reference, and clears target. Any further call then throws.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignUpZhuanTiActivity_ViewBinding<T extends SignUpZhuanTiActivity> implements Unbinder {
  protected T target;

  /**
   * The back_layout view is held here so unbind() can remove its listener after target.backLayout
   * has been nulled.
   */
  private View view2131296348;

  @UiThread
  public SignUpZhuanTiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // The listener captures target, so until unbind() clears it the view keeps a reference to the
    // activity. Rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    this.target = null;
  }
}
