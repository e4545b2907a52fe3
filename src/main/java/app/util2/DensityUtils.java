package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    /** 将dp转为px */
    public static int dpToPx(Context context, int dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input.
        // Example: 5dp at density 2.75 is 13.75, which becomes 14.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    /** dp to px with the system's density, for callers without a context */
    public static int dpToPx(float dpValue) {
        return (int) (dpValue * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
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

    /** 获取屏幕密度  */
    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }
}
