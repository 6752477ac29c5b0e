/*
 * Shows a check-in web page inside an in-app WebView. initComponent reads the saved token and user
 * id, then configures the WebView. It loads the URL passed in the launching Intent, with the user
 * id, the current time and the gap time appended as query parameters. Link clicks stay inside the
 * same WebView, and a progress callback hides the loading text once the page reaches 100%. The
 * lifecycle overrides forward resume and pause to the WebView, turn JavaScript on at each resume,
 * and destroy the WebView before the activity is torn down.
 */
package com.valtevex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SignActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;

    private String token;
    private String url;
    private int id;
    /**
     * Read from the long extra "gapTime" and passed to the page as the gapTime parameter; it
     * defaults to 0 when the Intent lacks it.
     */
    private long gapTime;
    /**
     * User id stored under "userId" in the app's shared preferences, sent to the page as the u
     * parameter.
     */
    private int userid;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initComponent() {
        titleText.setText("打卡签到");
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        userid = DemoApplication.getInstance().iSharedPreferences.getInt("userId");

        webView.getSettings().setSupportZoom(false);//设置是否支持变焦
        webView.getSettings().setBuiltInZoomControls(true); //设置是否支持缩放
        webView.getSettings().setDisplayZoomControls(true);//显示webview缩放按钮

        webView.getSettings().setBlockNetworkImage(false);// 不屏蔽网络图片

        webView.getSettings().setLoadsImagesAutomatically(true);//自动加载网页图片

        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置默认编码

        // Returning true after loading the URL in this same view keeps navigation inside the
        // activity instead of handing links to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//使用当前WebView加载网页
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 完成进程为100
                if (newProgress == 100 && !isFinishing()) {
                    loading.setVisibility(View.INVISIBLE);
                    if (View.INVISIBLE == (loading.getVisibility()) && !isFinishing()) {
                        loading.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        backLayout.setVisibility(View.VISIBLE);
        // The URL extra must already carry a query string, because the extra parameters are joined
        // with '&' and not '?'. For example, url ".../sign?id=5" with userid 12 and gapTime 0
        // loads ".../sign?id=5&u=12&nowTime=<current millis>&gapTime=0".
        url = getIntent().getStringExtra("url");
        // Read from the "signId" extra, with 0 when the extra is absent.
        id = getIntent().getIntExtra("signId", 0);
        gapTime = getIntent().getLongExtra("gapTime", 0);
        showLoading(this);
        webView.loadUrl(url + "&u=" + userid + "&nowTime=" + String.valueOf(System.currentTimeMillis()) + "&gapTime=" + gapTime);//加载需要显示的网页
        cancelLoading();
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
        webView.onResume();
        // Runs on every resume, so JavaScript is on whenever the activity is in the foreground.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        // destroy runs before super.onDestroy, while the view still belongs to a live activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

}
