/*
 * Fetches the user's coupon list and the popup coupon list, each through a suspend POST whose
 * reply is wrapped in NetResultData.
 */
package app.api

import com.ralravo.bean.response.user.MyCouponsResponse
import com.ralravo.bean.user.PopupCouponResponse
import com.ralravo.remote.config.base.NetResultData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CouponApi {
    /**
     * The body is sent as given, and Retrofit rejects a null argument.
     */
    @POST("user/get-coupon-list?valvato-profile=1")
    suspend fun getMyCoupons(@Body mRequestBody: RequestBody?): NetResultData<MyCouponsResponse>

    /**
     * 获取弹框优惠券
     */
    @POST("user/get-pop-coupon-list?valvato-profile=1")
    suspend fun getPopupCoupons(@Body mRequestBody: RequestBody?): NetResultData<PopupCouponResponse>
}
