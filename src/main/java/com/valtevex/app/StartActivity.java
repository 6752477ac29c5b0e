/*
 * Launch screen that waits one second and then routes the user. It goes to the guide screen when
 * the "isFirst" preference is still true (its default). Otherwise it goes to login when no token
 * is stored, or to the main screen when one is. If the activity is not the root of its task it
 * finishes at once, so launching the app again does not stack a second splash screen over an
 * existing task.
 */
package com.valtevex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valtevex.base.DemoApplication;
import com.valtevex.login.LoginActivity;
import com.zhy.autolayout.AutoLayoutActivity;

public class StartActivity extends AutoLayoutActivity {

    private boolean isFirst;
    private Intent intent;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFirst) {
                intent.setClass(StartActivity.this, GuideActivity.class);
            } else {
                if (TextUtils.isEmpty(DemoApplication.getInstance().iSharedPreferences.getString("token"))) {
                    intent.setClass(StartActivity.this, LoginActivity.class);
                } else {
                    intent.setClass(StartActivity.this, MainActivity.class);
                }
            }
            // finish removes the splash, so pressing back on the next screen does not return here.
            startActivity(intent);
            finish();
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (!isTaskRoot()) {
                finish();
                return;
            }
            isFirst = getSharedPreferences("isFirst", MODE_PRIVATE).getBoolean("isFirst", true);
            intent = new Intent();
            new Handler().postDelayed(runnable, 1000);//延迟1秒执行
        } catch (Exception e) {
            return;
        }
    }


}
