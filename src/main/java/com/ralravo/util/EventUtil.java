package com.ralravo.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the marketing event tracker (an ad and tracking service, not rebuilt here): it
 * only logs each event and its values.
 */
public final class EventUtil {
    private EventUtil() {
    }

    public static void trackEvent(Context context, String event, Map<String, ?> values) {
        Log.d("EventUtil", event + " " + values);
    }
}
