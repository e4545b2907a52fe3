/*
 * Edits cart goods the same way checkAllCartResult does, posting the updated goods, the coupon
 * code and a 1/0 opt-out flag to editCartGoods, and can also carry an intervalId.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.utils.StringUtils
import com.ralravo.bean.cart.CartListBean
import com.ralravo.bean.cart.EditCartGoodBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.zz.libcore.network.params.RequestParams

/**
 * 编辑购物车商品
 */
suspend fun editCartResult(editGoods: List<EditCartGoodBean>?,
                       curCouponCode: String?, notUseCoupon: Boolean, intervalId: String?): NetResult<CartListBean> {
    val params: RequestParams = DlRequestParams()
    params.put("update", editGoods)
    params.put("couponCode", curCouponCode)
    params.put("notUseCoupon", if (notUseCoupon) 1 else 0)
    // A null or empty intervalId leaves the key out, and the request then carries the same keys
    // that checkAllCartResult sends.
    if(StringUtils.isNotEmpty(intervalId)){
        params.put("intervalId", intervalId)
    }
    return ApiFactory.getCommonApi()
        .editCartGoods(params.createRequestBody())
}
