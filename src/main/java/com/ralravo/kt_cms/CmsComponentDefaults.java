/*
 * Static fallbacks for CmsComponent. The sale color resolves to the given default, the ratio is
 * -1.0 and the count is 0, whatever the component.
 */
package com.ralravo.kt_cms;

public final class CmsComponentDefaults {

    public static String resolveSaleColor(CmsComponent component, String defaultColor) {
        return defaultColor;
    }

    public static String getSaleColor(CmsComponent component) {
        // Calls back into the component, so an override of the one-argument getTextSaleColor
        // decides this result.
        return component.getTextSaleColor("");
    }

    public static float getDefaultRatio(CmsComponent component) {
        return -1.0F;
    }

    public static int getDefaultCount(CmsComponent component) {
        return 0;
    }
}
