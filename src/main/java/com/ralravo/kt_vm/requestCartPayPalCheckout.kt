/*
 * Submits a PayPal express checkout for the cart, posting the PayPal token, address id and coupon
 * code, and returns the NetResult.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.bean.response.product.PayPalQuickPayCheckoutBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams

/**
 * 请求paypal结账
 */
suspend fun requestCartPayPalCheckout(payToken: String?, addressId: String?, curCouponCode: String?):NetResult<PayPalQuickPayCheckoutBean> = ApiFactory.instance.getCommonApi().getExpCheckout(DlRequestParams().apply {
    put("expToken", payToken)
    put("addressId", addressId)
    put("couponCode", curCouponCode)
    // Hard-coded to 0, so this request never asks to skip coupons, unlike the other cart calls.
    put("notUseCoupon", 0)
    put("cartPolicy", "1")
}.createRequestBody())
