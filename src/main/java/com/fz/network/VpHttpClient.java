/*
 * Builds Retrofit service proxies that share one OkHttpClient, using a JSON converter and an
 * RxJava2 call adapter. Builder.build2 must run first: it fills the shared client and a default
 * Retrofit from the configured base URL. The createService overloads narrow down to the
 * five-argument form, which keeps two caches. One maps each service interface to its proxy, and
 * one maps each URL to its Retrofit. The caches are plain HashMaps, and createOkHttpClient is the
 * only synchronized method.
 */
package com.fz.network;

import android.text.TextUtils;

import lib.net.convert.factory.JsonConverterFactory;
import lib.net.convert.json.JsonSerializerFactory;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class VpHttpClient {
    /**
     * Default media type for createService calls that do not name one, and for
     * buildDefaultRetrofit.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");

    /**
     * Shared by every overload that takes no client argument, so it must be set, normally by
     * build2, before those overloads are called.
     */
    public OkHttpClient okHttpClient;
    public String baseUrl;
    public List<Interceptor> interceptors;
    public Retrofit retrofit;

    /**
     * Keyed only by interface class, so one proxy is kept per interface whatever URL or converters
     * produced it.
     */
    public HashMap<Class<?>, Object> serviceCache = new HashMap<>();
    /**
     * Keyed by the URL as passed, before buildRetrofit swaps an empty one for its fallback, so
     * null and "" are separate keys.
     */
    public HashMap<String, Retrofit> retrofitCache = new HashMap<>();

    private VpHttpClient() {
    }

    public <T> T createService(Class<T> cls) {
        return createService(baseUrl, cls);
    }

    public <T> T createService(String baseUrl, Class<T> cls) {
        return createService(baseUrl, cls, jsonMediaType);
    }

    public <T> T createService(String url, Class<T> serviceClass, MediaType mediaType) {
        return createService(url, serviceClass, mediaType, null, null);
    }

    public <T> T createService(final String url, final Class<T> serviceClass, final MediaType mediaType, final Type type, final Object adapter) {
        // The anonymous map's initializer adds the pair only when both type and adapter are
        // non-null, otherwise an empty map is passed.
        return createService(url, okHttpClient, serviceClass, mediaType, new HashMap<Type, Object>() {
            {
                if (type != null && adapter != null) {
                    put(type, adapter);
                }
            }
        });
    }

    public <T> T createService(String url, OkHttpClient okHttpClient, Class<T> serviceClass, MediaType mediaType, Map<Type, Object> adapters) {
        // A cache hit returns before any other argument is read: a second call for the same class
        // with another URL still gets the first proxy.
        if (serviceCache.containsKey(serviceClass)) {
            return (T) serviceCache.get(serviceClass);
        }

        Retrofit create;
        // For a cached URL, the Retrofit built by the first call is reused, and this call's
        // client, media type and adapters are ignored.
        if (retrofitCache.containsKey(url)) {
            create = retrofitCache.get(url);
        } else {
            create = buildRetrofit(url, okHttpClient, mediaType, adapters);
            retrofitCache.put(url, create);
        }

        T converted = create.create(serviceClass);
        serviceCache.put(serviceClass, converted);
        return converted;
    }

    public final Retrofit buildRetrofitWithAdapter(String url, MediaType mediaType, final Type type, final Object converter) {
        return buildRetrofit(url, okHttpClient, mediaType, new HashMap<Type, Object>() {
            {
                if (type != null && converter != null) {
                    put(type, converter);
                }
            }
        });
    }

    public Retrofit buildRetrofit(String baseUrl, OkHttpClient okHttpClient, MediaType mediaType, Map<Type, Object> converters) {
        // Retrofit.Builder rejects a missing base URL, so null or empty URLs get a fixed
        // placeholder host.
        if (TextUtils.isEmpty(baseUrl)) {
            //retrofit proxy client 需要baseUrl
            baseUrl = "https://httpbin.org/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create(JsonSerializerFactory.create(converters), mediaType))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public final Retrofit buildDefaultRetrofit() {
        return buildRetrofitWithAdapter(baseUrl, jsonMediaType, null, null);
    }

    public synchronized OkHttpClient createOkHttpClient() {
        // Lazy: the first call builds the client from any interceptors and the three 15-second
        // settings, and later calls return that same instance.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.a(interceptor);
                }
            }
            builder.a(15L, TimeUnit.SECONDS);
            builder.b(15L, TimeUnit.SECONDS);
            builder.c(15L, TimeUnit.SECONDS);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public static class Builder {
        /**
         * The builder fills this instance directly, so each Builder yields exactly one
         * VpHttpClient.
         */
        public VpHttpClient client = new VpHttpClient();

        public Builder baseUrl2(String baseUrl) {
            client.baseUrl = baseUrl;
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            // Rejected right away rather than left null, because build2 would otherwise replace it
            // with a default client.
            if (okHttpClient == null) {
                throw new IllegalArgumentException("okHttpClient is null !");
            } else {
                client.okHttpClient = okHttpClient;
                return this;
            }

        }

        public VpHttpClient build2() {
            // A client passed to okHttpClient() is kept, otherwise a default one is created.
            if (client.okHttpClient == null) {
                client.okHttpClient = client.createOkHttpClient();
            }

            // Built after the client so that buildDefaultRetrofit passes a non-null okHttpClient.
            if (client.retrofit == null) {
                client.retrofit = client.buildDefaultRetrofit();
            }
            return client;
        }

    }
}
