/*
 * toastShow shows short for duration 0 and long for any other value; toastLoading appends three
 * dots and always shows long.
 */
package com.valtevex.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts: duration 0 is short (success), anything else long (errors).
 */
public class ToastUtil {

    public static void toastShow(Context context, String text, int duration) {
        Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void toastLoading(Context context, String text) {
        Toast.makeText(context, text + "...", Toast.LENGTH_LONG).show();
    }
}
