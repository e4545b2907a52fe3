/*
 * Supplies a non-null adapter and reports whether its content is empty.
 */
package app.list;

import androidx.annotation.NonNull;

public interface AdapterHost<ADAPTER, ENTITY> {

    @NonNull
    ADAPTER getAdapter();

    boolean isEmpty();
}
