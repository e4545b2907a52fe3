package com.ralravo.log;

import android.util.Log;

/**
 * Description: 调试日志，写到 logcat 的 "DebugLog" 标签下
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
