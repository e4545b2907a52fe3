/*
 * Each helper returns the value from the style's matching no-argument getter.
 */
package com.ralravo.kt_cms;

public final class CmsTextDefaults {

    public static String textColorOf(CmsTextStyle style, String defaultColor) {
        return style.getTextColor();
    }

    public static int textSizeOf(CmsTextStyle style, int defaultSize) {
        return style.getTextSize();
    }

    public static int textAlignOf(CmsTextStyle style, int defaultAlign) {
        return style.getTextAlign();
    }
}
