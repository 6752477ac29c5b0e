/*
 * Tests the settings screen: showing and clearing the cache size, the version check with its
 * storage-permission request and update dialog, downloading an update and handing it to the
 * installer, feedback, the about page and logout. Most tests log in and open the settings row from
 * the main screen, then drive its buttons. Confirmations go through the app's own dialog, found by
 * its title and confirm views, while an update is started through an AlertDialog's positive
 * button. Server data is changed under server.data()'s monitor before the click that reads it.
 */
package com.valtevex.app;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.valtevex.base.DemoApplication;
import com.valtevex.base.ISharedPreferences;
import com.valtevex.login.LoginActivity;
import com.valtevex.support.AppTestBase;
import com.valtevex.utils.UpdateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.model.AppVersion;
import stubserver.model.Feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

    /**
     * Checks the newest dialog by its title before pressing confirm, so a different dialog fails
     * here instead of confirming the wrong action.
     */
    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        click(dialog.findViewById(R.id.dialog_confirm));
    }

    @Test
    public void cacheSizeAndClearing() throws Exception {
        // A 2048-byte file in the cache folder makes the size read "共2.00KB", that is 2048 / 1024
        // = 2 shown with two decimals.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = openRow(login(), "系统设置", SettingActivity.class);
        assertEquals("系统设置", text(setting, R.id.title_text));
        assertEquals("共2.00KB", text(setting, R.id.data));
        click(setting.findViewById(R.id.clear_data));
        confirm("是否清除缓存");
        assertEquals("清除中...", lastToast());
        // Clearing shows its toast first and only finishes later, so the clock is moved 2 seconds
        // before waiting for "共0B".
        pass(Duration.ofSeconds(2));
        await(() -> "共0B".equals(text(setting, R.id.data)));
        assertFalse(cached.exists());
    }

    @Test
    public void versionCheckAsksPermissionThenComparesWithServer() {
        SettingActivity setting = openRow(login(), "系统设置", SettingActivity.class);
        click(setting.findViewById(R.id.version_jiance));
        // Without storage permission the first check only requests it, so the test waits for the
        // request and nothing else.
        await(() -> shadowOf(setting).getLastRequestedPermission() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted and no newer version on the server, the check reports the app is
        // up to date.
        click(setting.findViewById(R.id.version_jiance));
        await(() -> "当前已是最新版本".equals(lastToast()));
        // Adding version 2 raises the server's newest version, so the next check shows an update
        // dialog with this content as its message.
        AppVersion v2 = new AppVersion();
        v2.androidVersion = 2;
        v2.androidContent = "修复已知问题";
        v2.androidUrl = "/download/valtevex-2.0.apk";
        synchronized (server.data()) {
            server.data().appVersions.add(v2);
        }
        click(setting.findViewById(R.id.version_jiance));
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("修复已知问题", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
    }

    /** 检查更新 and 立即更新 in the dialog it shows. */
    private static void update(SettingActivity setting) {
        click(setting.findViewById(R.id.version_jiance));
        // Waits for the latest dialog to be an AlertDialog that is showing, since until then the
        // latest one may be an earlier dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void updateFailsOnAMissingPackageAndHandsADownloadedOneToTheInstaller() throws Exception {
        // A fresh process: the manager takes this test's files folder.
        Field manager = UpdateManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppVersion v2 = new AppVersion();
        v2.androidVersion = 2;
        v2.androidUrl = "/download/valtevex-2.0.apk";
        synchronized (server.data()) {
            server.data().appVersions.add(v2);
        }
        SettingActivity setting = openRow(login(), "系统设置", SettingActivity.class);
        update(setting);
        // A URL the server does not have ends in the failure toast and leaves no file named after
        // the package under downLoadPath.
        await(() -> "下载失败".equals(lastToast()));
        assertFalse(new File(UpdateManager.getInstance().downLoadPath, "valtevex-2.0.apk").exists());
        // Changing v2 in place changes what the server offers, because appVersions holds this same
        // object.
        v2.androidUrl = "/files/library/document.pdf"; // a file the server has
        update(setting);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The downloaded package is handed over as a FileProvider content URI with the
        // package-archive MIME type.
        assertEquals("content://com.valtevex.app.fileprovider/update/com.valtevex.app.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void feedbackIsStoredAndAboutShowsVersion() {
        SettingActivity setting = openRow(login(), "系统设置", SettingActivity.class);
        click(setting.findViewById(R.id.feedback));
        OpinionFeedBackActivity feedback = follow(OpinionFeedBackActivity.class);
        // Submitting empty content is refused at once, before any request.
        click(feedback.findViewById(R.id.submit_text));
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.content_edit, "希望增加离线下载");
        click(feedback.findViewById(R.id.submit_text));
        await(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
        // The stored feedback carries user 1 and the typed text.
        Feedback stored = server.data().feedbacks.get(0);
        assertEquals(1, stored.userId);
        assertEquals("希望增加离线下载", stored.content);

        click(setting.findViewById(R.id.about));
        AboutActivity about = follow(AboutActivity.class);
        // The about page shows the version name, and its welcome row starts an activity whose
        // "type" extra is "about".
        assertEquals("v1.0", text(about, R.id.version_text));
        click(about.findViewById(R.id.welcome_layout));
        assertEquals("about", started().getStringExtra("type"));
    }

    @Test
    public void logoutClearsTheLoginAndLeavesOnlyTheLoginScreen() {
        MainActivity main = login();
        SettingActivity setting = openRow(main, "系统设置", SettingActivity.class);
        click(setting.findViewById(R.id.exit_program));
        confirm("是否退出登录");
        // Confirming logout opens the login screen and finishes both settings and main, so login
        // is the only screen left.
        follow(LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        // The stored domain, user id and token are reset to "", 0 and "".
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        assertEquals("", prefs.getString("domain"));
        assertEquals(0, prefs.getInt("userId"));
        assertEquals("", prefs.getString("token"));
    }
}
