/*
 * Declares recommendation, special, coupon and search calls as Retrofit POST endpoints, each
 * returning the raw response string as an RxJava Flowable.
 */
package app.remote.api;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApi {

    /**
     * This is the only path here without the valvato-profile=1 query parameter.
     */
    @POST("goods/recomGoods")
    Flowable<String> recommendGoods(@Body RequestBody body);

    @POST("special/coupon-floating?valvato-profile=1")
    Flowable<String> getFloatingCoupon(@Body RequestBody body);

    @POST("search/trends?valvato-profile=1")
    Flowable<String> getSearchTrends(@Body RequestBody body);

    @POST("search/update-trends?valvato-profile=1")
    Flowable<String> searchKeyword(@Body RequestBody body);

    @POST("special/list?valvato-profile=1")
    Flowable<String> getSpecialData(@Body RequestBody body);

    /**
     * A String result says nothing about success, so callers must inspect the text; an HTTP error
     * status arrives as a Flowable error instead.
     */
    @POST("special/receive?valvato-profile=1")
    Flowable<String> receiveCoupon(@Body RequestBody body);

    @POST("search/matching-keyword?valvato-profile=1")
    Flowable<String> matchKeywords(@Body RequestBody body);
}
