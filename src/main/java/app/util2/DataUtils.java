/*
 * Holds two helpers: a deep copy made by a Java serialization round trip, and null-safe checks for
 * an empty collection.
 */
package app.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

public class DataUtils {
    /**
     * The whole object graph is written to bytes and read back, so the copy shares no references
     * with the input. Any reachable object that is not Serializable makes writeObject throw
     * NotSerializableException.
     */
    public static <T extends Serializable> T deepCopy(T object) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(object);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (T) in.readObject();
    }
    public static boolean isNotEmpty(Collection collection){
        return !isEmpty(collection);
    }
    /**
     * Null counts as empty, so isNotEmpty(null) is false.
     */
    public static boolean isEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }
}
