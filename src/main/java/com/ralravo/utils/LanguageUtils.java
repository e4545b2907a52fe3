package com.ralravo.utils;

import com.ralravo.MyApplication;

/**
 * Description: 当前应用语言
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /** The code of the language chosen in the app (en, fr...). */
    public static String getLanguageCode() {
        return MyApplication.getInstance().getLanguageCode();
    }
}
