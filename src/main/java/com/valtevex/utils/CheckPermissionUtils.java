/*
 * Returns the storage read and write permissions the activity does not hold yet, in that order, as
 * an array ready for a permission request; an empty array means both are granted.
 */
package com.valtevex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the update download needs that are not granted yet.
 */
public class CheckPermissionUtils {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] checkPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Passing a zero-length array lets toArray allocate one of the exact size.
        return missing.toArray(new String[0]);
    }
}
