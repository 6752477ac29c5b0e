/*
 * Signs a user in to a server whose domain they type, prefilling the domain and user name from
 * values saved by the last successful login. The login button checks the three fields, accepts an
 * email, mobile or nickname as the account, and posts a request with the hashed password. A
 * success reply is written to shared preferences, sets a push alias, posts a "登录" event, finishes
 * the start and main screens and opens a new MainActivity. Pressing back twice within two seconds
 * exits the app, and the forgot link opens ForgotPasswordActivity.
 */
package com.valtevex.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.app.wxapi.MD5;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.ClickUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.ValidateUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.utils.toast.ToastUtil;
import com.valtevex.zxing.google.common.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.user_password_edit)
    EditText userPasswordEdit;
    @BindView(R.id.loging_text)
    TextView logingText;
    @BindView(R.id.forgot_psw_text)
    TextView forgotPswText;
    @BindView(R.id.login_back_left_my)
    LinearLayout loginBackLeft;
    @BindView(R.id.password_image)
    CheckBox passwordImage;
    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    @BindView(R.id.domain_edit)
    EditText domainEdit;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        // 获取域名
        String domain = DemoApplication.getInstance().iSharedPreferences.getString("cDomain");
        // LoginSuccessMethod writes cDomain from the server's domainName; only a value that passes
        // isNotSpace is filled in.
        if (StringUtils.isNotSpace(domain)) {
            domainEdit.setText(domain);
        }
        // 获取用户名
        String userName = DemoApplication.getInstance().iSharedPreferences.getString("cNickName");
        // cNickName is saved from the nickname, so this field shows the nickname even after a
        // login by phone or email.
        if (StringUtils.isNotSpace(userName)) {
            userNameEdit.setText(userName);
        }
    }

    @Override
    protected void addListener() {
        try {
            // Checked shows the password as plain text; unchecked masks it again.
            passwordImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    userPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    userPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            });
        } catch (Exception e) {
            return;
        }

    }

    @OnClick({R.id.loging_text, R.id.forgot_psw_text, R.id.login_back_left_my})
    public void onclick(View v) {
        // Rapid repeated taps are dropped before any branch runs, as ClickUtil.isFastClick
        // decides.
        if (ClickUtil.isFastClick())
            return;
        try {
            switch (v.getId()) {
                case R.id.forgot_psw_text:
                    // 忘记密码
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, ForgotPasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.loging_text:
                    String phoneText = userNameEdit.getText().toString();
                    String passWordText = userPasswordEdit.getText().toString();
                    String domain = domainEdit.getText().toString();

                    // Checks stop at the first empty field in the order domain, account, password.
                    if (TextUtils.isEmpty(domain)) {
                        ToastUtil.toastShow(this, "请输入正确的域名", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(phoneText)) {
                        ToastUtil.toastShow(this, "请输入账号", Toast.LENGTH_LONG);
                        return;
                    }
                    if (TextUtils.isEmpty(passWordText)) {
                        ToastUtil.toastShow(this, "请输入密码", Toast.LENGTH_LONG);
                        return;
                    }
                    // The account needs to pass only one of the three format checks; an email
                    // address, for example, passes through isEmail alone.
                    if (ValidateUtil.isEmail(phoneText) || ValidateUtil.isMobile(phoneText)
                            || ValidateUtil.isNickname(phoneText)) {
                        getLogin(phoneText, passWordText, domain);
                    } else {
                            ToastUtil.toastShow(this, "请输入正确的用户名", Toast.LENGTH_LONG);
                    }
                    break;
                case R.id.login_back_left_my:
                    finish();
                    break;

            }
        } catch (Exception e) {
            return;
        }

    }

    /**
     * 登陆接口
     *
     * @param phoneText
     * @param passWordText
     * @param domain
     */
    public void getLogin(String phoneText, String passWordText, String domain) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> addSign = SignUtil.getInstance().addSign(params);
            addSign.put("account", phoneText);
            addSign.put("domain", domain);
            // The password is sent as an MD5.getMD5 digest, the same form the reset screen uses
            // for newPwd.
            addSign.put("userPassword", MD5.getMD5(passWordText));
            Logger.i("https://" + domain + "/app/login" + "---------------登陆");

            // The reply arrives at onResponse already parsed as a PublicEntity.
            OkHttpUtils.post().params(addSign).url("https://" + domain + "/app/login").build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Every transport failure shows the same combined hint about the domain, user
                    // name and password.
                    IToast.makeText(LoginActivity.this, "请输入正确的域名，用户名和密码");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // Preferences are saved and screens switched before the success toast
                            // is shown.
                            LoginSuccessMethod(response.getEntity());
                            ToastUtil.toastShow(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT);
                        } else {
                            IToast.makeText(LoginActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        return;
                    }

                }
            });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 登录成功处理方法
     */
    private void LoginSuccessMethod(EntityPublic entityPublic) {
        try {
            int id = entityPublic.getId();
            // An id of 0 skips the push alias but is still saved as userId below.
            if (id != 0) {
                JPushInterface.setAlias(LoginActivity.this, 111111, String.valueOf(id));
            }
            // If getUser() returns null, this call throws and the catch returns before any
            // preference is written, so the user stays on this screen.
            int companyId = entityPublic.getUser().getCompanyId();

            String realName = entityPublic.getUser().getRealname();
            String nickName = entityPublic.getUser().getNickname();
            String avatar = entityPublic.getUser().getAvatar();
            String GroupName = entityPublic.getUser().getGroupName();
            String mobile = entityPublic.getUser().getMobile();
            String email = entityPublic.getUser().getEmail();
            String token = entityPublic.getUser().getToken();
            String ccId = entityPublic.getUser().getCcId();
            String domainName = entityPublic.getUser().getDomainName();

            // 用户token
            DemoApplication.getInstance().iSharedPreferences.putString("token", token);
            // 用户id
            DemoApplication.getInstance().iSharedPreferences.putInt("userId", id);
            // 手机号
            DemoApplication.getInstance().iSharedPreferences.putString("phone", mobile);
            DemoApplication.getInstance().iSharedPreferences.putString("email", email);
            // 公司ID
            DemoApplication.getInstance().iSharedPreferences.putInt("companyId", companyId);
            // 用户昵称
            DemoApplication.getInstance().iSharedPreferences.putString("nickname", nickName);
            // 用户昵称(用于登录)
            DemoApplication.getInstance().iSharedPreferences.putString("cNickName", nickName);
            // 用户头像
            DemoApplication.getInstance().iSharedPreferences.putString("avatar", avatar);
            // 用户所属部门
            DemoApplication.getInstance().iSharedPreferences.putString("GroupName", GroupName);
            // 真实姓名
            DemoApplication.getInstance().iSharedPreferences.putString("realname", realName);
            // 多CCId
            DemoApplication.getInstance().iSharedPreferences.putString("ccId", ccId);
            // 域名：不带https
            DemoApplication.getInstance().iSharedPreferences.putString("domain", domainName);
            // 域名：不带https，本地存储，用登陆的时候赋默认值
            DemoApplication.getInstance().iSharedPreferences.putString("cDomain", domainName);

            // Subscribers to String events receive "登录" ("login").
            EventBus.getDefault().post("登录");

            finish();
            // Start and main screens are closed by full class name, so an existing main screen is
            // gone before the new one is started below.
            DemoApplication.getInstance().getActivityStack().finishActivityByName(getPackageName() + ".StartActivity");
            DemoApplication.getInstance().getActivityStack().finishActivityByName(getPackageName() + ".MainActivity");

            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        } catch (Exception e) {
            return;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // For example, a press at 10,000 ms with firstTime 0 shows the hint and stores 10,000;
            // a next press at 11,500 (a gap of 1,500) exits, while one at 12,500 (a gap of 2,500)
            // shows the hint again.
            if (secondTime - firstTime > 2000) {
                IToast.makeText(LoginActivity.this, "再按一次退出程序");
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {// 两次按键小于2秒时，退出应用
                DemoApplication.getInstance().getActivityStack().AppExit();
                // Returning false lets the back event continue after AppExit.
                return false;
            }

        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
