/*
 * Alignment, color, size and padding values that a styled CMS item supplies.
 */
package com.ralravo.kt_cms;

public interface CmsTextStyle {
    /**
     * Resolves through CmsTextDefaults, which returns getTextAlign().
     */
    default int getTextAlign(int def) { return CmsTextDefaults.textAlignOf(this, def); }
    int getTextAlign();
    String getTextColor();
    int getTextSize();
    int getPaddingBottom();
    int getPaddingStart();
    int getPaddingEnd();
    int getPaddingTop();
}
