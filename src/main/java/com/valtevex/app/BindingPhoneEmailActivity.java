/*
 * Binds either a mobile number or an email, chosen by the "type" intent extra, where "1" means
 * mobile. In mobile mode the get-code button checks the number and posts an SMS request with
 * sendType BINDING. On success it sets isCountdown and starts a 60 second timer that relabels the
 * button. Confirm validates the number and a non-empty code, posts both to BINDSTRING, stores
 * "phone" in preferences on success and closes. In email mode confirm posts the text straight to
 * BINDEMAIL, and the get-code button does nothing. Every request starts from SignUtil's signed
 * parameter map.
 */
package com.valtevex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.ValidateUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绑定邮箱与 手机
 */
public class BindingPhoneEmailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.input_Edit)
    EditText inputEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;  //验证码编辑框
    @BindView(R.id.getCode_button)
    TextView getCodeButton;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.messageLayout)
    TextView messageLayout;
    /**
     * title is shown as the heading, and message is the currently bound value. An empty message
     * means nothing is bound yet.
     */
    private String title;
    private String message;
    private String type;   // "1" 代表手机，其他代表邮箱
    private boolean isClick;
    /**
     * While true, taps on the code button do nothing. It is set when the SMS send succeeds and
     * cleared when the 60 second timer finishes or a bind request has tried the code.
     */
    private boolean isCountdown;

    @Override
    protected int initContentView() {

        return R.layout.activity_binding_phone_email;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

        getIntentMessage();

        titleText.setText(title);

        // Only the exact string "1" selects mobile mode; any other type, including an unexpected
        // value, is handled as email here and in onclick.
        if (type.equals("1")) {
            messageLayout.setText(" 绑定手机号，信息不丢失，登录更安全");
            // Only an empty message shows the hint. Anything else, including null because
            // "".equals(null) is false, goes to setText.
            if (("").equals(message)) {
                inputEdit.setHint("请输入手机号");
            } else {
                inputEdit.setText(message);
            }

        } else {
            messageLayout.setText(" 绑定邮箱，信息不丢失，登录更安全");
            if (("").equals(message)) {
                inputEdit.setHint("请输入邮箱");
            } else {
                inputEdit.setText(message);
            }
        }


    }

    @Override
    protected void addListener() {

    }

    private void getIntentMessage() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
        type = intent.getStringExtra("type");
    }


    /**
     * One handler for back, confirm and get-code, told apart by view id.
     */
    @OnClick({R.id.back_layout, R.id.confirm_button, R.id.getCode_button})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.back_layout:

                finish();
                break;
            case R.id.confirm_button:  //确认保存
                // An email (type other than "1") is bound as typed, since no code is sent for it.
                // For a mobile the checks run in this order: mobile format, then a non-empty code.
                // The first failure shows a toast and stops.
                String phone = inputEdit.getText().toString();
                String code = codeEdit.getText().toString();
                if (!type.equals("1")) {
                    bindMethod(phone);
                    return;
                }
                if (!ValidateUtil.isMobile(phone)) {
                    ToastUtil.toastShow(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShow(this, "请输入验证码", Toast.LENGTH_LONG);
                    return;
                }

                if (ValidateUtil.isMobile(phone)) {
                    bindMethod(inputEdit.getText().toString(), codeEdit.getText().toString());
                    return;
                }


                break;
            case R.id.getCode_button:  //获取手机验证码

                // While the flag is set, every tap here is ignored, so no second SMS can be
                // requested during the countdown.
                if (!isCountdown) {

                    String phone_msm = inputEdit.getText().toString();  //发送短信的手机号码
                    // In email mode no request is made at all.
                    if (type.equals("1")) {

                        // This check runs before the empty check. For example, with message "" and
                        // an empty field, "" equals "", so the user sees the replacement-number
                        // toast rather than the enter-number one.
                        if (phone_msm.equals(message)) {
                            ToastUtil.toastShow(this, "请输入更换手机号码", Toast.LENGTH_LONG);
                            return;
                        }
                        if (TextUtils.isEmpty(phone_msm)) {
                            IToast.makeText(BindingPhoneEmailActivity.this, "请输入手机号");
                            return;
                        }

                        if (!ValidateUtil.isMobile(phone_msm)) {
                            IToast.makeText(BindingPhoneEmailActivity.this, "请输入正确的手机号");
                            return;
                        }
                        // Only reached when the number is non-empty, differs from the bound one
                        // and passes ValidateUtil.isMobile.
                        getSginData(phone_msm);

                    }


                }

                break;


        }
    }

    /**
     * Posts mobile and code to BINDSTRING. On success it saves the number under "phone" and
     * closes. onAfter clears isCountdown, which lets a new code be requested while the label may
     * still be counting down.
     */
    private void bindMethod(String mobile, String code) {
        Map<String, String> params = new HashMap<String, String>();
        params = SignUtil.getInstance().addSign(params);
        params.put("mobile", mobile);
        params.put("code", code);

        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(Address.BINDSTRING))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                // The preference is written only on success, so a rejected code
                                // leaves the stored phone unchanged.
                                DemoApplication.getInstance().iSharedPreferences.putString("phone", mobile);
                                finish();

                            } else {
                                IToast.makeText(BindingPhoneEmailActivity.this, response.getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        isCountdown = false;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                });

    }

    /**
     * Email overload: posts the typed text with no code to BINDEMAIL, writes nothing to
     * preferences and leaves isCountdown alone.
     */
    private void bindMethod(String email) {
        Map<String, String> params = new HashMap<String, String>();
        params = SignUtil.getInstance().addSign(params);
        params.put("mobile", email);

        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(Address.BINDEMAIL))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            if (response.isSuccess()) {

                                finish();

                            } else {
                                IToast.makeText(BindingPhoneEmailActivity.this, response.getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                });

    }

    //发送验证码数据
    private void getSginData(String phone_msm) {

        // Posts the mobile with sendType BINDING to LOGOIN_MSM and reads the reply as JSON with
        // "success" and "message" fields. Only a true success starts the countdown.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("mobile", phone_msm);
            params.put("sendType", "BINDING");
            String url = Address.buildRequestUrl(Address.LOGOIN_MSM);
            // Logs the URL followed by the parameter map's toString, which includes the fields
            // added by addSign.
            Logger.i(url + "?" + params + "--------------- 发送验证码");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getBoolean and getString throw if a key is missing. The catch
                                // below absorbs that, so neither a toast nor the countdown
                                // follows.
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {

                                    // Set before the timer starts, so taps are blocked from this
                                    // moment and not from the first tick.
                                    isCountdown = true;
                                    //获取焦点
                                    codeEdit.requestFocus();
                                    startThread();//启动倒计时获取
                                    ToastUtil.toastShow(BindingPhoneEmailActivity.this, "发送成功", Toast.LENGTH_SHORT);
                                    return;

                                } else {
                                    ToastUtil.toastShow(BindingPhoneEmailActivity.this, message, Toast.LENGTH_LONG);
                                    return;
                                }

                            } catch (Exception e) {

                            }


                        }


                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception ex) {
        }

    }

    //验证码倒计时
    private void startThread() {
        // Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds left, for example
        // 42300 ms gives "重新获取42秒". onFinish restores the label and clears isCountdown.
        new CountDownTimer(1000 * 60, 1000) {


            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                getCodeButton.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                getCodeButton.setText("获取验证码");
                isCountdown = false;
            }
        }.start();
    }


}
