/*
 * Declares invite code, points, check-in, history, email validation and points purchase calls as
 * Retrofit POST endpoints returning RxJava Flowables.
 */
package app.remote.api;

import com.ralravo.bean.user.CheckBean;
import com.ralravo.bean.user.PointsBean;
import com.ralravo.remote.config.base.NetResultData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("user/get-invite-code?valvato-profile=1")
    Flowable<String> getInviteCode(@Body RequestBody body);

    /**
     * Wrapping in Response means a non-2xx status is emitted as an item rather than an error, so
     * callers check isSuccessful before reading the body; checkIn works the same way.
     */
    @POST("point/sign-record?valvato-profile=1")
    Flowable<Response<NetResultData<PointsBean>>> getSignRecord(@Body RequestBody body);

    @POST("History/filtering-goods-for-user-center?valvato-profile=1")
    Flowable<String> filterGoodsForUserCenter(@Body RequestBody body);

    @POST("point/check-in?valvato-profile=1")
    Flowable<Response<NetResultData<CheckBean>>> checkIn(@Body RequestBody body);

    @POST("user/validated-email?valvato-profile=1")
    Flowable<String> validateEmail(@Body RequestBody body);

    @POST("goods/purchase-with-points?valvato-profile=1")
    Flowable<String> purchaseWithPoints(@Body RequestBody body);
}
