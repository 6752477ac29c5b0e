package com.valtevex.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast at once.
 */
public class IToast {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
