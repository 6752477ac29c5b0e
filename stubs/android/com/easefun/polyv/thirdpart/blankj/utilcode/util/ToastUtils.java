// Stand-in for the toast helper bundled with the Polyv SDK (the Polyv SDK is not served by any registry; its live service cannot be reached): shows a Toast with the SDK's context.
package com.easefun.polyv.thirdpart.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;

/**
 * Uses the context given to PolyvLiveSDKClient.initContext; without one nothing is shown.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        final Application app = PolyvLiveSDKClient.getInstance().getApplication();
        if (app == null) {
            return;
        }
        Runnable toast = () -> Toast.makeText(app, text == null ? "" : text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
