/*
 * Requests a change to a cart line's goods attributes by sending goodsId, cartId, the coupon code
 * and a 1/0 coupon opt-out flag, and returns the cart list that the common API gives back.
 */
package com.ralravo.kt_vm

import app.api.ApiFactory
import com.ralravo.bean.cart.CartListBean
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.utils.NumberUtils
import com.zz.libcore.network.params.RequestParams

/**
 * 编辑购物车商品
 */
suspend fun editCartGoodsAttrResult(goodsId: String?, cartId: Int, curCouponCode: String?, notUseCoupon: Boolean,
                       suitGoodsIds: String?
): NetResult<CartListBean> {
    val params: RequestParams = DlRequestParams()
    params.apply {
        put("goodsId", goodsId)
        put("cartId", cartId)
        put("couponCode", curCouponCode)
        put("notUseCoupon", if (notUseCoupon) 1 else 0)
        // suitIds is sent only when NumberUtils.isNotBlank accepts suitGoodsIds; otherwise the key
        // is left out.
        if (NumberUtils.isNotBlank(suitGoodsIds)) {
            put("suitIds", suitGoodsIds)
        }
    }

    return ApiFactory.getCommonApi()
        .editCartGoodsAttr(params.createRequestBody())
}
