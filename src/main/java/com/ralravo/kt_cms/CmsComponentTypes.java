/*
 * Decides whether a component type and subtype pair is accepted. Nine listed types pass; types 102
 * and 106 pass only with subtype 1, 2 or 4.
 */
package com.ralravo.kt_cms;

public final class CmsComponentTypes {

    public static boolean isSupportedTypePair(int type, int subType) {
        boolean supportedType = type == 102
                || type == 103
                || type == 105
                || type == 106
                || type == 109
                || type == 110
                || type == 112
                || type == 111
                || type == 114;
        if (!supportedType) {
            return false;
        }
        if (isSpecialType(type)) {
            // Example: (102, 3) fails here, while (103, 3) returns true below because only the
            // special types check the subtype.
            return isPlainType(subType);
        }
        return true;
    }

    public static boolean isSpecialType(int type) {
        return type == 102
                || type == 106;
    }

    public static boolean isPlainType(int type) {
        return type == 1
                || type == 2
                || type == 4;
    }
}
