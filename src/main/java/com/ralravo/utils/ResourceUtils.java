/*
 * Looks up strings, colours, drawables, dimensions and theme attributes, every method going
 * through context(target) to pick the Context. Targets that are null, of another type, or give no
 * context fall back to the application context, whose configuration and theme then apply. The many
 * one-line names are aliases of getString, formatString, getColor, getDrawable and
 * getDimensionPixelSize.
 */
package com.ralravo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralravo.MyApplication;

/**
 * Reads the app's resources: by id from the application context, or from the context that a
 * Context, View, Fragment or Dialog given first holds.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * A Fragment gives null before it is attached and after it is detached, which the fallback
     * below covers.
     */
    private static Context context(Object target) {
        Context context = null;
        if (target instanceof Context) {
            context = (Context) target;
        } else if (target instanceof View) {
            context = ((View) target).getContext();
        } else if (target instanceof Fragment) {
            context = ((Fragment) target).getContext();
        } else if (target instanceof Dialog) {
            context = ((Dialog) target).getContext();
        }
        return context != null ? context : MyApplication.getAppContext();
    }

    public static String getString(int resId) {
        // null matches getString(Object, int), so this reads through the application context.
        return getString(null, resId);
    }

    public static String getString(Object target, int resId) {
        return context(target).getString(resId);
    }

    /**
     * The arguments fill the string's format placeholders, e.g. "%1$d items" with 3 gives "3
     * items".
     */
    public static String getString(Object target, int resId, Object... formatArgs) {
        return context(target).getString(resId, formatArgs);
    }

    public static String getStringRes(int resId) {
        return getString(null, resId);
    }

    public static String formatString(int resId, Object... args) {
        return context(null).getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String getStringFormat(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return getStringArray(null, resId);
    }

    public static String[] getStringArray(Object target, int resId) {
        // An unknown id throws Resources.NotFoundException from these lookups; none of them catch
        // it.
        return context(target).getResources().getStringArray(resId);
    }

    public static boolean getBoolean(int resId) {
        return context(null).getResources().getBoolean(resId);
    }

    public static int getColor(int resId) {
        return getColor(null, resId);
    }

    public static int getColor(Object target, int resId) {
        // ContextCompat uses the chosen context's theme for colours that refer to theme
        // attributes, so a null target resolves them with the application theme.
        return ContextCompat.getColor(context(target), resId);
    }

    public static int getColorValue(int resId) {
        return getColor(null, resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(null, resId);
    }

    public static Drawable getDrawable(Object target, int resId) {
        return ContextCompat.getDrawable(context(target), resId);
    }

    /** The dimension in whole pixels, as Resources.getDimensionPixelSize gives it. */
    public static int getDimensionPixelSize(int resId) {
        return getDimensionPixelSize(null, resId);
    }

    public static int getDimensionPixelSize(Object target, int resId) {
        // Rounds the pixel value and makes any non-zero size at least 1 pixel, e.g. 0.3 px gives
        // 1.
        return context(target).getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(null, resId);
    }

    public static int getDimens(Object target, int resId) {
        return getDimensionPixelSize(target, resId);
    }

    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(null, resId);
    }

    public static int getDimenPx(Object target, int resId) {
        return getDimensionPixelSize(target, resId);
    }

    public static int getDimenPixels(int resId) {
        return getDimensionPixelSize(null, resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getDimensionPixelSize(null, resId);
    }

    /**
     * Unlike Resources.getDimension this returns whole pixels as an int, not a float.
     */
    public static int getDimension(int resId) {
        return getDimensionPixelSize(null, resId);
    }

    public static int getDimension(Object target, int resId) {
        return getDimensionPixelSize(target, resId);
    }

    /** The resource id that a theme attribute points at, or -1 where the theme has none. */
    public static int resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references to the final resource; an attribute holding a
        // literal value such as an inline colour has resourceId 0 and so also gives -1.
        if (context(context).getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return -1;
    }
}
