/*
 * Wraps one private SharedPreferences file with typed getters and setters. The one-argument
 * getters default to an empty string or zero.
 */
package com.valtevex.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences (token, user, domain, ...), in one SharedPreferences file.
 */
public class ISharedPreferences {

    private final SharedPreferences preferences;

    public ISharedPreferences(Context context) {
        // Every instance opens the same file by name, so values written through one instance are
        // seen through any other.
        preferences = context.getSharedPreferences("valtevex", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after a put sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
