/*
 * Screen showing the app's version and offering two actions: going back, and opening GuideActivity
 * with the extra type set to "about". The version comes from the package's versionName with a "v"
 * prefix, and the click handlers are attached by the binding class through the @OnClick
 * annotations.
 */
package com.valtevex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.base.BaseActivity;

/**
 * 类描述：关于我们
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.version_text)
    TextView versionText;
    @BindView(R.id.welcome_layout)
    LinearLayout welcomeLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initComponent() {
        // If the package lookup fails, the stack trace is printed and the text keeps its layout
        // value; for example, versionName 2.1 is shown as v2.1.
        try {
            String updateVersion = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            versionText.setText("v" + updateVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.back_layout})
    public void onViewClicked() {
        finish();
    }


    @OnClick(R.id.welcome_layout)
    public void welcome() {
        Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        intent.putExtra("type", "about");
        startActivity(intent);
    }
}
