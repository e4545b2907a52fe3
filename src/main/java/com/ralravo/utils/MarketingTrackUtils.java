package com.ralravo.utils;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the marketing attribution tracker (an ad and tracking service, not rebuilt here):
 * it only logs the attribution values it is given.
 */
public final class MarketingTrackUtils {
    private MarketingTrackUtils() {
    }

    public static void trackMarketingParams(boolean firstLaunch, Map<String, ?> params) {
        Log.d("MarketingTrackUtils", (firstLaunch ? "first launch " : "") + params);
    }
}
