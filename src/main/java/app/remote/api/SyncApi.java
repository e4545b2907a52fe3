/*
 * Declares three Retrofit POST calls that sync a token, display data and click data; syncKey holds
 * ApiUrls.leancloudUrl as an implicit static constant.
 */
package app.remote.api;

import com.ralravo.configs.ApiUrls;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SyncApi {
    String syncKey = ApiUrls.leancloudUrl;

    @POST("api/sync-fcmtoken")
    Flowable<String> uploadToken(@Body RequestBody body);

    @POST("api/sync-displaydata")
    Flowable<String> reportDisplay(@Body RequestBody body);

    @POST("api/sync-clickdata")
    Flowable<String> reportClick(@Body RequestBody body);
}
