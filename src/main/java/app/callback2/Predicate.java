package app.callback2;

import androidx.annotation.NonNull;

public interface Predicate<T> {

    /**
     * Test this object
     *
     * @param t - object to test
     * @return boolean
     */
    boolean test(@NonNull T t);
}
