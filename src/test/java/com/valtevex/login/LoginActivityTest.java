/*
 * Checks the login screen in four cases: a successful login, with what it stores in the app's
 * shared preferences and shows on the mine page; a password the server refuses; the field checks;
 * and the two-press back exit.
 */
package com.valtevex.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.base.DemoApplication;
import com.valtevex.base.ISharedPreferences;
import com.valtevex.fragment.MineFragment;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void successStoresUserAndOpensMainWithMinePage() {
        MainActivity main = login();
        tab(main, "我的", MineFragment.class);
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        assertEquals(server.address(), prefs.getString("domain"));
        assertEquals(1, prefs.getInt("userId"));
        // A fresh server per test has issued exactly one token, from this login, so the first key
        // of its token map must be the one the app stored.
        assertEquals(server.data().tokens.keySet().iterator().next(), prefs.getString("token"));
        assertEquals("demo", prefs.getString("cNickName"));
        assertEquals("研发部", prefs.getString("GroupName"));
        assertEquals("demo@example.com", prefs.getString("email"));
        assertEquals("登录成功", lastToast());
        assertEquals("demo", ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
        assertEquals("演示用户", ((TextView) main.findViewById(R.id.mine_realname)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.domain_edit, server.address());
        type(login, R.id.userName_edit, "demo");
        type(login, R.id.user_password_edit, "654321");
        click(login.findViewById(R.id.loging_text));
        await(() -> "密码错误".equals(lastToast()));
        // No activity was started, so the main screen never opened, and the stored token stayed
        // empty.
        assertNull(nextStarted());
        assertTrue(DemoApplication.getInstance().iSharedPreferences.getString("token").isEmpty());
    }

    @Test
    public void checksShowTheirToastAndSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row is domain, account, password and toast. In the last row the account contains a
        // space and a '!', which the username check refuses.
        String[][] cases = {
                {"", "13800000001", "123456", "请输入正确的域名"},
                {server.address(), "", "123456", "请输入账号"},
                {server.address(), "13800000001", "", "请输入密码"},
                {server.address(), "a b!", "123456", "请输入正确的用户名"},
        };
        for (String[] c : cases) {
            type(login, R.id.domain_edit, c[0]);
            type(login, R.id.userName_edit, c[1]);
            type(login, R.id.user_password_edit, c[2]);
            click(login.findViewById(R.id.loging_text));
            // The toast is compared straight after the click with no await, which only holds if
            // each check shows its toast on the main thread.
            assertEquals(c[3], lastToast());
        }
        // A second passes so that any request a check might have sent could be answered. An empty
        // token map then means no case logged in.
        pass(Duration.ofSeconds(1));
        assertTrue(server.data().tokens.isEmpty());
    }

    @Test
    public void backTwiceExits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The clock moves three seconds before the first press, which only shows the hint toast.
        // The second press follows with no time passed and finishes the screen.
        pass(Duration.ofSeconds(3));
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
