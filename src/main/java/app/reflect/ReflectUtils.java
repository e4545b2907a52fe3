/*
 * Reflection helpers. They read the value of an annotated field, test whether a type is a
 * collection or an array, and build instances through the first declared constructor. When that
 * constructor takes parameters, each one receives a zero-like default. getFieldValue is reached
 * through the shared singleton; the other helpers are static.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class ReflectUtils {
    private static final ReflectUtils INSTANCE = new ReflectUtils();

    public static ReflectUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The value of obj's first declared field (its class first, then the superclasses) that
     * carries the annotation; null when none does or obj is null.
     */
    public Object getFieldValue(Object obj, Class<? extends java.lang.annotation.Annotation> annotation) {
        for (Class<?> type = obj == null ? null : obj.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    field.setAccessible(true);
                    try {
                        return field.get(obj);
                    } catch (IllegalAccessException e) {
                        // Access failures are rethrown unchecked, so callers need no checked
                        // exception handling.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    public static boolean isCollectionType(Class type) {
        // Interface types qualify too: List and ArrayList return true, while Map returns false
        // because it does not extend Collection.
        return Collection.class.isAssignableFrom(type);
    }

    public static boolean isArrayType(Class type) {
        return type.isArray();
    }

    /**
     * Reference parameters get null. For example, a constructor taking (int, String) is called
     * with (0, null).
     */
    public static Object defaultValueOf(Class type) {
        if (type.isPrimitive()) {
            if (type == boolean.class) {
                return false;
            } else if (type == char.class) {
                return (char) 0;
            } else if (type == short.class) {
                return (short) 0;
            } else if (type == byte.class) {
                return (byte) 0;
            } else {
                // Other primitives get a boxed Integer 0, widened by the reflective call.
                return 0;
            }
        } else {
            return null;
        }
    }

    public static <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException, InstantiationException {
        // The order of declared constructors is not specified, so with several constructors the
        // one chosen can vary.
        Constructor[] cs = clazz.getDeclaredConstructors();
        // Interfaces, primitives and arrays declare no constructors and fall through to the null
        // return.
        if (cs.length > 0) {
            Constructor c = cs[0];
            Class[] pts = c.getParameterTypes();
            T instance;
            if (pts.length == 0) {
                c.setAccessible(true);
                instance = (T) c.newInstance();
            } else {
                Object[] defaultParams = new Object[pts.length];
                for (int i = 0; i < pts.length; i++) {
                    defaultParams[i] = defaultValueOf(pts[i]);
                }
                c.setAccessible(true);
                instance = (T) c.newInstance(defaultParams);
            }
            return instance;
        }
        return null;
    }
}
