/*
 * Binds AboutActivity to its layout. The constructor finds each required view by id, stores it in
 * the activity's fields, and wires back_layout and welcome_layout to onViewClicked and welcome
 * through debouncing click listeners. The two clicked views are also kept in this object's own
 * fields, so that unbind can later detach their listeners and drop every reference. unbind must be
 * called at most once.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View view2131296348;

    private View view2131297618;

    @UiThread
    public AboutActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // The view is captured in view before the cast, so that the same instance can be
        // remembered and given a listener. The message string names the field and the method for
        // the error raised when the id is missing.
        target.backLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'"), R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
        target.welcomeLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.welcome_layout, "field 'welcomeLayout' and method 'welcome'"), R.id.welcome_layout, "field 'welcomeLayout'", LinearLayout.class);
        view2131297618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.welcome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backLayout = null;
        target.versionText = null;
        target.welcomeLayout = null;

        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131297618.setOnClickListener(null);
        view2131297618 = null;
    }
}
