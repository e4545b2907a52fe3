/*
 * Reflection helpers for ORM entities. getAllFields collects the persistable fields across a class
 * hierarchy, skipping static finals, fields annotated f_2 and synthetic fields. readField reads
 * fields past access checks, and getPrimaryKeyValue returns a key only when it counts as set.
 * assignPrimaryKeyIfNeeded writes a row id into a system-assigned key that is still unset, using
 * setNumberField to narrow the long to the field's integer type.
 */
package app.reflect;

import com.litesuits.orm.db.model.Primarykey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import app.orm.f_2;

public class FieldUtils {


    public static Object readField(Field field, Object object) throws IllegalArgumentException, IllegalAccessException {
        // setAccessible lets private fields be read, and the flag stays set on the Field object
        // afterwards.
        field.setAccessible(true);
        return field.get(object);
    }

    public static Object getPrimaryKeyValue(Primarykey primarykey, Object object) throws IllegalArgumentException, IllegalAccessException {
        Object o = readField(primarykey.field, object);
        // A self-assigned key is returned as is, even when it is null. A system-assigned key is
        // returned only when it is a positive number: 0 gives null, and 7 gives 7. That branch
        // casts the value to Number, so the field must be numeric.
        if (primarykey.isAssignedByMyself() || (primarykey.isAssignedBySystem() && o != null && ((Number) o).longValue() > 0)) {
            return o;
        }
        return null;
    }

    public static boolean isIgnored(Field field) {
        return (field.getAnnotation(f_2.class) != null);
    }

    /**
     * Only integral types count; float, double, char and boolean return false.
     */
    public static boolean isIntegerType(Class<?> c) {
        return (c == long.class || c == Long.class ||
                c == int.class || c == Integer.class ||
                c == short.class || c == Short.class ||
                c == byte.class || c == Byte.class);
    }

    // static final
    public static boolean shouldSkipField(Field f) {
        // 静态常量
        if (Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
            return true;
        }
        // 显式指定为忽略的属性
        if (isIgnored(f)) {
            return true;
        }
        // 编译器生成的属性
        if (f.isSynthetic()) {
            return true;
        }
        return false;
    }

    public static List<Field> getAllFields(Class<?> clazz) {
        LinkedList<Field> fields = new LinkedList<>();
        // The walk goes from the given class up the hierarchy and stops before Object. For B
        // extends A, B's fields come first, then A's.
        while (clazz != null && clazz != Object.class) {
            Field[] fields2 = clazz.getDeclaredFields();
            for (int i = 0; i < fields2.length; i++) {
                Field f = fields2[i];
                if (!shouldSkipField(f)) {
                    fields.addLast(f);
                }
            }
            clazz = clazz.getSuperclass();
        }
        return fields;
    }

    public static Class<?> getArrayComponentType(Field field) {
        // Returns null when the field is not an array.
        return field.getType().getComponentType();
    }

    /**
     * For a List<String> field this returns String, and for Map<K,V> it returns the first
     * argument. A wildcard or type-variable argument yields null. A non-generic field returns its
     * own type, for example String[] for a String[] field.
     */
    public static Class<?> getElementType(Field field) {
        Class<?> clz = null;
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Type type2 = pt.getActualTypeArguments()[0];
            if (type2 instanceof Class<?>) {
                clz = (Class<?>) type2;
            }
        } else if (type instanceof Class<?>) {
            clz = (Class<?>) type;
        }
        return clz;
    }

    public static boolean assignPrimaryKeyIfNeeded(Object entity, Primarykey primarykey, Object value, long row)
            throws IllegalArgumentException, IllegalAccessException {
        // Assignment happens only for a system-assigned key whose value is null or below 1. For
        // example, value 0 with row 12 sets the field to 12 and returns true; value 5 leaves it
        // unchanged and returns false.
        if (primarykey != null && primarykey.isAssignedBySystem() && (value == null || ((Number) value).longValue() < 1)) {
            setNumberField(entity, primarykey.field, row);
            return true;
        }
        return false;
    }

    /**
     * Narrowing casts keep only the low bits. Row 70000 stored in a short becomes 4464, and row
     * 300 in a byte becomes 44.
     */
    public static void setNumberField(Object entity, Field field, long number) throws IllegalAccessException {
        field.setAccessible(true);
        Class<?> clazz = field.getType();
        if (clazz == long.class) {
            field.setLong(entity, number);
        } else if (clazz == int.class) {
            field.setInt(entity, (int) number);
        } else if (clazz == short.class) {
            field.setShort(entity, (short) number);
        } else if (clazz == byte.class) {
            field.setByte(entity, (byte) number);
        } else if (clazz == Long.class) {
            field.set(entity, new Long(number));
        } else if (clazz == Integer.class) {
            field.set(entity, new Integer((int) number));
        } else if (clazz == Short.class) {
            field.set(entity, new Short((short) number));
        } else if (clazz == Byte.class) {
            field.set(entity, new Byte((byte) number));
        } else {
            // Non-integer field types such as double or String are rejected with this exception.
            throw new RuntimeException("field is not a number class");
        }
    }
}
