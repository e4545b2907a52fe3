/* Stand-in for Google Play services sign-in, a sign-in service that is not rebuilt here. A result that is already there: the callback is called at once. */
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
