/*
 * Looks up GuideActivity's pager and start button from source. The pager is stored on the
 * activity; the button only gets a debounced listener that calls onStart with the clicked view.
 * viewGuideStart keeps the button so that unbind can remove that listener before nulling the pager
 * and the target.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds GuideActivity's views and click handler. unbind() undoes this and may be called only
 * once.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;

    private View viewGuideStart;

    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
        // guide_start has no field on the activity, so the view is found but not cast;
        // findRequiredView still fails if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.guide_start, "method 'onStart'");
        viewGuideStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStart(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target marks a live binding and becomes null only at the end of unbind, so a second call
        // ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.guidePager = null;

        viewGuideStart.setOnClickListener(null);
        viewGuideStart = null;

        this.target = null;
    }
}
