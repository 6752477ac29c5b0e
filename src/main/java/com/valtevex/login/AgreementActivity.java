/*
 * Shows the user agreement: on creation it sets the title and renders the HTML held in the
 * user_agreement string resource in the page's WebView; tapping the back bar finishes the
 * activity.
 */
package com.valtevex.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;

/**
 * 用户协议: the agreement page the app ships, shown from the register screen.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initComponent() {
        titleText.setText("用户协议");
        // The HTML is passed as data with null base and history URLs, so nothing is fetched by
        // address.
        webView.loadDataWithBaseURL(null, getString(R.string.user_agreement), "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        finish();
    }
}
