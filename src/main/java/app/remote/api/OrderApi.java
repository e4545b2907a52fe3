/*
 * Declares checkout, payment, coupon and order review calls as Retrofit POST endpoints, each
 * sending its request when the returned RxJava Flowable is subscribed.
 */
package app.remote.api;

import com.ralravo.bean.order.SelectCouponBean;
import com.ralravo.remote.config.base.NetResultData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All calls carry valvato-profile=1. Most return the raw response string for the caller to
 * parse.
 */
public interface OrderApi {

    @POST("order/checkout?valvato-profile=1")
    Flowable<String> checkout(@Body RequestBody body);

    /**
     * An HTTP error status arrives as a Flowable error, not a string, so callers need an error
     * handler as well as parsing.
     */
    @POST("order/pay?valvato-profile=1")
    Flowable<String> payOrder(@Body RequestBody body);

    @POST("coupon/send-double-coupon?valvato-profile=1")
    Flowable<String> sendDoubleCoupon(@Body RequestBody body);

    @POST("payback/query-pay?valvato-profile=1")
    Flowable<String> queryPay(@Body RequestBody body);

    @POST("order/check-pcc?valvato-profile=1")
    Flowable<String> checkPcc(@Body RequestBody body);

    @POST("order/get-order-review?valvato-profile=1")
    Flowable<String> getOrderReview(@Body RequestBody body);

    @POST("order/detail?valvato-profile=1")
    Flowable<String> getOrderDetail(@Body RequestBody body);

    @POST("cart/add-order-goods?valvato-profile=1")
    Flowable<String> addOrderGoods(@Body RequestBody body);

    /**
     * getSelectCoupons posts to the same path; this variant needs a converter that builds
     * NetResultData<SelectCouponBean>, while the other yields raw text.
     */
    @POST("order/get-all-usable-coupon?valvato-profile=1")
    Flowable<NetResultData<SelectCouponBean>> getCouponList(@Body RequestBody body);

    @POST("order/repay-check?valvato-profile=1")
    Flowable<String> repayCheck(@Body RequestBody body);

    @POST("order/get-all-usable-coupon?valvato-profile=1")
    Flowable<String> getSelectCoupons(@Body RequestBody body);
}
