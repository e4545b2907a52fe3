/*
 * Declares community review, like and category calls as Retrofit POST endpoints under
 * api-ralravo-community, each returning an RxJava Flowable that sends its request on subscription.
 */
package app.remote.api;

import com.ralravo.bean.inspire.GoodsInspireBean;
import com.ralravo.bean.inspire.InspireCatBean;
import com.ralravo.bean.inspire.InspireDetailBean;
import com.ralravo.bean.inspire.InspireListBean;
import com.ralravo.remote.config.base.InspireNetResult;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * These calls use a site=dresslilycommunity query parameter instead of valvato-profile. Each
 * result comes back typed, wrapped in InspireNetResult.
 */
public interface InspireApi {

    @POST("api-ralravo-community/review-list?site=dresslilycommunity")
    Flowable<InspireNetResult<InspireListBean>> listReviews(@Body RequestBody body);

    /**
     * Object leaves the payload untyped, so only the InspireNetResult wrapper's fields are
     * available after a like.
     */
    @POST("api-ralravo-community/like?site=dresslilycommunity")
    Flowable<InspireNetResult<Object>> likeReview(@Body RequestBody body);

    /**
     * The payload is a List, so the converter must build a list of GoodsInspireBean inside the
     * wrapper; listInspireCats works the same way with InspireCatBean.
     */
    @POST("api-ralravo-community/goods-review-list?site=dresslilycommunity")
    Flowable<InspireNetResult<List<GoodsInspireBean>>> listGoodsReviews(@Body RequestBody body);

    @POST("api-ralravo-community/cat-list?site=dresslilycommunity")
    Flowable<InspireNetResult<List<InspireCatBean>>> listInspireCats(@Body RequestBody body);

    @POST("api-ralravo-community/review-info?site=dresslilycommunity")
    Flowable<InspireNetResult<InspireDetailBean>> getReviewInfo(@Body RequestBody body);
}
