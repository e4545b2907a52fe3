/*
 * Keeps one process-wide map from string keys to service objects, which callers fill and read
 * through getServiceMap. createRetrofit assembles a Retrofit from a base URL, an OkHttp client,
 * one converter factory and one call-adapter factory. The nested RetrofitBuilder only collects
 * those parts through chaining setters and getters and builds nothing itself.
 */
package network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the services built per host (see app.api.ApiFactory) and builds their Retrofit instances.
 */
public class RetrofitManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares the same map.
     */
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    /**
     * ConcurrentHashMap lets several threads put and read services without outside locking, but it
     * rejects null keys and values.
     */
    private final Map<String, Object> serviceMap = new ConcurrentHashMap<>();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getServiceMap() {
        return serviceMap;
    }

    /**
     * Each call builds a new Retrofit and caches nothing. Retrofit's builder throws if host is not
     * a valid HTTP or HTTPS URL, and a base URL with a path must end in '/'.
     */
    public Retrofit createRetrofit(String host, OkHttpClient client, Converter.Factory converterFactory,
                                   CallAdapter.Factory callAdapterFactory) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    /** The parts of one service: host, client and factories; an unset part is null. */
    public static class RetrofitBuilder {
        private String baseUrl;
        private OkHttpClient client;
        private Converter.Factory converterFactory;
        private CallAdapter.Factory callAdapterFactory;

        /**
         * Each setter returns this so that calls can be chained.
         */
        public RetrofitBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RetrofitBuilder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public OkHttpClient getClient() {
            return client;
        }

        public Converter.Factory getConverterFactory() {
            return converterFactory;
        }

        public CallAdapter.Factory getCallAdapterFactory() {
            return callAdapterFactory;
        }
    }
}
