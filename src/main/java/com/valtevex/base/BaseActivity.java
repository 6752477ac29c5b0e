/*
 * Gives every screen a fixed setup sequence in onCreate, plus shared helpers for one tracked
 * loading dialog and for starting activities. Subclasses supply the layout id and the three init
 * steps, and views are bound before any of those steps runs. It also implements item-click,
 * refresh and load-more listeners as no-ops, so a subclass can register itself as the listener and
 * override only what it needs.
 */
package com.valtevex.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLayoutActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then runs initComponent,
 * initData and addListener in that order.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadmoreListener {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        // initComponent runs before initData, so whatever it sets up is ready when initData runs.
        setContentView(initContentView());
        ButterKnife.bind(this);
        initComponent();
        initData();
        addListener();
    }

    protected abstract int initContentView();

    protected abstract void initComponent();

    protected abstract void initData();

    protected abstract void addListener();

    public void showLoading(Context context) {
        showTextLoading(context, "加载中...");
    }

    public void showTextLoading(Context context, String text) {
        // Dismisses any earlier dialog first, so at most one dialog is tracked and a second call
        // never leaves an orphan showing.
        cancelLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Nulled even if the dialog was not showing, so cancelLoading can be called any number of
        // times, including when there is no dialog.
        loadingDialog = null;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityAndCloseThis(Class<?> cls) {
        openActivity(cls);
        finish();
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
    protected void onDestroy() {
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        cancelLoading();
        super.onDestroy();
    }
}
