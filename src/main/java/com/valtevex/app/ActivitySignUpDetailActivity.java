/*
 * Shows the details of one training plan and lets the user sign up, open the training or cancel a
 * pending sign-up. The plan id comes from the intent, or from the stored "xx_id" value when the
 * intent has none. getSignUpData fetches the plan and fills the header, the HTML description and
 * the sign-up button state. onViewClicked routes on the button's current label, and a result from
 * ActivitySignUpActivity triggers a reload. The WebView follows the activity's resume, pause and
 * destroy calls.
 */
package com.valtevex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.SignUpEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.entity.callback.SignUpCallback;
import com.valtevex.train.TrainDetailsActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.ClickUtil;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 参训报名详情
 */
public class ActivitySignUpDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.liulan)
    TextView liulan;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.count)
    TextView count;
    /**
     * Shows the plan description as HTML, loaded by getSignUpData with loadDataWithBaseURL.
     */
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Shown only when the sign-up is under review (ifSignUp 2), so a pending application can be
     * withdrawn through CancelSignUp.
     */
    @BindView(R.id.cancel_sign_up)
    TextView cancelSignUp;
    /**
     * Sent as "planId" with every request and passed on to the next screens; 0 means the intent
     * carried no id.
     */
    private int planId;
    /**
     * Taken from the last successful detail response and passed to TrainDetailsActivity.
     */
    private String planName;
    /**
     * Given by the caller; values 1 and 4 override the server's ifSignUp state, and any other
     * value (default 0) lets ifSignUp decide the button.
     */
    private int status;
    private String isEnter;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_detail_activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initComponent() {
        // Zoom is turned off and images load automatically, with UTF-8 as the default text
        // encoding for the description HTML.
        content.getSettings().setSupportZoom(false);
        content.getSettings().setBuiltInZoomControls(false);
        content.getSettings().setDisplayZoomControls(true);
        content.getSettings().setBlockNetworkImage(false);
        content.getSettings().setLoadsImagesAutomatically(true);
        content.getSettings().setDefaultTextEncodingName("utf-8");

        // Loads every clicked link in this same WebView, and returning true tells the WebView the
        // URL was handled here.
        content.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        content.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

        });
        // getIntExtra returns 0 when the extra is missing, and that case falls back to the plan id
        // stored under "xx_id".
        planId = getIntent().getIntExtra("planId", 0);
        if (planId == 0) {
            planId = DemoApplication.getInstance().iSharedPreferences
                    .getInt("xx_id");
        }
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {
        getSignUpData();
    }

    /**
     * Posts the signed parameters plus planId to SIGN_UP_DETAIL and renders the response on the
     * UI. It runs from initData and again from onActivityResult, so each call overwrites the views
     * set by the last one.
     */
    private void getSignUpData() {
        try {
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(params);
            param.put("planId", String.valueOf(planId));
            @SuppressWarnings("deprecation")
            String url = Address.buildRequestUrl(Address.SIGN_UP_DETAIL);
            Logger.i(url + "?" + param + "---------------报名信息");
            OkHttpUtils.post().params(param).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            try {

                                // A response without success only dismisses the loading dialog,
                                // and the views keep their earlier content.
                                if (response.isSuccess()) {
                                    signUp.setVisibility(View.VISIBLE);
                                    GlideUtil.loadImage(ActivitySignUpDetailActivity.this, Address.buildImageUrl(response.getEntity().getPlanDto().getPlanUrl()), img);
                                    // For example, a limit of 30 shows "限 30 人".
                                    count.setText("限 " + response.getEntity().getPlanDto().getLimitApplyPeople() + " 人");
                                    time.setText(response.getEntity().getPlanDto().getBeginTime() + " - " + response.getEntity().getPlanDto().getEndTime());
                                    isEnter = response.getEntity().getPlanenrolment();
                                    // A null or empty area name falls back to the placeholder
                                    // text, so the address line is never left blank.
                                    if (response.getEntity().getPlanDto().getAreaName() == null || response.getEntity().getPlanDto().getAreaName().equals("")) {
                                        address.setText("暂无活动地址");
                                    } else {
                                        address.setText(response.getEntity().getPlanDto().getAreaName());
                                    }
                                    // The caller's status is checked before ifSignUp, so an ended
                                    // (1) or full (4) plan gets a disabled button even if the user
                                    // could still sign up.
                                    if (status == 1) {
                                        signUp.setText("已结束");
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(false);
                                        cancelSignUp.setVisibility(View.GONE);
                                    } else if (status == 4) {
                                        signUp.setText("已满");
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(false);
                                        cancelSignUp.setVisibility(View.GONE);
                                    } else {
                                        // ifSignUp 1 allows signing up, 2 shows a non-clickable
                                        // review label with the cancel button, and 3 shows the
                                        // success label. Any other value leaves the button as it
                                        // was.
                                        if (response.getEntity().getPlanDto().getIfSignUp() == 1) {
                                            // 未报名
                                            signUp.setText("立即报名");
                                            signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                            signUp.setClickable(true);
                                            cancelSignUp.setVisibility(View.GONE);
                                        }  else if (response.getEntity().getPlanDto().getIfSignUp() == 2) {
                                            signUp.setText("审核中");
                                            signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                            signUp.setClickable(false);
                                            cancelSignUp.setVisibility(View.VISIBLE);
                                        }
                                        if (response.getEntity().getPlanDto().getIfSignUp() == 3) {
                                            // onViewClicked matches this exact label to open
                                            // TrainDetailsActivity instead of the sign-up form.
                                            signUp.setText("报名成功");
                                            signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                            signUp.setClickable(true);
                                            cancelSignUp.setVisibility(View.GONE);
                                        }

                                    }
                                    title.setText(response.getEntity().getPlanDto().getName());
                                    planName = response.getEntity().getPlanDto().getName();
                                    // A null base URL loads the description HTML with no base, so
                                    // any relative links in it will not resolve against the
                                    // server.
                                    content.loadDataWithBaseURL(null, response.getEntity().getPlanDto().getDescription(), "text/html", "utf-8", null);
                                }
                                cancelLoading();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Dismisses the loading dialog and tells the user to retry, and the
                            // views stay as they were.
                            IToast.makeText(ActivitySignUpDetailActivity.this, "获取数据失败，请重试");
                        }


                    });


        } catch (Exception e) {

        }


    }

    /**
     * 取消报名
     */
    private void CancelSignUp() {
        // Posts planId to CANCELSIGNUP. On success it shows the server message and closes this
        // screen. On failure it shows the message and stays open.
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(params);
            param.put("planId", String.valueOf(planId));
            @SuppressWarnings("deprecation")
            String url = Address.buildRequestUrl(Address.CANCELSIGNUP);
            Logger.i(url + "?" + param + "--------------- 取消报名");
            OkHttpUtils.post().params(param).url(url).build()
                    .execute(new SignUpCallback() {

                        @Override
                        public void onResponse(SignUpEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    IToast.makeText(ActivitySignUpDetailActivity.this, response.getMessage());
                                    // Closing here sends the user back to the previous screen
                                    // instead of reloading this one after the cancellation.
                                    finish();
                                } else {
                                    IToast.makeText(ActivitySignUpDetailActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }


    @OnClick({R.id.back, R.id.sign_up, R.id.cancel_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_sign_up:
                CancelSignUp();
                break;
            case R.id.sign_up:
                // Ignores a repeated tap within ClickUtil's interval, so two sign-up screens are
                // not opened.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The route depends on the label getSignUpData last set: "报名成功" opens the
                // training, and any other clickable label opens the sign-up form.
                if (signUp.getText().toString().equals("报名成功")) {
                    Intent intent = new Intent(this, TrainDetailsActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("planName", planName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ActivitySignUpActivity.class);
                    intent.putExtra("planId", planId);
                    // Request code 1 is checked in onActivityResult to reload the details after
                    // the form closes.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the sign-up form reloads the details; other results leave the
        // screen as it is.
        if (requestCode == 1 && resultCode == 2) {
            getSignUpData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        content.onResume();
        // JavaScript is switched on again on every resume, after the WebView has been resumed.
        content.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        content.onPause();
        content.getSettings().setLightTouchEnabled(false);
    }

    // 销毁Webview
    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are freed while
        // the activity still exists.
        if (content != null) {
            content.destroy();
        }
        super.onDestroy();
    }

}
