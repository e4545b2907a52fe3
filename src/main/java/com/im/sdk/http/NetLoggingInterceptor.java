package com.im.sdk.http;

import com.im.sdk.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, address and the reply's code and time, when enabled.
 */
public class NetLoggingInterceptor implements Interceptor {
    private final boolean enabled;

    public NetLoggingInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        LogUtil.d("IMHttp", request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
