/*
 * Resets an account password by phone in two steps, against a server whose host the user types in.
 * Tapping the code button checks the domain and phone, then posts to sendMobileMessage. A success
 * reply sets isCountdown and starts a 60-second timer that relabels the button and ignores further
 * taps until it clears the flag. Tapping the complete button checks the code, both passwords and
 * the phone, then posts a reset request with hashed passwords to resetPwd, and closes the screen
 * on success.
 */
package com.valtevex.login;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.app.R;
import com.valtevex.app.wxapi.MD5;
import com.valtevex.base.BaseActivity;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.ValidateUtil;
import com.valtevex.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    @BindView(R.id.sms_code_edit)
    EditText smsCodeEdit;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    @BindView(R.id.passWord_edit)
    EditText passWordEdit;
    @BindView(R.id.passWord_on_edit)
    EditText passWordOnEdit;
    @BindView(R.id.domain_edit)
    EditText domainEdit;
    @BindView(R.id.loging_complete_text)
    TextView logingCompleteText;
    /**
     * True from a successful send reply until the timer's onFinish; while it is true, taps on the
     * code button do nothing.
     */
    private boolean isCountdown;

    @Override
    protected int initContentView() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void initComponent() {
        titleText.setText("找回密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * One handler serves all three click targets; the phone text is read up front because both the
     * send branch and the reset branch check it.
     */
    @OnClick({R.id.back_layout, R.id.get_sms_code, R.id.loging_complete_text})
    public void onclick(View v) {
        String phoneText = userNameEdit.getText().toString();
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.get_sms_code:
                try {
                    // During a countdown the tap is ignored with no toast.
                    if (!isCountdown) {
                        String domain = domainEdit.getText().toString();
                        // Checks run in the order domain, empty phone, phone format, and each
                        // stops at the first failure with a long toast; for example, domain ""
                        // with phone "abc" shows only the domain message.
                        if (TextUtils.isEmpty(domain)) {
                            ToastUtil.toastShow(ForgotPasswordActivity.this, "请输入域名", Toast.LENGTH_LONG);
                            return;
                        }
                        if (TextUtils.isEmpty(phoneText)) {
                            ToastUtil.toastShow(ForgotPasswordActivity.this, "请输入手机号", Toast.LENGTH_LONG);
                            return;
                        }

                        if (!ValidateUtil.isMobile(phoneText)) {
                            ToastUtil.toastShow(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                            return;
                        }
                        if (ValidateUtil.isMobile(phoneText)) {
                            getSignCodeData(domain, phoneText);
                        }

                    }
                } catch (Exception e) {
                    return;
                }

                break;
            case R.id.loging_complete_text:
                try {
                    String phoneCode = smsCodeEdit.getText().toString();
                    String passWord = passWordEdit.getText().toString();
                    String passWordOn = passWordOnEdit.getText().toString();
                    String domain = domainEdit.getText().toString();
                    // Checks run in the order domain, code, password, confirmation, phone format,
                    // length, characters, match, and the first failure shows its toast and
                    // returns.
                    if (TextUtils.isEmpty(domain)) {
                        ToastUtil.toastShow(ForgotPasswordActivity.this, "请输入域名", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(phoneCode)) {
                        ToastUtil.toastShow(ForgotPasswordActivity.this, "请输入验证码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(passWord)) {
                        ToastUtil.toastShow(ForgotPasswordActivity.this, "请输入密码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(passWordOn)) {
                        ToastUtil.toastShow(ForgotPasswordActivity.this, "请输入确认密码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (!ValidateUtil.isMobile(phoneText)) {
                        ToastUtil.toastShow(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                        return;
                    }

                    // Both bounds are inclusive: 6 and 16 characters pass, while 5 (for example
                    // "abc12") or 17 stop here.
                    if (passWord.length() < 6 || passWord.length() > 16) {
                        ToastUtil.toastShow(this, "密码长度为6-16位", Toast.LENGTH_LONG);
                        return;
                    }
                    // Once the length check above has passed, this line rejects only passwords
                    // that ValidateUtil.isNumberOrLetter refuses.
                    if (!(passWord.length() >= 6 && passWord.length() <= 16) || !ValidateUtil.isNumberOrLetter(passWord)) {
                        ToastUtil.toastShow(this, "请输入正确的密码格式", Toast.LENGTH_LONG);
                        return;
                    }

                    // A plain string comparison, so the confirmation must match exactly, including
                    // case.
                    if (!passWordOn.equals(passWord)) {
                        ToastUtil.toastShow(ForgotPasswordActivity.this, "两次密码不对应", Toast.LENGTH_LONG);
                        return;
                    }
                    if (ValidateUtil.isMobile(phoneText)) {
                        // The raw passwords are passed on, and getPassWord hashes each one
                        // separately.
                        getPassWord(domain, phoneText, phoneCode, passWord, passWordOn);
                    }
                } catch (Exception e) {
                    return;
                }

                break;
        }
    }


    private void startThread() {
        // Runs 60 s in 1 s ticks; integer division floors the remaining time, so 59,500 ms left
        // shows 59 in the "re-get N seconds" label.
        new CountDownTimer(60000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                getSmsCode.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the original label and clears the flag, so the next tap sends again.
                getSmsCode.setText("获取验证码");
                isCountdown = false;
            }
        }.start();
    }

    /**
     * 获取验证码
     *
     * @param domain
     * @param mobile
     */
    private void getSignCodeData(String domain, String mobile) {
        // addSign receives an empty map, and mobile and sendType "1" are added to its result
        // afterwards; the map is then posted over HTTPS to the sendMobileMessage path on the typed
        // domain.
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> addSign = SignUtil.getInstance().addSign(params);
            addSign.put("mobile", mobile);
            addSign.put("sendType", "1");
            Logger.i("https://" + domain + "/app/sendMobileMessage?" + addSign + "---------------验证码");

            OkHttpUtils.post()
                    .params(addSign)
                    .url("https://" + domain + "/app/sendMobileMessage")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.toastShow(ForgotPasswordActivity.this, "发送失败，请重试", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The reply must be JSON with a boolean "success" and a string
                                // "message"; if either is missing, the getters throw and the catch
                                // below ends the callback with no toast.
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    ToastUtil.toastShow(ForgotPasswordActivity.this, "发送成功", Toast.LENGTH_SHORT);
                                    // Focus moves to the code field, and the flag is set before
                                    // the timer starts so that taps during the countdown are
                                    // ignored.
                                    smsCodeEdit.requestFocus();
                                    isCountdown = true;
                                    startThread();
                                } else {
                                    // On failure the server's own message is shown as it is.
                                    ToastUtil.toastShow(ForgotPasswordActivity.this, message, Toast.LENGTH_LONG);
                                }

                            } catch (Exception e) {

                            }
                        }


                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 重置密码
     *
     * @param domain
     * @param phoneText
     * @param phoneCodeEdit
     * @param passWord
     * @param passWordOn
     */
    private void getPassWord(String domain, String phoneText, String phoneCodeEdit, String passWord, String passWordOn) {
        // Follows the same signing pattern as getSignCodeData: resetType "mobile", the phone as
        // mobileOrEmail, the code, the domain again as a form field, and both passwords as
        // MD5.getMD5 digests, posted to resetPwd on the typed domain.
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> addSign = SignUtil.getInstance().addSign(params);
            addSign.put("resetType", "mobile");
            addSign.put("mobileOrEmail", phoneText);
            addSign.put("code", phoneCodeEdit);
            addSign.put("domain", domain);
            addSign.put("newPwd", MD5.getMD5(passWord));
            addSign.put("confirmPwd", MD5.getMD5(passWordOn));
            // Only the URL is logged here, whereas the send request logs its whole parameter map.
            Logger.i("https://" + domain + "/app/user/resetPwd" + "---------------重置密码");
            OkHttpUtils.post()
                    .params(addSign)
                    .url("https://" + domain + "/app/user/resetPwd")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.toastShow(ForgotPasswordActivity.this, "修改失败，请重试", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");

                                if (success) {
                                    ToastUtil.toastShow(ForgotPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT);
                                    // On success the screen closes and control returns to whatever
                                    // started it, such as LoginActivity's forgot-password link.
                                    finish();
                                } else {
                                    ToastUtil.toastShow(ForgotPasswordActivity.this, message, Toast.LENGTH_LONG);
                                }

                            } catch (Exception e) {

                            }

                        }
                    });
        } catch (Exception e) {
            return;
        }
    }

}
