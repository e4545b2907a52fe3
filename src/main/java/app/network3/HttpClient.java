/*
 * Builds one OkHttpClient and sends asynchronous GET requests through it. The constructor resolves
 * the config, with a null config replaced by DefaultConfig. It then sets timeouts, attaches a
 * persistent cookie jar and adds a retry interceptor followed by a logging interceptor, which
 * reads the resolved config through an adapter. Each GET joins the action with encoded query
 * parameters in buildUrl, copies any headers onto the request, and enqueues the call with the
 * caller's Callback wrapped in a CallbackAdapter.
 */
package app.network3;

import android.content.Context;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.tracker.Validators;
import logging.HttpConfigDefaults;
import logging.LoggingInterceptor;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    public final OkHttpClient client;

    /**
     * Never null after construction; the logging adapter and requestGet both read it.
     */
    public final ClientConfig config;

    public HttpClient(Context context, ClientConfig config) {
        this(context, new OkHttpClient.Builder(), config);
    }

    public HttpClient(Context context, OkHttpClient.Builder builder, ClientConfig config) {
        // DefaultConfig is an inner class, so it can only be created here, once this instance
        // exists.
        this.config = (config != null) ? config : new DefaultConfig();
        // Each of the read, connect and write timeouts is 10 seconds.
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        // 自动携带Cookie, 实现Session共享
        SharedPrefsCookiePersistor prefsCookiePersistor = new SharedPrefsCookiePersistor(context);
        SetCookieCache cookieCache = new SetCookieCache();
        // The cookies are kept in SharedPreferences through the given context, so stored cookies
        // are sent on later requests, including after the process restarts.
        builder.cookieJar(new PersistentCookieJar(cookieCache, prefsCookiePersistor));
        // 重试机制
        builder.addInterceptor(new Interceptor() {
            // 重试次数
            public int retryNum = 0;
            // Both counters are fields of the one interceptor instance that is added to the
            // builder, so every request sent through this client sees and changes the same
            // retryNum.
            public int maxRetries = 5;

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                System.out.println("retryNum=" + retryNum);
                // Only unsuccessful responses (status outside 200–299) are retried. An IOException
                // from proceed leaves the loop and reaches the caller without a retry.
                Response response = chain.proceed(request);
                while (!response.isSuccessful() && retryNum < maxRetries) {
                    // The failed response is closed before the next attempt so that its connection
                    // is released. For example, with retryNum starting at 0 and a server that
                    // always answers 500, proceed runs 6 times and the sixth 500 response is
                    // returned.
                    response.close();
                    retryNum++;
                    System.out.println("retryNum=" + retryNum);
                    response = chain.proceed(request);
                }
                return response;
            }
        });
        // This interceptor is added after the retry interceptor, so it sits inside it in the chain
        // and every retry attempt passes through it.
        builder.addInterceptor(new LoggingInterceptor(new LoggingInterceptor.HttpConfig() {
            @Override
            public String getHost() {
                // HttpClient.this.config is read on each call, so the logging always sees the
                // resolved config, including DefaultConfig.
                return HttpClient.this.config.getHost();
            }

            @Override
            public boolean isEnabled() {
                return HttpClient.this.config.isEnabled();
            }

            @Override
            public String getAppName() {
                return HttpClient.this.config.getAppName();
            }

            @Override
            public String getDefaultValue() {
                // The adapter passes itself, so the default value is computed from this adapter's
                // host, app name and other values.
                return HttpConfigDefaults.getDefaultValue(this);
            }

            @Override
            public String getVersion() {
                return "1.0.0";
            }

            @Override
            public String getClientName() {
                return "DemoApp";
            }
        }));
        // The client is built once here, so the builder's settings are fixed from this point on.
        client = builder.build();
    }

    public class DefaultConfig implements ClientConfig {
        @Override
        public boolean isEnabled() {
            return ConfigDefaults.isEnabled(this);
        }

        @Override
        public String getHost() {
            return ConfigDefaults.getHost(this);
        }

        @Override
        public String getAppName() {
            return "DemoApp";
        }
    }

    /**
     * Example: "/list" with {page=2} gets "?" and then "&page=2", which gives "/list?&page=2"; the
     * step below removes the '&' to give "/list?page=2". For "/list?a=1" no '?' is added, and the
     * result is "/list?a=1&page=2".
     */
    public String buildUrl(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // A '?' at index 0 counts as absent, so a second '?' is appended in that case.
        if (sb.indexOf("?") <= 0) {
            sb.append("?");
        }
        for (Map.Entry<String, Object> p : params.entrySet()) {
            // Both keys and values go through encodeParam. Non-string values are written with
            // their toString form through %s.
            sb.append(String.format("&%s=%s", encodeParam(p.getKey()), encodeParam(p.getValue())));
        }
        // drop the separator that directly follows '?'
        int separator = sb.indexOf("?&");
        if (separator >= 0) {
            // Only the first "?&" is changed, by deleting the '&' that follows the '?'.
            sb.deleteCharAt(separator + 1);
        }
        return sb.toString();
    }

    public Object encodeParam(Object value) {
        // value.getClass() is called directly, so a null key or value throws NullPointerException
        // before the type check runs.
        if (!isSupportedType(value.getClass())) {
            throw new IllegalArgumentException("parameter not support.");
        }
        if (value instanceof String) {
            return Validators.encode((String) value);
        }
        return value;
    }

    public static boolean isSupportedType(Class type) {
        // Only String and the boxed or primitive number, Character and Boolean classes pass; any
        // other type makes encodeParam throw.
        return type.equals(String.class)
                || type.equals(Integer.class) || type.equals(Integer.TYPE)
                || type.equals(Byte.class) || type.equals(Byte.TYPE)
                || type.equals(Long.class) || type.equals(Long.TYPE)
                || type.equals(Double.class) || type.equals(Double.TYPE)
                || type.equals(Character.class) || type.equals(Character.TYPE)
                || type.equals(Float.class) || type.equals(Float.TYPE)
                || type.equals(Short.class) || type.equals(Short.TYPE)
                || type.equals(Boolean.class) || type.equals(Boolean.TYPE);
    }

    public <T> void requestGet(String action, Map<String, Object> params, HashMap<String, String> headers, final Callback<T> callback) {
        Request.Builder builder = new Request.Builder();
        if (headers != null && headers.size() > 0) {
            // The map replaces all headers on the builder. A null or empty map leaves the request
            // with no custom headers.
            builder.headers(Headers.of(headers));
        }
        builder.url(buildUrl(action, params));
        Request request = builder.get().build();
        // The log shows only the action. The query string built from params is not logged.
        Log.d(config.getAppName(), String.format("request: GET %s", action));
        // enqueue returns at once; the outcome reaches the callback on OkHttp's dispatcher thread
        // through CallbackAdapter.
        client.newCall(request).enqueue(new CallbackAdapter<T>(callback));
    }

    /**
     * Sends a GET with no query parameters and no headers.
     */
    public <T> void get(String action, final Callback<T> callback) {
        getWithHeaders(action, null, callback);
    }

    public <T> void getWithHeaders(String action, HashMap<String, String> headers, final Callback<T> callback) {
        requestGet(action, null, headers, callback);
    }
}
