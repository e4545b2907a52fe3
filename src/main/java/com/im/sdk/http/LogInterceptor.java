package com.im.sdk.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each response body is read fully into memory before being returned.
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // try the request
        Response response = chain.proceed(chain.request().newBuilder().addHeader("User-Agent", "android").build());

        // the body can be read only once, so it is copied into a new one
        MediaType contentType = response.body().contentType();
        // The new body carries the original content type, so callers still see the same media
        // type.
        String content = response.body().string();
        return response
                .newBuilder()
                .body(ResponseBody.create(contentType, content))
                .build();
    }
}
