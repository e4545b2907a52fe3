/*
 * Builds Retrofit service proxies on the OkHttp client from MyApplication, using
 * ApiConverterFactory for bodies and RxJava 2 call adapters. Each call builds a new Retrofit
 * instance, and getApi applies this to OrderApi at its base URL.
 */
package app.network2;

import com.ralravo.MyApplication;
import com.ralravo.configs.AppConfig;

import app.network.order.OrderApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 接口管理器
 */
public class ServiceFactory {

    public final <T> T createService(String baseUrl, Class<T> clazz) {
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(MyApplication.getOkHttpClient())
                // 实现retrofit Request提供者
                .addConverterFactory(ApiConverterFactory.create(AppConfig.JSON_MEDIA_TYPE))

                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())	//支持RxJava
                .build()
                .create(clazz);
    }


    public OrderApi getApi() {
        return createService(OrderApi.baseUrl, OrderApi.class);
    }

}
