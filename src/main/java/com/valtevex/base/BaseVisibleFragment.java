package com.valtevex.base;

/**
 * Base of the tab pages. BaseFragment runs initData again each time a page's view is rebuilt; a page
 * sets mHasLoadedOnce after its first answer (the TrainChildFragments' shuaxin waits for it).
 */
public abstract class BaseVisibleFragment extends BaseFragment {

    protected boolean mHasLoadedOnce;
}
