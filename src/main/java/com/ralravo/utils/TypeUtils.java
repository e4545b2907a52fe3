package com.ralravo.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Description: 泛型类型的解析（原始类、类型参数）与按名查找字段
 */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** The class behind a type: List&lt;Foo&gt; gives List, Foo[] gives Foo[]; a type variable gives Object. */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(getRawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return getRawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    /** The class of the type's index-th type argument: (HttpResponse&lt;Foo&gt;, 0) gives Foo; none gives Object. */
    public static Class<?> getRawClass(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index >= 0 && index < args.length) {
                return getRawClass(args[index]);
            }
        }
        return Object.class;
    }

    /** The parameterized form of a type: itself when it has type arguments, else its class's generic superclass. */
    public static Type getGenericType(Type type) {
        if (type instanceof Class) {
            Type superType = ((Class<?>) type).getGenericSuperclass();
            return superType != null ? superType : type;
        }
        return type;
    }

    /** The type's first type argument as a Type: HttpResponse&lt;List&lt;Foo&gt;&gt; gives List&lt;Foo&gt;; none gives Object. */
    public static Type getElementType(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 0) {
                return args[0];
            }
        }
        return Object.class;
    }

    public static Class<?> getTypeArgumentClass(Type type, int index) {
        return getRawClass(type, index);
    }

    /** The field of that name declared by the class or one of its superclasses, or null. */
    public static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
