package com.ralravo.kt_cms;

/**
 * Text alignment, colour, size and padding for a CMS item.
 */
public interface CmsTextStyle {
    int getTextAlign(int def);
    int getTextAlign();
    String getTextColor();
    int getTextSize();
    int getPaddingBottom();
    int getPaddingStart();
    int getPaddingEnd();
    int getPaddingTop();
}
