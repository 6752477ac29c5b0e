/*
 * Tests the registration screen, opened from a row of the mine page after a login. It covers the
 * agreement page the screen links to, a sign-up whose new account can then log in, and the
 * refusals on each field and on the agreement box. Registration codes sit in the server's SMS map
 * under a key with prefix 0, where the reset flow reads prefix 1.
 */
package com.valtevex.login;

import android.widget.CheckBox;
import android.widget.TextView;

import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.support.AppTestBase;

import org.junit.Test;

import stubserver.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestBase {

    /**
     * Types the mobile, asks for a code and awaits the toast, since the answer may arrive from the
     * server on another thread.
     */
    private static void sendCode(RegisterActivity reg, String mobile, String toast) {
        type(reg, R.id.userName_edit, mobile);
        click(reg.findViewById(R.id.get_sms_code));
        await(() -> toast.equals(lastToast()));
    }

    private static void submit(RegisterActivity reg, String code, String password, String confirm, boolean agreed) {
        type(reg, R.id.sms_code_edit, code);
        type(reg, R.id.passWord_edit, password);
        type(reg, R.id.passWord_on_edit, confirm);
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(agreed);
        click(reg.findViewById(R.id.loging_complete_text));
    }

    @Test
    public void registerFromMinePageReadAgreementThenLogIn() {
        RegisterActivity reg = openRow(login(), "注册新账号", RegisterActivity.class);
        click(reg.findViewById(R.id.agreementText));
        AgreementActivity agreement = follow(AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.title_text));
        // The agreement is loaded into the WebView as data with a base URL, so the test reads the
        // last data the view was given.
        assertTrue(shadowOf((android.webkit.WebView) agreement.webView.getView())
                .getLastLoadDataWithBaseURL().data.contains("注册即表示您已阅读并同意本协议"));
        click(agreement.findViewById(R.id.back_layout));
        assertTrue(agreement.isFinishing());
        sendCode(reg, "13900000003", "发送成功");
        assertEquals("重新获取60秒", text(reg, R.id.get_sms_code));
        submit(reg, server.data().smsCodes.get("0:13900000003"), "new123", "new123", true);
        follow(LoginActivity.class);
        assertEquals("注册成功", lastToast());
        assertTrue(reg.isFinishing());
        // The new account is stored under company 1. Once logged in, it shows its mobile as the
        // nickname.
        assertEquals(1, server.data().userByAccount("13900000003").companyId);
        MainActivity main = login("13900000003", "new123");
        tab(main, "我的");
        assertEquals("13900000003", ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
    }

    @Test
    public void checksAndRefusals() {
        RegisterActivity reg = openRow(login(), "注册新账号", RegisterActivity.class);
        sendCode(reg, "", "请输入手机号");
        sendCode(reg, "1390000", "请输入正确的手机号");
        // 13800000002 is already a user on the server, so its send is refused.
        sendCode(reg, "13800000002", "该手机号已注册");
        sendCode(reg, "13900000003", "发送成功");
        String code = server.data().smsCodes.get("0:13900000003");
        // Chosen to differ from the real code: 111111 if the server sent 000000, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        String[][] cases = {{"", "new123", "new123", "请输入验证码"}, {code, "", "new123", "请输入密码"},
                {code, "new123", "", "请输入确认密码"}, {code, "new12", "new12", "密码长度为6-16位"},
                {code, "new_123", "new_123", "请输入正确的密码格式"}, {code, "new123", "new124", "两次密码不对应"},
                {wrong, "new123", "new123", "验证码错误"}};
        for (String[] c : cases) {
            submit(reg, c[0], c[1], c[2], true);
            await(() -> c[3].equals(lastToast()));
        }
        // With the agreement box cleared, the toast is compared straight after the click, which
        // only holds if this check runs on the main thread.
        submit(reg, code, "new123", "new123", false);
        assertEquals("请阅读并遵守协议方可注册", lastToast());
        // The mobile is changed after the code was sent, and submit catches it, so the number is
        // checked again there.
        type(reg, R.id.userName_edit, "abc");
        submit(reg, code, "new123", "new123", true);
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(reg.isFinishing());
        // None of the attempts created the account on the server.
        assertNull(server.data().userByAccount("13900000003"));
    }
}
