/*
 * Drives the account screens opened from rows on the mine page against the stub server, and checks
 * the toasts, the server's stored user record and the values cached in `iSharedPreferences`. Each
 * test logs in, opens a row by its title, types into the screen's fields and clicks its action
 * button. It then waits either for a toast or for the activity to finish. Table-driven loops feed
 * bad inputs in order on one screen, so each case starts from the fields the previous case left.
 * Only the final valid entry is expected to change stored data.
 */
package com.valtevex.app;

import android.content.Intent;
import android.widget.EditText;

import com.valtevex.app.wxapi.MD5;
import com.valtevex.base.DemoApplication;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Reply;

import static org.junit.Assert.assertEquals;

/** Edit name / nickname, bind mobile, change password: the mine page's rows. */
public class AccountScreensTest extends AppTestBase {

    @Test
    public void editRealnameAndNicknameShowOnMinePage() {
        MainActivity main = login();
        // The name screen opens prefilled with the current realname, so the field is cleared first
        // to reach the empty-name check.
        AmendUserMessageActivity amend = openRow(main, "修改姓名", AmendUserMessageActivity.class);
        assertEquals("修改姓名", text(amend, R.id.title_text));
        assertEquals("演示用户", text(amend, R.id.chenage_EditText));
        type(amend, R.id.chenage_EditText, "");
        click(amend.findViewById(R.id.save_message));
        // No await here, so the empty-name rejection has to happen on the click itself, before any
        // request is sent.
        assertEquals("请输入姓名", lastToast());
        type(amend, R.id.chenage_EditText, "张三");
        click(amend.findViewById(R.id.save_message));
        // The screen finishing is the sign that the server accepted the save; the toast and the
        // stored record are checked only after that.
        await(amend::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("张三", server.data().user(1).realname);
        // Once the mine page is back in front, its realname field must show the value just saved.
        backTo(main);
        assertEquals("张三", text(main, R.id.mine_realname));

        // The same activity class serves the nickname row; this row shows a hint instead of
        // prefilled text.
        amend = openRow(main, "修改昵称", AmendUserMessageActivity.class);
        assertEquals("请输入昵称", ((EditText) amend.findViewById(R.id.chenage_EditText)).getHint().toString());
        // The server already treats "test" as a taken nickname, so the screen stays open. The
        // await is needed because that toast only comes with the server's answer.
        type(amend, R.id.chenage_EditText, "test");
        click(amend.findViewById(R.id.save_message));
        await(() -> "该昵称已被使用".equals(lastToast()));
        type(amend, R.id.chenage_EditText, "小明");
        click(amend.findViewById(R.id.save_message));
        await(amend::isFinishing);
        assertEquals("小明", server.data().user(1).nickname);
        // A saved nickname is also written to shared preferences under "nickname".
        assertEquals("小明", DemoApplication.getInstance().iSharedPreferences.getString("nickname"));
        backTo(main);
        assertEquals("小明", text(main, R.id.mine_nickname));
    }

    @Test
    public void bindNewMobileWithItsSmsCode() {
        BindingPhoneEmailActivity bind = openRow(login(), "绑定手机", BindingPhoneEmailActivity.class);
        assertEquals("绑定手机", text(bind, R.id.title_text));
        assertEquals(" 绑定手机号，信息不丢失，登录更安全", text(bind, R.id.messageLayout));
        // Each pair is the number typed and the toast expected from the code button. The cases
        // are: the current number, empty, too short, a number bound to another user, and a free
        // number. Only the last one sends a code and starts the countdown.
        String[][] sends = {{"13800000001", "请输入更换手机号码"}, {"", "请输入手机号"}, {"1390000", "请输入正确的手机号"},
                {"13800000002", "该手机号已被绑定"}, {"13900000005", "发送成功"}};
        for (String[] c : sends) {
            type(bind, R.id.input_Edit, c[0]);
            click(bind.findViewById(R.id.getCode_button));
            await(() -> c[1].equals(lastToast()));
        }
        // Read before any time passes, so the button still shows the full 60 seconds.
        assertEquals("重新获取60秒", text(bind, R.id.getCode_button));
        // The code is taken from the server's store under the key "BINDING:" plus the number, so
        // the later success uses the exact code that was issued.
        String code = server.data().smsCodes.get("BINDING:13900000005");
        // The wrong-code case must differ from the issued code: if that code is "000000" it uses
        // "111111", otherwise "000000".
        String[][] binds = {{"1390000", code, "请输入正确的手机号"}, {"13900000005", "", "请输入验证码"},
                {"13900000005", code.equals("000000") ? "111111" : "000000", "验证码错误"}};
        for (String[] c : binds) {
            type(bind, R.id.input_Edit, c[0]);
            type(bind, R.id.code_edit, c[1]);
            click(bind.findViewById(R.id.confirm_button));
            await(() -> c[2].equals(lastToast()));
        }
        // After every failed confirm, the stored mobile is still the original number.
        assertEquals("13800000001", server.data().user(1).mobile);
        type(bind, R.id.code_edit, code);
        click(bind.findViewById(R.id.confirm_button));
        await(bind::isFinishing);
        assertEquals("13900000005", server.data().user(1).mobile);
        // A successful bind also caches the new number under "phone".
        assertEquals("13900000005", DemoApplication.getInstance().iSharedPreferences.getString("phone"));
    }

    @Test
    public void changePasswordCheckedByServerThenLogInWithIt() {
        ChangePasswordActivity change = openRow(login(), "修改密码", ChangePasswordActivity.class);
        assertEquals("修改密码", text(change, R.id.title_text));
        // Each row holds the old password, the new one, the repeat and the expected toast. The
        // first six fail in order: empty fields, a 5-character password below the 6-16 range,
        // "abc_123" failing the format check, and a mismatched repeat. The seventh is rejected by
        // the server because the old password is wrong. The last row succeeds.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {"123456", "", "", "请输入新密码"},
                {"123456", "abc123", "", "请再输入一次密码"}, {"123456", "abc12", "abc12", "密码长度为6-16位"},
                {"123456", "abc_123", "abc_123", "请输入正确的密码格式"}, {"123456", "abc123", "abc124", "两次新密码不一致"},
                {"111111", "abc123", "abc123", "原密码错误"}, {"123456", "abc123", "abc123", "修改成功"}};
        for (String[] c : cases) {
            type(change, R.id.old_password, c[0]);
            type(change, R.id.new_password, c[1]);
            type(change, R.id.password_resumeLoad, c[2]);
            click(change.findViewById(R.id.password_preserve));
            await(() -> c[3].equals(lastToast()));
            // Only the successful row may finish the screen; every failure has to leave it open
            // for the next row.
            assertEquals(c[3].equals("修改成功"), change.isFinishing());
        }
        // The server keeps the password as its MD5 hash, so the comparison is against `MD5.getMD5`
        // of the new password.
        assertEquals(MD5.getMD5("abc123"), server.data().user(1).password);
        // Logging in with the new password confirms the change end to end.
        login("13800000001", "abc123");
    }

