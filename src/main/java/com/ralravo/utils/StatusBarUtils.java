/*
 * Adds to the ScreenUtils size helpers a clipboard pass-through, checks of the device maker, and
 * two reflection-based ways to ask vendor system builds for dark status-bar icons. Each dark-icon
 * method returns false when the vendor class, field or method isn't found or the call throws. A
 * caller can therefore try one, then the other, and otherwise keep the default icons.
 */
package com.ralravo.utils;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.util.PlaceholderDrawableFactory;

/**
 * The status bar's height, beside the clipboard helper these callers use.
 */
public class StatusBarUtils extends ScreenUtils {

    public static void copyToClipboard(Context context, String text) {
        PlaceholderDrawableFactory.copyToClipboard(context, text);
    }
    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI's own flag for dark status-bar icons; returns whether the system took it. */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so getInt ignores the object passed to it.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Flyme's own flag for dark status-bar icons; returns whether the system took it. */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes; the window's other bits are kept. For example, with
            // value 0b100 and bit 0b10, dark gives 0b110 and light gives 0b100.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // Setting the attributes back on the window is what makes it apply the changed bits.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
