/*
 * Lets the user change their password. Saving checks the three inputs and, if they pass, posts the
 * old and new passwords to the UPDATE_PASSWORD endpoint. The checks run in a fixed order and stop
 * at the first failure with a toast. A successful server reply closes the screen; any other reply
 * shows the server's message.
 */
package com.valtevex.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.app.wxapi.MD5;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.ValidateUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.password_resumeLoad)
    EditText passwordResumeLoad;
    @BindView(R.id.password_preserve)
    Button passwordPreserve;
    @Override
    protected void initComponent() {
        titleText.setText("修改密码");
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {
    }
    @Override
    @OnClick({R.id.back_layout, R.id.password_preserve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.password_preserve:
                String oldPsw = oldPassword.getText().toString();
                String newPsw = newPassword.getText().toString();
                String resumePsw = passwordResumeLoad.getText().toString();
                // Checks run in this order: old, new and confirmation must not be empty; the new
                // password must be 6 to 16 characters inclusive; it must pass
                // ValidateUtil.isNumberOrLetter; only then is the confirmation compared. For
                // example, a 5-character new password gets the length toast even when the
                // confirmation differs.
                if(TextUtils.isEmpty(oldPsw)){
                    IToast.makeText(this,"请输入旧密码");
                    return;
                }else if(TextUtils.isEmpty(newPsw)){
                    IToast.makeText(this,"请输入新密码");
                    return;
                }else if(TextUtils.isEmpty(resumePsw)){
                    IToast.makeText(this,"请再输入一次密码");
                    return;
                }else if ((newPsw.length() < 6 || newPsw.length() > 16)){
                    ToastUtil.toastShow(this,"密码长度为6-16位",Toast.LENGTH_LONG);
                    return;
                }else if ((newPsw.length() < 6 || newPsw.length() > 16)||!ValidateUtil.isNumberOrLetter(newPsw) ){
                    ToastUtil.toastShow(this,"请输入正确的密码格式",Toast.LENGTH_LONG);
                    return;
                }
                // equals is exact, so "abc123" and "abc123 " count as different and the mismatch
                // toast is shown.
                if(newPsw.equals(resumePsw)){
                    updatePassword(newPsw,oldPsw);
                }else{
                    IToast.makeText(this,"两次新密码不一致");
                }
                break;
        }
    }

    /**
     * Both passwords go through MD5.getMD5 and are added to the signed parameters; the parameter
     * order is new then old, matching the call in onClick.
     */
    private void updatePassword(String newPassword, String oldPassword) {
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> param = SignUtil.getInstance().addSign(map);
        param.put("newpwd", MD5.getMD5(newPassword));
        param.put("oldpwd", MD5.getMD5(oldPassword));
        OkHttpUtils.post().params(param).url(Address.buildRequestUrl(Address.UPDATE_PASSWORD)).build().execute(new PublicEntityCallback() {

            // A failed request gives the user no feedback and the screen stays open for another
            // try.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        IToast.makeText(ChangePasswordActivity.this, "修改成功");
                        finish();
                    }else{
                        // Joining with "" turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(ChangePasswordActivity.this,""+response.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

            }
        });
    }
}
