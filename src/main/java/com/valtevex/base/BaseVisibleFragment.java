package com.valtevex.base;

/**
 * Base of the tab pages that load their list once and then keep it: a page sets
 * mHasLoadedOnce after its first answer.
 */
public abstract class BaseVisibleFragment extends BaseFragment {

    protected boolean mHasLoadedOnce;
}
