/*
 * Keeps simple values in one SharedPreferences file fetched from the application context on each
 * call. Writes use apply; reads go through getAll so a value stored under another number type
 * still reads back instead of throwing.
 */
package com.ralravo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralravo.MyApplication;

/**
 * Description: 应用级的简单键值存储（SharedPreferences）
 */
public final class PreferenceUtils2 {
    private static final String PREFS = "app_preferences";

    private PreferenceUtils2() {
    }

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        Object value = prefs().getAll().get(key);
        // An int saved by putInt reads back here as a long; a string or a missing value gives the
        // default.
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        // A long is narrowed by intValue, so values past the int range wrap.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** A stored boolean; a key that holds a value of another type counts as set (true). */
    public static boolean getBoolean(String key) {
        Object value = prefs().getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A missing key gives false; a stored string, even "false", gives true.
        return value != null;
    }
}
