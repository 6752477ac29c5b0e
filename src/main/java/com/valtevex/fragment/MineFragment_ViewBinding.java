/*
 * Looks up the avatar, the three header texts and the rows container by id and stores them in
 * MineFragment's fields. unbind sets them to null, so the fragment keeps no views of the old
 * layout.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MineFragment's views. unbind() undoes this and may be called only once.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing or the view is of
        // another class.
        target.mineAvatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'mineAvatar'", ImageView.class);
        target.mineNickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mineNickname'", TextView.class);
        target.mineRealname = Utils.findRequiredViewAsType(source, R.id.mine_realname, "field 'mineRealname'", TextView.class);
        target.mineGroup = Utils.findRequiredViewAsType(source, R.id.mine_group, "field 'mineGroup'", TextView.class);
        target.mineRows = Utils.findRequiredViewAsType(source, R.id.mine_rows, "field 'mineRows'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, hence the exception.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mineAvatar = null;
        target.mineNickname = null;
        target.mineRealname = null;
        target.mineGroup = null;
        target.mineRows = null;

        // Cleared last, which arms that check for any second call.
        this.target = null;
    }
}
