/*
 * Reads strings, colours and pixel sizes through the application context, so callers need no
 * context of their own.
 */
package com.ralravo.util;

import androidx.core.content.ContextCompat;

import com.ralravo.MyApplication;

/**
 * Description: 读取应用资源
 */
public final class ResUtil {
    private ResUtil() {
    }

    public static String getString(int resId) {
        return MyApplication.getAppContext().getString(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat chooses the colour lookup that suits the platform level.
        return ContextCompat.getColor(MyApplication.getAppContext(), resId);
    }

    /** A dimension in whole pixels. */
    public static int getDimension(int resId) {
        // getDimensionPixelSize rounds to whole pixels, and any non-zero size comes out as at
        // least 1.
        return MyApplication.getAppContext().getResources().getDimensionPixelSize(resId);
    }
}
