// Stand-in for the JPush SDK (not served by any registry): keeps the alias in memory.
package cn.jpush.android.api;

import android.content.Context;

/**
 * There is no push service here; the alias set at login is only remembered until it is deleted.
 */
public class JPushInterface {

    private static volatile String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
