package com.im.sdk.log;

import android.util.Log;

/**
 * The frame lines around a block of log text.
 */
public final class KLogUtil {
    private KLogUtil() {
    }

    public static void printLine(String tag, boolean isTop) {
        Log.d(tag, isTop ? "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
                : "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
    }
}
