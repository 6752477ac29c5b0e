/*
 * Binds ActivitySignUpActivity to its layout. Required views are looked up by id and stored in the
 * activity's fields. Both back and sign_up get a debouncing listener that calls the same
 * onViewClicked with the clicked view, whose id then selects the branch. The clicked views are
 * also kept here so that unbind can remove their listeners. unbind clears the activity's fields
 * and throws IllegalStateException if called a second time.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySignUpActivity_ViewBinding<T extends ActivitySignUpActivity> implements Unbinder {
    protected T target;

    private View view2131296347;

    private View view2131297350;

    @UiThread
    public ActivitySignUpActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.back = Utils.castView(view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'"), R.id.back, "field 'back'", ImageView.class);
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 rather than a fixed id is what lets one handler serve both buttons.
                target.onViewClicked(p0);
            }
        });
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.signUp = Utils.castView(view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'"), R.id.sign_up, "field 'signUp'", TextView.class);
        view2131297350 = view;
        // For sign_up this debounce sits in front of the activity's own ClickUtil.isFastClick
        // check, so a burst of taps is filtered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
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
        // Clearing target first makes any later unbind call fail at the null check above.
        this.target = null;

        target.back = null;
        target.img = null;
        target.title = null;
        target.time = null;
        target.recyclerview = null;
        target.signUp = null;

        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
    }
}
