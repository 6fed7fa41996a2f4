/*
 * Each getInstance call builds a new wrapper, but every wrapper opens the same private file
 * through the application context, so a value written by one is read by any other. Writes use
 * apply, which updates memory at once and saves to disk later.
 */
package com.renvenix.framework.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (serial number, sign-in state, flags), in one preferences file.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // Using the application context keeps the helper from holding on to a screen's context.
        preferences = context.getApplicationContext().getSharedPreferences("thinkcar_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getString(String key) {
        // A missing key yields "" rather than null.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
