/*
 * Loads the cart list, sending the chosen coupon code and whether coupons should be skipped, and
 * returns the raw NetResult.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.bean.cart.CartListBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams

/**
 * 查询购物车接口
 */
suspend fun requestCartInfo(curCouponCode: String?, notUseCoupon: Boolean): NetResult<CartListBean> = ApiFactory.instance.getCommonApi().getCartList(DlRequestParams().apply {
    put("cartPolicy", "1")
    put("couponCode", curCouponCode)
    // The Boolean is sent as the number 1 or 0.
    put("notUseCoupon", if (notUseCoupon) 1 else 0)
}.createRequestBody())
