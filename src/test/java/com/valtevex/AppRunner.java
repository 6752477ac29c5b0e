/*
 * Runs the app under Robolectric and follows at most four screen changes. After building
 * StartActivity and a pass of 1100 ms, each round takes nextStarted's intent, builds that activity
 * with it, passes one second, awaits AppTestBase::answered and prints the screen. The guide screen
 * is left by clicking guide_start; the login screen is filled and submitted only when app.account
 * is set. The loop stops early when nextStarted returns null.
 */
package com.valtevex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.GuideActivity;
import com.valtevex.app.R;
import com.valtevex.app.StartActivity;
import com.valtevex.login.LoginActivity;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as Android does (DemoApplication, then StartActivity) and prints each screen it
 * reaches with its visible texts. Run by the README's start command; not part of the test suite.
 * -Dapp.domain=HOST:PORT points it at a running stand-in server (default: one of its own);
 * -Dapp.account and -Dapp.password log in on the login screen.
 */
public class AppRunner extends AppTestBase {

    @Test
    public void run() {
        String domain = System.getProperty("app.domain", "");
        if (domain.isEmpty()) {
            // An empty property falls back to server.address(); the domain is only typed on the
            // login screen.
            domain = server.address();
        }
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        pass(Duration.ofMillis(1100));
        for (int step = 0; step < 4; step++) {
            Intent next = nextStarted();
            if (next == null) {
                break;
            }
            Class<? extends Activity> cls;
            try {
                // The intent's component names the activity class; a name that can't be loaded
                // fails the run as an AssertionError.
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            screen = Robolectric.buildActivity(cls, next).setup().get();
            pass(Duration.ofSeconds(1));
            await(AppTestBase::answered);
            print(screen);
            if (screen instanceof GuideActivity) {
                click(screen.findViewById(R.id.guide_start));
            } else if (screen instanceof LoginActivity && !System.getProperty("app.account", "").isEmpty()) {
                type(screen, R.id.domain_edit, domain);
                type(screen, R.id.userName_edit, System.getProperty("app.account"));
                type(screen, R.id.user_password_edit, System.getProperty("app.password", ""));
                click(screen.findViewById(R.id.loging_text));
                // Copied to a final local because screen is reassigned and a lambda can only
                // capture effectively final variables.
                final Activity login = screen;
                // Waits until the login screen is finishing or lastToast is non-null.
                await(() -> login.isFinishing() || lastToast() != null);
            }
        }
    }

    private static void print(Activity screen) {
        StringBuilder out = new StringBuilder("== screen: " + screen.getClass().getName() + "\n");
        collect(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields print their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("   ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
