/*
 * Declares conversion of objects to JSON text and back into a given Type.
 */
package data;

import java.lang.reflect.Type;

public interface JsonConverter {
    String toJson(Object obj);

    <T> T fromJson(String json, Type type) throws Exception;
}
