/*
 * Sends analytics event JSON to ApiUrls.eventUrl over OkHttp and passes the outcome to an optional
 * UploadCallback. The constructor picks the client setup from PostConfig. When debugEnabled is on,
 * it adds a LoggingInterceptor. Otherwise it builds a client that skips any system proxy.
 * postEvent turns the JSON into the request body through NativeUtil.a, queues the call
 * asynchronously, logs request and response details, and then forwards the result. getEventName
 * pulls the event name out of the JSON for those log lines.
 */
package com.dranetor.sdk.gla.http;

import analytics.gla.MediaTypes;
import analytics.gla.PostConfig;

import android.text.TextUtils;

import callback.UploadCallback;

import com.dranetor.sdk.gla.NativeUtil;

import logging.LoggingInterceptor;

import java.io.IOException;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import app.util.Logger;

public final class EventReporter {

    public OkHttpClient client;
    public PostConfig config;

    public EventReporter(PostConfig config) {
        this.config = config;

        if (config.debugEnabled) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A callback supplied in config takes precedence. Otherwise the interceptor gets fixed
            // SDK identifiers.
            LoggingInterceptor.HttpConfig httpConfig = config.callback != null ? config.callback : new LoggingInterceptor.HttpConfig() {

                @Override
                public String getAppName() {
                    return "GlaSdk";
                }

                @Override
                public String getSdkName() {
                    return "GlaSdk";
                }

                @Override
                public String getVersion() {
                    return "1.1.0";
                }

                @Override
                public String getHost() {
                    // Reports config.channel as the host whenever it is non-empty, and falls back
                    // to a fixed host only when channel is null or empty.
                    return TextUtils.isEmpty(EventReporter.this.config.channel)
                            ? "10.8.31.61"
                            : EventReporter.this.config.channel;
                }
            };
            LoggingInterceptor interceptor = new LoggingInterceptor(httpConfig);
            builder.addInterceptor(interceptor);
            this.client = builder.build();

        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // In release mode the client connects directly, even if the device has a proxy
            // configured.
            builder.proxy(Proxy.NO_PROXY);
            this.client = builder.build();
        }
    }

    public void postEvent(final String jsonString, final UploadCallback callback) {
        // Null or empty input returns at once without calling the callback, so a cached row with
        // empty data is never sent or deleted.
        if (jsonString == null || TextUtils.isEmpty(jsonString)) return;

        String encrypt = NativeUtil.a(jsonString, 0);

        final RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, encrypt);

        Request request = new Request.Builder()
                .url(ApiUrls.eventUrl)
                .addHeader("x-akamai-receipt", "chook-app")
                .post(body)
                .build();

        // enqueue returns straight away, so the callbacks run later on an OkHttp worker thread
        // rather than on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Exceptions thrown by logging or by the caller's callback are caught and printed,
                // so they never propagate into OkHttp's dispatcher.
                try {
                    Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "Current EventName:" + getEventName(jsonString));
                    Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "request url:" + call.request().url().toString());
                    Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "request params:" + encrypt);
                    Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "respond result:" + e.getMessage());

                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Logging depends on response.body() being non-null, but the callback runs either
                    // way.
                    if (response != null
                            && response.body() != null) {

                        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "Current EventName:" + getEventName(jsonString));
                        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "request url:" + call.request().url().toString());
                        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "request params:" + jsonString);
                        // The message string is built before logIf checks the flag, so the body is
                        // read even when debug is off. An OkHttp body can be read only once, so
                        // the callback receives a response whose body is already consumed.
                        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "respond result:" + response.body().string());
                    }

                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String getEventName(String body) {
        try {
            JSONObject o = new JSONObject(body);
            // A missing key, a non-JSON body or a parse error all give the same fallback text.
            return o.optString("event_name", "EventName UnKnow");
        } catch (Exception e) {
            return "EventName UnKnow";
        }
    }
}
