/*
 * Registers an account by phone number: the user requests an SMS code, enters the code and the
 * password twice, accepts the agreement, then submits. All four clickable views route to onclick,
 * which validates input and then calls getSignData to request a code or getRegister to submit.
 * Both methods post a parameter map built on SignUtil's result and react inside OkHttp callbacks.
 * The isCountdown flag ties a code request to startThread's 60-second timer and blocks further
 * requests until the timer finishes. A successful registration hands off to LoginActivity through
 * openActivityAndCloseThis.
 */
package com.valtevex.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.app.R;
import com.valtevex.app.wxapi.MD5;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.ValidateUtil;
import com.valtevex.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.loging_complete_text)
    TextView logingCompleteText;
    @BindView(R.id.login_back_left)
    LinearLayout loginBackLeft;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.agreementText)
    TextView agreementText2;
    /**
     * True from a successful code request until the timer's onFinish; while it is true, taps on
     * the code button do nothing.
     */
    private boolean isCountdown = false;

    @OnClick({R.id.loging_complete_text, R.id.get_sms_code, R.id.login_back_left, R.id.agreementText})
    public void onclick(View view) {
        // Read on every click, including back and agreement taps that never use it.
        String userName = userNameEdit.getText().toString();
        // Any exception raised while handling a click is caught below and dropped, so the click
        // simply ends.
        try {
            switch (view.getId()) {
                case R.id.login_back_left:
                    finish();
                    break;
                case R.id.get_sms_code:
                    if (!isCountdown) {//判断是否正在倒计时
                        if (TextUtils.isEmpty(userName)) {
                            ToastUtil.toastShow(this, "请输入手机号", Toast.LENGTH_LONG);
                            return;
                        }
                        // A name that is neither mobile nor email is rejected here. An
                        // email-format name passes this check but sends no request, because only
                        // the mobile case below calls getSignData.
                        if (!ValidateUtil.isMobile(userName) && !ValidateUtil.isEmail(userName)) {
                            ToastUtil.toastShow(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                            return;
                        }
                        if (ValidateUtil.isMobile(userName)) {
                            getSignData(userName);
                        }
                    }
                    break;
                // Checks run in a fixed order and stop at the first failure with a single toast:
                // code, password and confirmation present, name format, length, character set,
                // match, then agreement.
                case R.id.loging_complete_text:
                    String smsCode = smsCodeEdit.getText().toString();
                    String passWord = passWordEdit.getText().toString();
                    String passWordOn = passWordOnEdit.getText().toString();
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtil.toastShow(this, "请输入验证码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(passWord)) {
                        ToastUtil.toastShow(this, "请输入密码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(passWordOn)) {
                        ToastUtil.toastShow(this, "请输入确认密码", Toast.LENGTH_LONG);
                        return;
                    }
                    if (!ValidateUtil.isMobile(userName) && !ValidateUtil.isEmail(userName)) {
                        ToastUtil.toastShow(this, "请输入正确的手机号", Toast.LENGTH_LONG);
                        return;
                    }
                    // Bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail. With
                    // length already checked, the next test in effect rejects only passwords
                    // failing isNumberOrLetter.
                    if (passWord.length() < 6 || passWord.length() > 16) {
                        ToastUtil.toastShow(this, "密码长度为6-16位", Toast.LENGTH_LONG);
                        return;
                    }
                    if (passWord.length() < 6 || passWord.length() > 16 || !ValidateUtil.isNumberOrLetter(passWord)) {
                        ToastUtil.toastShow(this, "请输入正确的密码格式", Toast.LENGTH_LONG);
                        return;
                    }
                    // Compared as exact strings, so case and trailing spaces count.
                    if (!passWordOn.equals(passWord)) {
                        ToastUtil.toastShow(this, "两次密码不对应", Toast.LENGTH_LONG);
                        return;
                    }
                    if (!checkBox.isChecked()) {
                        ToastUtil.toastShow(this, "请阅读并遵守协议方可注册", Toast.LENGTH_LONG);
                        return;
                    }
                    // Both password strings are passed on and are equal at this point; as with the
                    // code request, only a mobile-format name reaches the server.
                    if (ValidateUtil.isMobile(userName)) {
                        getRegister(userName, smsCode, passWord, passWordOn);
                    }
                    break;
                case R.id.agreementText:
                    Intent intent = new Intent();
                    intent.setClass(this, AgreementActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected int initContentView() {
        // Layout resource id handed to BaseActivity; every id bound in
        // RegisterActivity_ViewBinding must exist in this layout.
        return R.layout.activity_registered;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Started only after the server confirms a code was sent; the timer ticks about once a second
     * for 60 seconds and rewrites the code button's text.
     */
    private void startThread() {
        new CountDownTimer(60000, 1000) {

            // Integer division truncates, so 59500 ms remaining shows as 59 seconds.
            @Override
            public void onTick(long millisUntilFinished) {
                //设置显示文字
                getSmsCode.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                //重新设置显示的文字
                getSmsCode.setText("获取验证码");
                // Clearing the flag here is what lets the next tap on the code button in onclick
                // send a request again.
                isCountdown = false;
            }

        }.start();
    }

    /**
     * Posts the mobile number with sendType 0 to Address.LOGOIN_MSM; the response is read as JSON
     * carrying success and message fields.
     */
    private void getSignData(String usernName) {
        try {
            Map<String, String> params = new HashMap<>();
            // The map returned by addSign replaces the empty one, so the mobile and sendType
            // entries are added after addSign has run and are not seen by it.
            params = SignUtil.getInstance().addSign(params);
            params.put("mobile", usernName);
            params.put("sendType", "0");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.LOGOIN_MSM))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(RegisterActivity.this, "chucuo了", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // A response lacking success or message throws JSONException, which is
                        // caught below, so nothing is shown to the user.
                        JSONObject jb = new JSONObject(response);
                        boolean success = jb.getBoolean("success");
                        String message = jb.getString("message");
                        // Only on success is the flag set and the timer started; on failure the
                        // server's message is shown and the button stays usable.
                        if (success) {
                            isCountdown = true;
                            ToastUtil.toastShow(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT);
                            smsCodeEdit.requestFocus();
                            startThread();
                        } else {
                            ToastUtil.toastShow(RegisterActivity.this, message, Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Submits a registration of type mobile. Unlike getSignData, it has PublicEntityCallback parse
     * the response into a PublicEntity instead of reading raw JSON.
     */
    private void getRegister(String usernName, String smsCode, String password, String affirmPassword) {
        try {

            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("regType", "mobile");
            params.put("mobile", usernName);
            params.put("checkCode", smsCode);//验证码
            // Both password fields are sent as MD5.getMD5 output rather than as typed; the server
            // compares confirmPwd against userPassword in that form.
            params.put("userPassword", MD5.getMD5(password));
            params.put("confirmPwd", MD5.getMD5(affirmPassword));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.REGISTER))
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // On success the user moves on to LoginActivity via
                        // openActivityAndCloseThis; otherwise the server's message is shown and
                        // the form stays filled.
                        if (response.isSuccess()) {
                            isCountdown = true;
                            ToastUtil.toastShow(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT);
                            openActivityAndCloseThis(LoginActivity.class);
                        } else {
                            ToastUtil.toastShow(RegisterActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
