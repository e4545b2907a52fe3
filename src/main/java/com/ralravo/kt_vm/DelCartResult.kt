/*
 * Sends a cart-item delete request built from the cart ids, coupon code and a 1/0 coupon opt-out
 * flag, and suspends until the common API returns the cart list.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.utils.StringUtils
import com.ralravo.bean.cart.CartListBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.zz.libcore.network.params.RequestParams

/**
 * 删除购物车商品
 */
suspend fun delCartResult(cartIds: String?, curCouponCode: String?,notUseCoupon: Boolean,
                          intervalId: String?): NetResult<CartListBean> {
    val params: RequestParams = DlRequestParams()
    params.put("cartId", cartIds)
    params.put("couponCode", curCouponCode)
    params.put("notUseCoupon", if (notUseCoupon) 1 else 0)
    // intervalId is added only when StringUtils reports it non-empty, so a null or empty value
    // leaves the key out.
    if(StringUtils.isNotEmpty(intervalId)){
        params.put("intervalId", intervalId)
    }
    return ApiFactory.getCommonApi()
        .deleteCartGoods(params.createRequestBody())
}
