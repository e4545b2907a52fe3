/*
 * Builds request params from the edited goods, the current coupon code and a coupon opt-out flag,
 * then suspends on the common API's editCartGoods call and returns its NetResult of the cart list.
 */
package com.ralravo.kt_vm

import com.ralravo.bean.cart.CartListBean
import com.ralravo.bean.cart.EditCartGoodBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.zz.libcore.network.params.RequestParams
import app.api.ApiFactory

/**
 * 编辑购物车商品
 */
suspend fun checkAllCartResult(editGoods: List<EditCartGoodBean>?,
                               curCouponCode: String?, notUseCoupon: Boolean
): NetResult<CartListBean> {
    val params: RequestParams = DlRequestParams()
    params.apply {
        put("update", editGoods)
        put("couponCode", curCouponCode)
        // The flag is sent as 1 or 0, not as a boolean.
        put("notUseCoupon", if (notUseCoupon) 1 else 0)
    }
    return ApiFactory.getCommonApi()
        .editCartGoods(params.createRequestBody())
}
