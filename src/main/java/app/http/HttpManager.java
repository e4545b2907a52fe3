/*
 * Sends JSON and form requests through OkHttp and hands each outcome to a ResponseListener on the
 * Android main thread. A lazily created singleton owns the main-looper Handler that every success
 * and failure callback in this package is posted to, so listener methods do not run on OkHttp
 * worker threads. request builds an api/v1 URL from the configured base and adds the session id;
 * JsonCallback answers its GET branch and RawCallback its POST branch. postJson and postForm take
 * a caller address, pass it through toFullUrl and handle responses inline. Failures while building
 * or sending, and non-200 statuses, are reported through onError rather than thrown to the caller.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import payment.AppConfig2;
import logging.HttpConfigDefaults;
import logging.LoggingInterceptor;
import app.logging.AppLogger;

import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.exception.RequestException;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.CardRecognizeResponse;
import com.valvato.hqpay.utils.JsonMapParser;
import com.valvato.hqpay.utils.UrlUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 请求管理器
 */
public class HttpManager {

    /**
     * getInstance's double-checked locking relies on this field being volatile, so another thread
     * never sees a half-built manager.
     */
    public static volatile HttpManager instance;
    /**
     * Bound to the main looper; callback and notifier classes reach it through getHandler.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 调用 api/v1 接口
     */
    public <T> void request(int method, String path, JSONObject params, Class<T> tClass, final ResponseListener<T> listener) {
        try {
            // 1.设置服务器地址
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(UrlUtils.getBaseUrl());
            urlBuilder.append("api/");
            urlBuilder.append("v1/");
            urlBuilder.append(path);
            AppLogger.debug("===" + urlBuilder);

            String requestParam = "";
            // 2.设置接口请求参数
            if (params == null) {
                // A null params becomes an empty object so sid can still be added; a supplied
                // object is changed in place and keeps the sid afterwards.
                params = new JSONObject();
            }
            try {
                // put replaces any sid the caller supplied; if this block throws, requestParam
                // stays the empty string and the POST body is empty.
                params.put("sid", AppConfig2.getSid());
                requestParam = params.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, requestParam);

            Request request;
            // 1：参数拼接到 URL 上；2：参数作为 JSON 请求体提交
            switch (method) {
                case 1:
                    // 服务器地址
                    String url = buildUrl(urlBuilder);
                    // HttpUrl.get throws on a malformed URL, and the outer catch turns that into
                    // onError on the main thread.
                    HttpUrl.Builder urlBuilder2 = HttpUrl.get(url).newBuilder();

                    // 设置请求参数
                    if (params != null) {
                        // One try wraps the whole loop, so the first value that cannot be read
                        // stops it; keys added before that stay on the URL and the GET is still
                        // sent.
                        try {
                            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                                String key = it.next();
                                String value = params.getString(key);
                                urlBuilder2.addQueryParameter(key, value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    HttpUrl httpUrl = urlBuilder2.build();
                    request = newRequestBuilder()
                            .get().url(httpUrl).build();

                    // JsonCallback gets the unnormalized builder for logging and the target class
                    // for converting data.
                    AppConfig2.getHttpClient().newCall(request).enqueue(new JsonCallback(this, urlBuilder, requestParam, listener, tClass));
                    break;
                case 2:
                    // 服务器地址
                    String urlPost = buildUrl(urlBuilder);
                    request = newRequestBuilder()
                            .post(body)
                            .url(urlPost).build();

                    // RawCallback receives the final URL string for failure logs and the builder
                    // for response logs.
                    AppConfig2.getHttpClient().newCall(request).enqueue(new RawCallback(this, urlPost, requestParam, listener, urlBuilder, tClass));
                    break;
            }

        } catch (Exception e) {
            // Errors thrown before enqueue, such as a bad URL or header, reach the listener as a
            // RequestException on the main thread; with a null listener they are dropped.
            e.printStackTrace();
            final Exception finalE = e;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new RequestException(finalE.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * 以表单方式提交请求，结果解析为 CardRecognizeResponse
     */
    public void postForm(final String uri, final String requestParam, final ResponseListener listener) {
        // Uses a fresh OkHttpClient with default settings instead of AppConfig2's shared client.
        // The logging interceptor is attached only when a config exists and flags a test
        // environment.
        try {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            HQPayConfig hqPayConfig = AppConfig2.getConfig();
            if (hqPayConfig != null && hqPayConfig.isTestEnv) {
                // The anonymous HttpConfig returns fixed name, version and host values; isDebug
                // and getAppId defer to HttpConfigDefaults.
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.HttpConfig() {
                    @Override
                    public boolean isDebug() {
                        return HttpConfigDefaults.isDebug(this);
                    }

                    @Override
                    public String getAppName() {
                        return "HQPay";
                    }

                    @Override
                    public String getAppId() {
                        return HttpConfigDefaults.getAppId(this);
                    }

                    @Override
                    public String getVersion() {
                        return "1.9.7.9";
                    }

                    @Override
                    public String getHost() {
                        return "10.8.31.5";
                    }

                    @Override
                    public String getProxy() {
                        return null;
                    }
                });
                clientBuilder.addNetworkInterceptor(loggingInterceptor);
            }
            OkHttpClient client = clientBuilder.build();


            // requestParam must already be form-encoded, for example a=1&b=2, because it is sent
            // as-is.
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded")
                    , requestParam);

            // A plain Request.Builder is used, so the AppConfig2 headers that request and postJson
            // send are not added here.
            Request request = new Request.Builder()
                    .post(body)
                    .url(toFullUrl(uri))
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Unlike the other paths, the listener gets the original IOException rather
                    // than a RequestException, and the null check happens before posting.
                    if (null != listener) {
                        getHandler(HttpManager.this).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Only exactly 200 counts as success; any other status, such as 404,
                        // re-enters onFailure with the status message.
                        if (response.code() != 200) {
                            AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "response error.code:" + response.code() + ";msg:" + response.message());
                            onFailure(call, new IOException(response.message()));
                        } else {
                            // string() reads the whole body into memory; a throw here lands in the
                            // Throwable catch below.
                            final String text = response.body().string();
                            AppLogger.debugFormatted("App-HttpManager-HQPayHttp", text);

                            if (null != listener) {
                                try {
                                    getHandler(HttpManager.this).post(new Runnable() {
                                        @Override
                                        public void run() {


                                            // Conversion to CardRecognizeResponse runs on the main
                                            // thread, and the ApiResponse argument on this path is
                                            // null.
                                            listener.onSuccess(null, JsonMapParser.parse(text, CardRecognizeResponse.class));

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        response.body().close();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // Any Throwable from reading or dispatching, not only a memory error, is
                        // reported with this fixed message.
                        onFailure(call, new IOException("OutOfMemoryError"));
                    }
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new RequestException(e.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * 提交 JSON 请求，返回字符串
     */
    public void postJson(final String uri, JSONObject params, final ResponseListener<String> listener) {
        // Posts params as JSON to toFullUrl(uri) with the shared client and the configured
        // headers. It then splits the code/message/data envelope and delivers data as a String.
        try {

            String requestParam = "";
            // 2.设置接口请求参数
            if (params == null) {
                // A null params becomes an empty object; a supplied object is modified in place.
                params = new JSONObject();
            }
            try {
                // sid, version and url overwrite caller keys with the same names; url is added
                // only when getConfig returns a config.
                params.put("sid", AppConfig2.getSid());
                params.put("version", "1.9.7.9");
                HQPayConfig hqPayConfig = AppConfig2.getConfig();
                if (hqPayConfig != null) {
                    params.put("url", hqPayConfig.soaRequestUrl);
                }
                requestParam = params.toString();

            } catch (final JSONException e) {
                // On a JSON error requestParam stays empty, and an empty body is still posted.
                e.printStackTrace();

            }

            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, requestParam);
            Request request = newRequestBuilder()
                    .post(body)
                    .url(toFullUrl(uri))
                    .build();
            final String fRequestParam = requestParam;
            AppConfig2.getHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Logs the request for every failure, including non-200 responses routed here
                    // from onResponse.
                    AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "request uri:" + uri + "\npostRequest param:" + fRequestParam);
                    e.printStackTrace();
                    getHandler(HttpManager.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(new RequestException(e.getMessage()));
                            }
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Non-200 statuses reuse onFailure, so the listener sees a
                        // RequestException carrying the HTTP status message.
                        if (response.code() != 200) {
                            AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "response error.code:" + response.code() + ";msg:" + response.message());
                            onFailure(call, new IOException(response.message()));
                        } else {
                            AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "postRequest url:" + uri + "\npostRequest param:" + fRequestParam);
                            String text = response.body().string();
                            AppLogger.debugFormatted("App-HttpManager-HQPayHttp", text);
                            if (null != listener) {
                                try {
                                    // A body that is not a JSON object, or data that fails
                                    // parsing, is reported through onError.
                                    JSONObject json = new JSONObject(text);
                                    // A missing code gives 0 and a missing message or data gives
                                    // the empty string; a nested data object comes back as its
                                    // JSON text, so {"data":{"id":1}} yields "{"id":1}".
                                    final int code = json.optInt("code");
                                    final String message = json.optString("message");
                                    final String data = json.optString("data");

                                    final ApiResponse apiResponse = new ApiResponse(code,message);
                                    // Parsing happens on the OkHttp thread; onSuccess runs
                                    // through the main handler.
                                    final String parsed = JsonMapParser.parse(data, String.class);
                                    getHandler(HttpManager.this).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onSuccess(apiResponse, parsed);
                                        }
                                    });

                                } catch (final Exception e) {
                                    e.printStackTrace();
                                    getHandler(HttpManager.this).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onError(new RequestException(e.getMessage()));
                                        }
                                    });
                                }
                            }
                        }
                        response.body().close();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        onFailure(call, new IOException("OutOfMemoryError"));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            final Exception finalE = e;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new RequestException(finalE.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * Static accessor that lets the callback and notifier classes post to this manager's
     * main-thread handler.
     */
    public static Handler getHandler(HttpManager httpManager) {
        return httpManager.mainHandler;
    }

    /**
     * Returns a builder preloaded with AppConfig2's headers, and a null or empty map adds none.
     * OkHttp's add throws on null or malformed names or values, and the calling method's catch
     * reports that through onError.
     */
    public Request.Builder newRequestBuilder() {
        Headers.Builder headersBuilder = new Headers.Builder();
        Map<String, String> headers = AppConfig2.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                AppLogger.debug("=====" + key + "===" + headers.get(key));
                headersBuilder.add(key, headers.get(key));
            }
        }
        return new Request.Builder().headers(headersBuilder.build());
    }

    public static String toFullUrl(String url) {
        if (TextUtils.isEmpty(url) || url.toLowerCase().startsWith("http")) {
            return url;
        }

        return "https://" + url;
    }

    /**
     * A null builder becomes the empty string, which toFullUrl returns untouched, so OkHttp fails
     * later when it parses the URL.
     */
    public static String buildUrl(StringBuilder urlBuilder) {
        String url;
        if (urlBuilder == null) {
            url = "";
        } else {
            url = urlBuilder.toString();
        }

        return toFullUrl(url);
    }
}
