package com.im.sdk.http;

import java.util.Map;

/**
 * Plain HTTP requests with text replies (OkHttpProcess): GET and POST, asynchronous or
 * synchronous, and multipart uploads.
 */
public interface IHttpProcess {

    void get(String url, Map<String, Object> params, IHttpCallback callback);

    void get(String url, Map<String, Object> params, Map<String, String> header, IHttpCallback callback);

    void getSync(String url, Map<String, Object> params, IHttpCallback callback);

    void getSync(String url, Map<String, Object> params, Map<String, String> header, IHttpCallback callback);

    void post(String url, String contentType, Map<String, Object> params, IHttpCallback callback);

    void post(String url, String contentType, Map<String, Object> params, Map<String, String> header, IHttpCallback callback);

    void post(String url, String contentType, Object params, Map<String, String> header, IHttpCallback callback);

    void postSync(String url, String contentType, Map<String, Object> params, IHttpCallback callback);

    void postSync(String url, String contentType, Map<String, Object> params, Map<String, String> header, IHttpCallback callback);

    void uploadFile(String url, String contentType, Map<String, Object> params, IHttpCallback callback);

    void uploadFile(String url, String contentType, Map<String, Object> params, Map<String, String> header, IHttpCallback callback);
}
