/*
 * The constructor takes the builder's client, base URL and factory lists. createWithHost looks up
 * a service under the key host#interface name. On a miss it gets the Retrofit for that host, built
 * once with the shared client and all factories, then creates and stores the service. create is
 * the same call with the base URL.
 */
package com.fz.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One OkHttp client with its call-adapter and converter factories, building Retrofit services for
 * the default base URL or for another host; one Retrofit per host and one service per host and
 * interface are kept.
 */
public class RetrofitClient {
    private static final MediaType DEFAULT_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final String baseUrl;
    /**
     * These are the builder's own lists, not copies: factories added to the builder after build()
     * appear here too and go into each Retrofit built later.
     */
    private final List<CallAdapter.Factory> callAdapterFactories;
    private final List<Converter.Factory> converterFactories;
    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private final Map<String, Object> services = new HashMap<>();

    private RetrofitClient(Builder builder) {
        // When the builder was given no client, a new OkHttpClient with its default settings is
        // used.
        this.client = builder.client != null ? builder.client : new OkHttpClient();
        this.baseUrl = builder.baseUrl;
        this.callAdapterFactories = builder.callAdapterFactories;
        this.converterFactories = builder.converterFactories;
    }

    public static MediaType defaultMediaType() {
        return DEFAULT_MEDIA_TYPE;
    }

    public static Builder builder() {
        return new Builder();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public <T> T create(Class<T> service) {
        return createWithHost(baseUrl, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createWithHost(String host, Class<T> service) {
        String key = host + "#" + service.getName();
        Object cached = services.get(key);
        if (cached == null) {
            cached = retrofit(host).create(service);
            services.put(key, cached);
        }
        return (T) cached;
    }

    private Retrofit retrofit(String host) {
        Retrofit retrofit = retrofits.get(host);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(host).client(client);
            // Factories are added in the order they were given to the builder; Retrofit tries them
            // in that order, so the first that can handle a type is used.
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : converterFactories) {
                builder.addConverterFactory(factory);
            }
            retrofit = builder.build();
            retrofits.put(host, retrofit);
        }
        return retrofit;
    }

    public static class Builder {
        private OkHttpClient client;
        private String baseUrl = "";
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** A null factory is skipped. */
        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            if (factory != null) callAdapterFactories.add(factory);
            return this;
        }

        /** A null factory is skipped. */
        public Builder addConverterFactory(Converter.Factory factory) {
            if (factory != null) converterFactories.add(factory);
            return this;
        }

        public RetrofitClient build() {
            return new RetrofitClient(this);
        }
    }
}
