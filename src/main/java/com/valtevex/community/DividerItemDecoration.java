package com.valtevex.community;

import android.content.Context;

/**
 * The community lists' divider: the app's list divider.
 */
public class DividerItemDecoration extends com.valtevex.utils.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int drawableId, int inset) {
        super(context, orientation, drawableId, inset);
    }
}
