package com.valtevex.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.base.DemoApplication;
import com.valtevex.login.LoginActivity;
import com.valtevex.utils.ClickUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The clock starts again at each test; the click guard's memory of the last test goes.
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come from okhttp's threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper (delayed posts run). */
    protected static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Clicks a view as a user would, after a pause so no click guard drops it. */
    protected static void click(View view) {
        pass(Duration.ofSeconds(1));
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected static Intent started() {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Waits for the app to start the activity and brings it up as Android would. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent started = started();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** True once no request of the app is on its way and every answer that came has been shown. */
    protected static boolean answered() {
        if (calls() > 0) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return calls() == 0;
    }

    private static int calls() {
        try {
            Method client = OkHttpUtils.class.getDeclaredMethod("client");
            client.setAccessible(true);
            Dispatcher d = ((OkHttpClient) client.invoke(null)).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the main screen's tab with this title and returns the page it shows. */
    protected static <T extends Fragment> T tab(MainActivity main, String title, Class<T> page) {
        tab(main, title);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isVisible()) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Logs in through the login screen with the seeded user and returns the main screen. */
    protected MainActivity login() {
        return login("13800000001", "123456");
    }

    /** Logs in through the login screen with this account and returns the main screen. */
    protected MainActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.domain_edit, server.address());
        type(login, R.id.userName_edit, account);
        type(login, R.id.user_password_edit, password);
        click(login.findViewById(R.id.loging_text));
        return follow(MainActivity.class);
    }

    /** Clicks the tab with this title on the main screen. */
    protected static void tab(MainActivity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                click(tabs.getChildAt(i));
                return;
            }
        }
        fail("no tab " + title);
    }

    /** Clicks the mine page's row with this title and brings up the screen it opens. */
    protected static <T extends Activity> T openRow(MainActivity main, String title, Class<T> cls) {
        tab(main, "我的");
        ViewGroup rows = main.findViewById(R.id.mine_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                click(rows.getChildAt(i));
                return follow(cls);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The activity goes to the background and comes back, as when a screen it opened closes. */
    protected static void backTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the layout down to refresh (or up to load more) as a user's drag does, lets the 2 s pass
     * that the screens wait before they ask, waits until the answer has been shown, and fails if the
     * layout is still refreshing or loading then.
     */
    protected static void pullSettles(SmartRefreshLayout layout, boolean loadmore) {
        try {
            Method start = SmartRefreshLayout.class.getDeclaredMethod(loadmore ? "startLoadmore" : "startRefresh");
            start.setAccessible(true);
            start.invoke(layout);
            pass(Duration.ofSeconds(2));
            await(AppTestBase::answered);
            Field state = SmartRefreshLayout.class.getDeclaredField("state");
            state.setAccessible(true);
            assertEquals((loadmore ? "load-more" : "refresh") + " still running", 0, state.getInt(layout));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The server refuses the app (success false), then can't be reached: each time a pull and a
     * load-more end their spinner.
     */
    protected void pullsSettleRefusedAndOffline(SmartRefreshLayout layout) {
        expireToken();
        pullSettles(layout, false);
        pullSettles(layout, true);
        server.stop();
        pullSettles(layout, false);
        pullSettles(layout, true);
    }

    /** The page number the screen asks for next. */
    protected static int currentPage(Object screen) throws ReflectiveOperationException {
        Field f = screen.getClass().getDeclaredField("currentPage");
        f.setAccessible(true);
        return f.getInt(screen);
    }

    /** The server answers the app's next requests with success false (the token it holds is unknown). */
    protected static void expireToken() {
        DemoApplication.getInstance().iSharedPreferences.putString("token", "expired");
    }

    /** Shows the pager's page i (view_pager) and returns the fragment on it. */
    protected static <T extends Fragment> T page(android.support.v4.app.FragmentActivity a, int i, Class<T> cls) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(i);
        pass(Duration.ofMillis(100));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && f.isMenuVisible()) return cls.cast(f);
        }
        throw new AssertionError("no page " + i);
    }
}
