/*
 * Shows an article's HTML in an X5 WebView. initComponent reads the id and title from the intent
 * and installs a progress listener that hides the loading label when the page finishes. initData
 * posts the signed id to the detail address and, on success, loads the returned content as HTML.
 * The lifecycle overrides resume, pause and destroy the WebView together with the activity.
 */
package com.valtevex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 资讯详情: the article (extras "id" and "name") from article/info, its HTML in the X5 WebView.
 */
public class InfoDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Article id from the intent extra, or 0 when the extra is absent; it is sent as the request's
     * id parameter.
     */
    private int id;

    @Override
    protected int initContentView() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void initComponent() {
        id = getIntent().getIntExtra("id", 0);
        titleText.setText(getIntent().getStringExtra("name"));
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The isFinishing check leaves the label alone once the activity is closing, since
                // a load can complete after the user has left.
                if (newProgress == 100 && !isFinishing()) {
                    loading.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading(this);
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("id", String.valueOf(id));
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.INFOR_DETAIL)).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error only the dialog is dismissed; nothing is loaded, so the
                // loading label stays visible.
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int i) {
                cancelLoading();
                if (publicEntity.isSuccess()) {
                    // Using the image address built for "/" as the base URL makes relative image
                    // paths and links in the HTML resolve against that host.
                    webView.loadDataWithBaseURL(Address.buildImageUrl("/"), publicEntity.getEntity().getContent(), "text/html", "utf-8", null);
                } else {
                    // The server message is shown as a toast, and the WebView stays empty.
                    IToast.makeText(InfoDetailActivity.this, publicEntity.getMessage());
                }
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_image:
                IToast.makeText(this, "分享功能正在开发中");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // JavaScript is enabled on each resume, right after the WebView itself resumes.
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
