/*
 * Declares one Retrofit POST to gateway/shunt; gatewayKey is an implicit static constant holding
 * ApiUrls.btsUrl.
 */
package app.remote.api;

import com.ralravo.configs.ApiUrls;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GatewayApi {
    String gatewayKey = ApiUrls.btsUrl;

    @POST("gateway/shunt")
    Flowable<String> shunt(@Body RequestBody body);
}
