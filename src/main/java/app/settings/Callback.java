/*
 * Reports an outcome: typed data on success or a failure message.
 */
package app.settings;

public interface Callback<T> {

    void onSuccess(T data);

    void onFailure(String failureResponse);
}
