/*
 * Holds one static null test; the private constructor blocks instantiation.
 */
package app.util;

public class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
