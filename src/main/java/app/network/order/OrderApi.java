/*
 * Retrofit interface declaring POST endpoints for order receipt, cancellation, password change,
 * tracking lookups and reviews. Each endpoint takes a request object as the JSON body and returns
 * an RxJava Observable of HttpResponse, typed with a response class where a payload is parsed.
 * Every path carries the same profile query parameter.
 */
package app.network.order;

import androidx.annotation.NonNull;

import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.bean.request.review.OrderReviewRequest;
import com.ralravo.bean.request.review.ReviewListRequest;
import com.ralravo.bean.request.user.CancelOrderRequest;
import com.ralravo.bean.request.user.TrackingInfoRequest;
import com.ralravo.bean.request.user.TrackingPackageListRequest;
import com.ralravo.bean.response.product.OrderReviewResponse;
import com.ralravo.bean.response.product.ReviewDetailResponse;
import com.ralravo.bean.response.user.TrackPackageResponse;
import com.ralravo.bean.response.user.TrackingInfoResponse;
import com.ralravo.configs.ApiUrls;
import com.ralravo.data.remote.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApi {

    /**
     * Interface fields are implicitly public static final, so this holds the value
     * ApiUrls.apiBaseUrl had when the interface was initialised.
     */
    String baseUrl = ApiUrls.apiBaseUrl;

    /**
     * 确认订单接口
     */
    @POST("order/order-receive?valvato-profile=1")
    Observable<HttpResponse> submitOrderAction(@Body @NonNull BaseRequest params);

    /**
     * 取消订单接口
     */
    @POST("order/cancel?valvato-profile=1")
    Observable<HttpResponse> cancelOrder(@Body CancelOrderRequest params);

    /**
     * 修改密码
     */
    @POST("user/change-password?valvato-profile=1")
    Observable<HttpResponse> changePassword(@Body @NonNull BaseRequest params);

    /**
     * 单个订单的物流信息
     */
    @POST("order/get-tracking?valvato-profile=1")
    Observable<HttpResponse<TrackingInfoResponse>> getTrackingInfo(@Body @NonNull TrackingInfoRequest params);

    /**
     * 多个订单的物流信息
     */
    @POST("order/get-tracking-package?valvato-profile=1")
    Observable<HttpResponse<TrackPackageResponse>> trackPackageList(@Body @NonNull TrackingPackageListRequest params);

    /**
     * 商品评论列表
     */
    @POST("review/list?valvato-profile=1")
    Observable<HttpResponse<ReviewDetailResponse>> getReviewList(@Body @NonNull ReviewListRequest params);

    /**
     * 评论详情
     */
    @POST("review/detail?valvato-profile=1")
    Observable<HttpResponse<OrderReviewResponse>> getReviewDetail(@Body @NonNull OrderReviewRequest params);

}
