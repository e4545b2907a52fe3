/*
 * Null-tolerant emptiness checks for collections; null counts as empty, and the two negated forms
 * always give the same answer.
 */
package collections;

import java.util.Collection;

/**
 * Checks on collections that may be null.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotNullOrEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
