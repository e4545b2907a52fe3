package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.bean.order.CheckoutOrderBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams

/**
 * 请求结账数据
 */
suspend fun requestCheckout(addressId: String?, curCouponCode: String?, notUseCoupon: Boolean): NetResult<CheckoutOrderBean> {
    // Returns the raw NetResult unchecked; data is nullable, so callers must check success and
    // null themselves.
    return ApiFactory.instance.getCommonApi().checkoutOrder(DlRequestParams().apply {
        put("addressId", addressId)
        put("cartPolicy", "1")
        put("couponCode", curCouponCode)
        put("notUseCoupon", if (notUseCoupon) 1 else 0)
    }.createRequestBody())
}
