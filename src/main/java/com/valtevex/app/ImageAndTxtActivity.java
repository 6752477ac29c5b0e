/*
 * Displays HTML content passed in the intent inside a WebView and, for course content, reports one
 * unit of viewing time to the server. initComponent reads the extras and sets the title. It starts
 * progress reporting when courseId is non-zero, then configures the WebView. It attaches clients
 * that keep link navigation in the view and hide the loading label when the page finishes.
 * Progress reporting is two chained posts, and the second is sent only after the first succeeds.
 * The activity forwards resume, pause and destroy to the WebView.
 */
package com.valtevex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ImageAndTxtActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Holds HTML markup, not an address: getIntentMessage loads it as page data.
     */
    private String url;
    private String type;
    private String name;
    /**
     * 0 means no course, and initComponent then skips progress reporting entirely.
     */
    private int courseId = 0;
    private int kpointId = 0;
    @BindView(R.id.loading)
    TextView loading;

    @Override
    protected int initContentView() {
        return R.layout.activity_image_and_txt;
    }

    @Override
    protected void initData() {
    }

    /**
     * Posts courseId, kpointId and a time of 1 to the player-times address. Only a successful
     * response triggers getUpdateCourseRecord, so the second post never goes out if this one
     * fails.
     */
    public void getCourseRecord() {
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> map2 = SignUtil.getInstance().addSign(map);
            map2.put("courseId", String.valueOf(courseId));
            map2.put("kpointId", String.valueOf(kpointId));
            map2.put("time", String.valueOf(1));

            OkHttpUtils.post()
                    .params(map2)
                    .url(Address.buildRequestUrl(Address.ADD_COURSE_PLAYERTIMES))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    Logger.d("添加视频进度成功");
                                    getUpdateCourseRecord();
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }


                    });
        } catch (Exception e) {

        }

    }

    /**
     * Sends the same three parameters to the course play-time address; its result is only logged.
     */
    public void getUpdateCourseRecord() {
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> map2 = SignUtil.getInstance().addSign(map);
            map2.put("courseId", String.valueOf(courseId));
            map2.put("kpointId", String.valueOf(kpointId));
            map2.put("time", String.valueOf(1));
            OkHttpUtils.post()
                    .params(map2)
                    .url(Address.buildRequestUrl(Address.COURSE_PLAYTIME))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    Logger.d("上传成功");
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }
                    });
        } catch (Exception e) {

        }


    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        titleText.setText(name);
        if (courseId != 0) {
            getCourseRecord();
        }
        // Zoom is turned off, images are loaded automatically and not blocked, and UTF-8 is the
        // default text encoding.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false);// 解决图片不显示

        webView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // Returning true after loadUrl keeps clicked links inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient() {     //点击链接在webview加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // When progress reaches 100 and the activity is not finishing, the loading label
                // ends up GONE, so it no longer takes layout space.
                if(newProgress==100){
                    if(!isFinishing()){
                    loading.setVisibility(View.INVISIBLE);
                        if(View.INVISIBLE==(loading.getVisibility())){
                            if(!isFinishing()){
                                loading.setVisibility(View.VISIBLE);
                            }
                        }
                        loading.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    private void getIntentMessage() {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        // With a null base URL the markup has no page address, so relative links and image paths
        // in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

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
        // Forwarding onResume and onPause lets the WebView resume and pause its own processing
        // together with the activity.
        webView.onResume();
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
        // The null check covers a destroy after the field was cleared. destroy frees the WebView's
        // resources before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
