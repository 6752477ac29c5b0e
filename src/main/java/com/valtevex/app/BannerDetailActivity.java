/*
 * Shows a web page in an X5 WebView under a title taken from the launching intent. initComponent
 * sets the title and text encoding, installs a client that keeps link navigation inside the view,
 * then loads the start address. The lifecycle overrides resume, pause and destroy the WebView
 * together with the activity.
 */
package com.valtevex.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valtevex.base.BaseActivity;

/**
 * A banner's page: the address in extra "url" in the X5 WebView, titled with extra "name".
 */
public class BannerDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initComponent() {
        titleText.setText(getIntent().getStringExtra("name"));
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Loading each followed address in this same view and returning true keeps navigation
        // inside the page rather than handing the link elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // JavaScript is switched on again on every resume, right after the WebView itself resumes.
        webView.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still holds it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
