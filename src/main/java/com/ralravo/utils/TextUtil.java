package com.ralravo.utils;

import android.content.Context;

import app.common.util.PlaceholderDrawableFactory;

/**
 * The string checks, and copying text to the clipboard.
 */
public class TextUtil extends StringUtils {

    public static void copyToClipboard(String text, Context context) {
        if (context != null) {
            PlaceholderDrawableFactory.copyToClipboard(context, text);
        }
    }
}
