/*
 * A one-method holder giving a null check that is true for any non-null object.
 */
package com.fz.common.utils;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
