/*
 * Looks up MyCollectActivity's back bar, title, list and empty-state text by id. Construction
 * fails if any of them is absent or of another type. unbind() sets all four fields to null and
 * forgets the target.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MyCollectActivity's views. unbind() undoes this and may be called only once.
 */
public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind(), then null; unbind() treats null as
     * already cleared.
     */
    protected T target;

    @UiThread
    public MyCollectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, so the null check and the clearing use one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backLayout = null;
        target.titleText = null;
        target.listView = null;
        target.nullText = null;

        this.target = null;
    }
}
