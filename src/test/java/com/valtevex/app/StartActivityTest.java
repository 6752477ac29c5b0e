/*
 * Robolectric tests of the launch path, where StartActivity waits about a second and then finishes
 * after starting the guide, login or main screen. The choice depends on the "isFirst" preference
 * file and on the token in the app's own preferences. Tests drive time and read started intents
 * through the AppTestBase helpers. The guide's start button records that the first launch is done,
 * so a later launch skips it.
 */
package com.valtevex.app;

import android.content.Context;
import android.content.Intent;

import com.valtevex.base.DemoApplication;
import com.valtevex.login.LoginActivity;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTestBase {

    /**
     * Builds StartActivity and checks it starts nothing yet. It then moves the clock 1.1 s, just
     * past the one-second mark, expects the screen to be finishing and returns the intent it
     * started.
     */
    private Intent launch() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull("nothing before one second", nextStarted());
        pass(Duration.ofMillis(1100));
        assertTrue(start.isFinishing());
        return started();
    }

    private static void notFirstLaunch() {
        // commit() writes at once, so the launch that follows reads isFirst=false and skips the
        // guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
    }

    @Test
    public void firstLaunchShowsGuideOnceThenLogin() {
        Intent guideIntent = launch();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The guide is built from the start screen's own intent, so it gets whatever extras the
        // launch put there.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        click(guide.findViewById(R.id.guide_start));
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // The guide stored isFirst=false: the next launch goes straight to login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideFromAboutJustCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("type", "about");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        click(guide.findViewById(R.id.guide_start));
        assertTrue(guide.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void noTokenOpensLogin() {
        notFirstLaunch();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tokenOpensMain() {
        notFirstLaunch();
        DemoApplication.getInstance().iSharedPreferences.putString("token", "abc");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(DemoApplication.getInstance().iSharedPreferences.getString("token").isEmpty());
    }
}
