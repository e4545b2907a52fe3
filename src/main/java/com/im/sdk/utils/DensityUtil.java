package com.im.sdk.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Fits an activity's layouts to a design width: while matched, one dp is the screen width divided
 * by that width.
 */
public final class DensityUtil {
    private static float appDensity;
    private static float appScaledDensity;
    private static int appDensityDpi;

    private DensityUtil() {
    }

    /**
     * Remembers the application's own density once, so cancelMatch can restore it.
     */
    public static void initialize(Activity activity) {
        if (appDensity == 0) {
            DisplayMetrics metrics = activity.getApplication().getResources().getDisplayMetrics();
            appDensity = metrics.density;
            appScaledDensity = metrics.scaledDensity;
            appDensityDpi = metrics.densityDpi;
        }
    }

    public static void match(Activity activity, float designWidthDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (appDensity == 0 || designWidthDp <= 0) {
            return;
        }
        float density = metrics.widthPixels / designWidthDp;
        metrics.density = density;
        metrics.scaledDensity = density * (appScaledDensity / appDensity);
        metrics.densityDpi = (int) (160 * density);
    }

    public static void cancelMatch(Activity activity) {
        if (appDensity == 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = appDensity;
        metrics.scaledDensity = appScaledDensity;
        metrics.densityDpi = appDensityDpi;
    }
}
