/*
 * Reads the screen's width, height and status-bar height in pixels, and turns dp into pixels. Each
 * method uses the given context's resources, or the system's when the context is null. The int and
 * float dp overloads, and the dp2px names, all end in the float dip2px.
 */
package com.ralravo.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The screen's size in pixels and dp conversions.
 */
public class ScreenUtils {

    protected ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().widthPixels : getScreenWidth();
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive value to the nearest pixel. For example, 10
        // dp at density 2.75 gives 27.5, plus 0.5 is 28.0, which casts to 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    /** The status bar's height as the system's dimension gives it, or 0 where it gives none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // The id is looked up by the platform's dimension name; an id of 0 means the dimension is
        // absent, and 0 is returned.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
