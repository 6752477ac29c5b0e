/*
 * Gives fragments the same setup sequence as the activities, run in onCreateView so it repeats
 * each time the fragment's view is recreated. It also tracks one loading dialog and supplies no-op
 * list and refresh callbacks. The Unbinder from ButterKnife is kept and released in onDestroyView
 * together with any showing dialog, so the view fields go back to null once the view is gone.
 */
package com.valtevex.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds the views, then runs initComponent,
 * initData and addListener in that order.
 */
public abstract class BaseFragment extends Fragment implements AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadmoreListener {

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initContentView(), container, false);
        // Binding happens before the init steps, so they can use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initComponent();
        initData();
        addListener();
        return view;
    }

    protected abstract int initContentView();

    protected abstract void initComponent();

    protected abstract void initData();

    protected abstract void addListener();

    public void showLoading(Context context) {
        cancelLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
    }

    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onDestroyView() {
        cancelLoading();
        super.onDestroyView();
        // Unbound once and then forgotten: a second unbind on the same binding would throw, as the
        // generated unbind methods show.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
