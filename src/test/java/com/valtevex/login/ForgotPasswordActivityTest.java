/*
 * Drives the password-reset screen, reached through the login screen's link, against the per-test
 * server. It covers three cases: a full reset that is then used to log in, each field check and
 * server refusal with the toast it shows, and what happens when the server rejects the code or
 * can't be reached. The SMS code is read straight from the server's data, under a key that joins a
 * prefix with the mobile. Each test ends by checking the stored password hash or whether the
 * screen is still open.
 */
package com.valtevex.login;

import com.valtevex.app.R;
import com.valtevex.app.wxapi.MD5;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AppTestBase {

    /**
     * Each test reaches the reset screen the way a user does, through the login screen's link, so
     * the screen gets the intent the app itself builds.
     */
    private ForgotPasswordActivity open(String domain, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgot_psw_text));
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        type(forgot, R.id.domain_edit, domain);
        type(forgot, R.id.userName_edit, phone);
        return forgot;
    }

    private static void submit(ForgotPasswordActivity forgot, String code, String password, String confirm) {
        type(forgot, R.id.sms_code_edit, code);
        type(forgot, R.id.passWord_edit, password);
        type(forgot, R.id.passWord_on_edit, confirm);
        click(forgot.findViewById(R.id.loging_complete_text));
    }

    @Test
    public void resetBySmsCodeThenLogInWithTheNewPassword() {
        ForgotPasswordActivity forgot = open(server.address(), "13800000001");
        assertEquals("找回密码", text(forgot, R.id.title_text));
        click(forgot.findViewById(R.id.get_sms_code));
        // The send is answered on an okhttp thread, so the toast is awaited; after it the button
        // counts down from 60 seconds.
        await(() -> "发送成功".equals(lastToast()));
        assertEquals("重新获取60秒", text(forgot, R.id.get_sms_code));
        // Running the main looper through the full 60 seconds lets every delayed countdown tick
        // run, which puts the label back.
        pass(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(forgot, R.id.get_sms_code));
        submit(forgot, server.data().smsCodes.get("1:13800000001"), "abc123", "abc123");
        await(forgot::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals(MD5.getMD5("abc123"), server.data().user(1).password);
        // After a successful reset the server holds no SMS code, so the same code can't be used a
        // second time.
        assertTrue(server.data().smsCodes.isEmpty());
        login("13800000001", "abc123");
    }

    @Test
    public void checksAndRefusals() {
        ForgotPasswordActivity forgot = open("", "13800000001");
        String a = server.address();
        // Each row is domain, mobile and expected toast. Every row awaits its toast because some
        // answers come back from the server on another thread.
        String[][] sends = {{"", "13800000001", "请输入域名"}, {a, "", "请输入手机号"}, {a, "1380000", "请输入正确的手机号"},
                {a, "13900000009", "该手机号未注册"}};
        for (String[] c : sends) {
            type(forgot, R.id.domain_edit, c[0]);
            type(forgot, R.id.userName_edit, c[1]);
            click(forgot.findViewById(R.id.get_sms_code));
            await(() -> c[2].equals(lastToast()));
        }
        // A refused send starts no countdown: the button still sends.
        assertEquals("获取验证码", text(forgot, R.id.get_sms_code));
        type(forgot, R.id.userName_edit, "13800000001");
        click(forgot.findViewById(R.id.get_sms_code));
        await(() -> "发送成功".equals(lastToast()));
        String code = server.data().smsCodes.get("1:13800000001");
        // Picks a code sure to differ from the real one: if the server sent 000000 the wrong code
        // is 111111, otherwise it is 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Each row is domain, code, password, confirmation, mobile and toast, and breaks one rule
        // while the rest stay valid. For example, abc12 has five characters, below the 6-16 range,
        // and abc_123 has a valid length but an underscore that the format check refuses.
        String[][] cases = {{"", code, "abc123", "abc123", "13800000001", "请输入域名"},
                {a, "", "abc123", "abc123", "13800000001", "请输入验证码"},
                {a, code, "", "abc123", "13800000001", "请输入密码"},
                {a, code, "abc123", "", "13800000001", "请输入确认密码"},
                {a, code, "abc123", "abc123", "138000", "请输入正确的手机号"},
                {a, code, "abc12", "abc12", "13800000001", "密码长度为6-16位"},
                {a, code, "abc_123", "abc_123", "13800000001", "请输入正确的密码格式"},
                {a, code, "abc123", "abc124", "13800000001", "两次密码不对应"},
                {a, wrong, "abc123", "abc123", "13800000001", "验证码错误"}};
        for (String[] c : cases) {
            type(forgot, R.id.domain_edit, c[0]);
            type(forgot, R.id.userName_edit, c[4]);
            submit(forgot, c[1], c[2], c[3]);
            await(() -> c[5].equals(lastToast()));
        }
        assertFalse(forgot.isFinishing());
        // After all the refusals, the seeded user still has the hash of 123456, so no row changed
        // the password.
        assertEquals(MD5.getMD5("123456"), server.data().user(1).password);
    }

    @Test
    public void aRefusedResetKeepsTheCodeButtonAndNetworkFailuresAreTold() {
        ForgotPasswordActivity forgot = open(server.address(), "13800000001");
        click(forgot.findViewById(R.id.get_sms_code));
        await(() -> "发送成功".equals(lastToast()));
        // The countdown must run out before the button sends again, both here and before the later
        // click once the server is stopped.
        pass(Duration.ofSeconds(60));
        String code = server.data().smsCodes.get("1:13800000001");
        submit(forgot, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        await(() -> "验证码错误".equals(lastToast()));
        click(forgot.findViewById(R.id.get_sms_code));
        await(() -> "发送成功".equals(lastToast()));
        pass(Duration.ofSeconds(60));

        // With the server stopped, both the send and the reset fail on the network, and the screen
        // stays open. The code in hand makes no difference because no answer comes.
        server.stop();
        click(forgot.findViewById(R.id.get_sms_code));
        await(() -> "发送失败，请重试".equals(lastToast()));
        submit(forgot, code, "abc123", "abc123");
        await(() -> "修改失败，请重试".equals(lastToast()));
        assertFalse(forgot.isFinishing());
    }
}
