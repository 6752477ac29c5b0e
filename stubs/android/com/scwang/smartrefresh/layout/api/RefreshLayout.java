// Replacement for SmartRefreshLayout 1.0.x's RefreshLayout interface (not served by any registry): what listeners get.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * The refresh container as the listeners see it.
 */
public interface RefreshLayout {

    /** The container view itself (callers use it to post delayed work). */
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    /** true: there is no more to load; load-more no longer starts and the footer says so. */
    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setEnableLoadmore(boolean enabled);

    /** Whether the content may still be dragged up (showing the footer) once loading has finished. */
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    /** Starts a refresh as if the user had pulled down; false when one is already running. */
    boolean autoRefresh();
}
