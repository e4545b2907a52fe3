/*
 * Reads and writes strings in the module's private "hqpay_prefs" preferences file. apply() writes
 * to disk in the background, but getString sees the new value at once.
 */
package com.valvato.hqpay.utils;

import android.content.Context;

/** The payment module's own preferences. */
public class PrefsUtils {
    private static final String NAME = "hqpay_prefs";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
