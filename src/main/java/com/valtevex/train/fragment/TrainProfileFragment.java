/*
 * Shows a training plan's description as HTML and its logo image. setData turns the plan into an
 * HTML string and an image path and posts a message. The handler then picks the visible views,
 * loads the logo and HTML, and marks the page as rendered. onResume and onPause pass the fragment
 * lifecycle on to the web view.
 */
package com.valtevex.train.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.EntityTrainPublic;
import com.valtevex.train.TrainDetailsActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.zxing.google.common.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TrainProfileFragment extends BaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack {
    /**
     * The empty paragraph marks a plan without description; the handler compares against it to
     * show the empty-state text instead of the web view.
     */
    private String des = "<p></p>";
    private String imgUrl = "";
    private boolean mHasLoadedOnce = false;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.none)
    TextView None;
    private int type;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: a second setData with a new description updates des, but this early
                    // return keeps the first page on screen.
                    if (mHasLoadedOnce) {
                        return;
                    }

                    if(des.equals("<p></p>") ){
                        None.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }else{
                        None.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isSpace(imgUrl)) {
                        img.setVisibility(View.GONE);
                    } else {
                        img.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isNotSpace(imgUrl)) {
                        GlideUtil.loadRoundedImage(getActivity(), Address.buildImageUrl(imgUrl), img);
                    }
                    // des always holds at least the empty paragraph, so the web view is given HTML
                    // even when it is hidden.
                    webView.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);
                    mHasLoadedOnce = true;
                    break;
            }
        }

    };

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_profile;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initComponent() {

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links tapped in the page open inside this web view instead of leaving for
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);

            }
        });

    }

    @Override
    protected void addListener() {

    }

    public void setData(EntityTrainPublic entityPublic, int status) {
        if (entityPublic == null) {
            return;
        }
        if (StringUtils.isNotSpace(entityPublic.getPlan().getDescription())) {
            // %% produces a literal percent sign. A description "<p>Hi</p>" becomes the style head
            // followed by that paragraph, with images capped at 100% width.
            String formatString = "<head><style>img{max-width:100%% !important;display:block;height:auto;margin:0 auto;}</style></head>%s";
            des = String.format(formatString, entityPublic.getPlan().getDescription());
        } else {
            des = "<p></p>";
        }

        // The logo is read only when the description is not null; otherwise imgUrl keeps its
        // previous value, which is empty on first use.
        if (entityPublic.getPlan().getDescription() != null) {
            imgUrl = entityPublic.getPlan().getLogo();
        }
        handler.sendEmptyMessage(1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // JavaScript is switched on each time the fragment resumes, after the web view itself
        // resumes.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);
    }
}