    @Test
    public void codeAfterAFailedBindWithoutMessageAndEmailBind() {
        MainActivity main = login();
        // Built directly with type "1" and no "message" extra, to show that a bind screen started
        // without a message can still request a code.
        BindingPhoneEmailActivity bare = Robolectric.buildActivity(BindingPhoneEmailActivity.class,
                new Intent().putExtra("title", "绑定手机").putExtra("type", "1")).setup().get();
        type(bare, R.id.input_Edit, "13900000006");
        click(bare.findViewById(R.id.getCode_button));
        await(() -> "发送成功".equals(lastToast()));

        // A bind that failed with a made-up code must not stop the same screen from requesting a
        // code again. The input field still holds 13900000005 when the code button is tapped.
        BindingPhoneEmailActivity bind = openRow(main, "绑定手机", BindingPhoneEmailActivity.class);
        type(bind, R.id.input_Edit, "13900000005");
        type(bind, R.id.code_edit, "123456");
        click(bind.findViewById(R.id.confirm_button));
        await(() -> "验证码错误".equals(lastToast()));
        click(bind.findViewById(R.id.getCode_button));
        await(() -> "发送成功".equals(lastToast()));

        // A one-element array lets the lambda hand back the parameter it received.
        String[] bound = new String[1];
        // Replaces the email-update route's handler. The screen is expected to send the email
        // address in a parameter named "mobile".
        server.router().on("user/email/update", req -> {
            bound[0] = req.param("mobile");
            return Reply.ok(null, "绑定成功");
        });
        // Type "2" opens the email variant with an empty message; it confirms directly, without a
        // code.
        BindingPhoneEmailActivity mail = Robolectric.buildActivity(BindingPhoneEmailActivity.class,
                new Intent().putExtra("title", "绑定邮箱").putExtra("type", "2").putExtra("message", "")).setup().get();
        type(mail, R.id.input_Edit, "new@example.com");
        click(mail.findViewById(R.id.confirm_button));
        await(mail::isFinishing);
        assertEquals("new@example.com", bound[0]);
    }
}
