package com.im.sdk.utils;

import java.lang.reflect.Field;

/**
 * Sets a field by name, looking in the object's class and then its superclasses.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static void setFieldValue(Object target, String fieldName, Object value) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
