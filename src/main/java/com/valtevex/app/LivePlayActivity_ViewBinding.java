/*
 * Copies LivePlayActivity's back bar and title view from the inflated layout into its fields when
 * constructed. unbind() sets them back to null, and any later call throws.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds LivePlayActivity's views. unbind() undoes this and may be called only once.
 */
public class LivePlayActivity_ViewBinding<T extends LivePlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LivePlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is of
        // another class, so a layout change fails here instead of as a later null field.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backLayout = null;
        target.titleText = null;

        this.target = null;
    }
}
