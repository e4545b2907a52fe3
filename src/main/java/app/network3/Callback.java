/*
 * Receives the outcome of an asynchronous operation: either a thrown error or the typed result
 * data.
 */
package app.network3;

public interface Callback<T> {
    void onFailure(Throwable t);

    void onSuccess(T data);
}
