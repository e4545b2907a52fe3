/* Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
