/*
 * Contract for a loaded value that exposes its class, its size and a recycle hook.
 */
package app.engine;

import androidx.annotation.NonNull;

public interface Resource<Z> {
    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
