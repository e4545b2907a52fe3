package com.ralravo.utils;

import android.content.Context;

import app.common.util.PlaceholderDrawableFactory;

/**
 * The status bar's height, beside the clipboard helper these callers use.
 */
public class StatusBarUtils extends ScreenUtils {

    public static void copyToClipboard(Context context, String text) {
        PlaceholderDrawableFactory.copyToClipboard(context, text);
    }
}
