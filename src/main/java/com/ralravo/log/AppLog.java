/*
 * Static helpers over android.util.Log. String.valueOf makes a null message print as the text
 * null.
 */
package com.ralravo.log;

import android.util.Log;

/**
 * Description: 应用日志，写到 logcat 的 "AppLog" 标签下
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Same debug level, but under the caller's tag.
     */
    public static void debugWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
