/*
 * Starts a PayPal quick payment from the cart with the chosen coupon settings, returning the
 * NetResult.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.bean.response.product.PayPalQuickPayBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams

/**
 * 贝宝快捷支付
 */
suspend fun requestCartQuickPay(curCouponCode: String?, notUseCoupon: Boolean): NetResult<PayPalQuickPayBean> = ApiFactory.instance.getCommonApi().getExpCart(DlRequestParams().apply {
    // A fixed value on every call; callers cannot choose another PayPal type.
    put("paypalType", "PP_Express")
    put("couponCode", curCouponCode)
    // true becomes 1, false becomes 0.
    put("notUseCoupon", if (notUseCoupon) 1 else 0)
}.createRequestBody())
