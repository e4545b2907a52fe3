/*
 * Converts dp and sp values to pixels and reads screen metrics. It uses the given Context's
 * resources or, when there is no context, the metrics from Resources.getSystem(). Most overloads
 * only forward to dpToPx(Context, int) or dpToPx(float).
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    /** 将dp转为px */
    public static int dpToPx(Context context, int dpValue) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel.
        // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    /** dp to px with the system's density, for callers without a context */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * getScale() + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dpToPx(dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    public static int dp(float dpValue) {
        return dpToPx(dpValue);
    }

    public static int dpToPx(int dpValue) {
        return dpToPx((float) dpValue);
    }

    public static int dp2px(int dpValue) {
        return dpToPx((float) dpValue);
    }

    public static int dp(int dpValue) {
        return dpToPx((float) dpValue);
    }

    public static int dp2px(Context context, int dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, int dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    /** the px size of sp, as TextView.setTextSize(COMPLEX_UNIT_PX, ..) takes it */
    public static float sp2px(float spValue) {
        // Unlike the Context overload, this returns the unrounded float.
        return spValue * metrics(null).scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScale() {
        return metrics(null).density;
    }

    /**
     * Without a context, values come from Resources.getSystem(), which carries no app-level
     * configuration overrides, so its numbers can differ from an activity's.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    /** 获取屏幕密度  */
    public static float getDensity(Context context) {
        return metrics(context).density;
    }
}
