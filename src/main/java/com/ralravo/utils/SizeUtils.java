package com.ralravo.utils;

import android.content.res.Resources;

/**
 * Description: 尺寸换算
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
