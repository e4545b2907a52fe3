/*
 * Maps numeric orientation codes 1 to 9 onto Android Gravity flags, reading a 3x3 grid row by row
 * from top-start to bottom-end. Unknown codes fall back to CENTER, so the int overload of
 * getGravity always yields a gravity.
 */
package com.ralravo.kt_cms;

import android.view.Gravity;

public enum  CmsOrientation {
    TOP_START(1), TOP_CENTER(2), TOP_END(3), START_CENTER(4), CENTER(5), END_CENTER(6),
    BOTTOM_START(7),
    BOTTOM_CENTER(8), BOTTOM_END(9);
    /**
     * This code is matched by getOrientation, and each constant has its own value.
     */
    int orientation;
    CmsOrientation(int orientation) {
        this.orientation = orientation;
    }

    public static int getGravity(int orientationValue) {
        CmsOrientation orientation = getOrientation(orientationValue);
        return getGravity(orientation);
    }

    public static CmsOrientation getOrientation(int orientationValue) {
        // Linear scan over all nine constants. Example: 7 returns BOTTOM_START, while 0 or 10
        // falls through to CENTER.
        for (CmsOrientation orientation : values()) {
            if (orientationValue == orientation.orientation) return orientation;
        }
        return CENTER;
    }

    public static int getGravity(CmsOrientation orientation) {
        switch (orientation) {
            case TOP_START:
                return Gravity.TOP | Gravity.START;
            case TOP_CENTER:
                // CENTER's vertical bits are a subset of TOP's, so this equals TOP combined with
                // CENTER_HORIZONTAL.
                return Gravity.CENTER | Gravity.TOP;
            case TOP_END:
                return Gravity.TOP | Gravity.END;
            case START_CENTER:return Gravity.START | Gravity.CENTER_VERTICAL;
            case CENTER:
                return Gravity.CENTER;
            case END_CENTER: return Gravity.END | Gravity.CENTER_VERTICAL;
            case BOTTOM_START:
                return Gravity.BOTTOM | Gravity.START;
            case BOTTOM_CENTER:
                // The same bit overlap applies here, so the result is BOTTOM combined with
                // CENTER_HORIZONTAL.
                return Gravity.CENTER | Gravity.BOTTOM;
            case BOTTOM_END:
                return Gravity.BOTTOM | Gravity.END;
            default:
                return Gravity.CENTER;
        }
    }
}
