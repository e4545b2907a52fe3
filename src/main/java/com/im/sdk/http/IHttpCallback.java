package com.im.sdk.http;

/**
 * Result of an IHttpProcess request: the reply's text, or the failure.
 */
public interface IHttpCallback {

    void onResponse(String body);

    void onError(Exception e);
}
