/*
 * Copies four views found under the source view into the target activity's fields, and on unbind
 * sets those fields and its own reference back to null.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds RequiredCourseActivity's views. unbind() undoes this and may be called only once.
 */
public class RequiredCourseActivity_ViewBinding<T extends RequiredCourseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RequiredCourseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or its view is not of the given class.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.backLayout = null;
        target.titleText = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // Nulling this last is what makes a second call fail the check above.
        this.target = null;
    }
}
