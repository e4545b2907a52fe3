package com.ralravo.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the marketing event tracker (an ad and tracking service, not rebuilt here): it
 * only logs each event and its value.
 */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static void logEvent(Context context, String event, Object values) {
        Log.d("AnalyticsUtils", event + " " + values);
    }

    public static void trackEvent(Context context, String event, Object value) {
        Log.d("AnalyticsUtils", event + " " + value);
    }
}
