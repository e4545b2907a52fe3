/*
 * A stateless object whose suspend functions pass their arguments unchanged, in the same order, to
 * the request functions of this package and return what those return. It adds no threading,
 * caching or error handling of its own, so a caller gets exactly the request function's result or
 * exception and must call from a coroutine.
 */
package com.ralravo.kt_vm

import com.ralravo.bean.cart.EditCartGoodBean

/**
 * The cart calls of CartViewModel, each handed to its request function in this package.
 */
object CartRepository {
    /**
     * Most calls here pass on the coupon code and the notUseCoupon flag, so a caller must send the
     * current coupon choice again with each call.
     */
    suspend fun getCartInfo(curCouponCode: String?, notUseCoupon: Boolean) = requestCartInfo(curCouponCode, notUseCoupon)

    suspend fun getCartRecommend(page: Int, pageSize: Int, type: String?) = requestCartRecommend(page, pageSize, type)

    suspend fun getBestCouponList() = requestBestCoupons()

    /**
     * intervalId is forwarded only by editCart and delCart.
     */
    suspend fun editCart(editGoods: List<EditCartGoodBean>?, curCouponCode: String?, notUseCoupon: Boolean, intervalId: String?) =
        editCartResult(editGoods, curCouponCode, notUseCoupon, intervalId)

    suspend fun checkAllCart(editGoods: List<EditCartGoodBean>?, curCouponCode: String?, notUseCoupon: Boolean) =
        checkAllCartResult(editGoods, curCouponCode, notUseCoupon)

    suspend fun delCart(cartIds: String?, curCouponCode: String?, notUseCoupon: Boolean, intervalId: String?) =
        delCartResult(cartIds, curCouponCode, notUseCoupon, intervalId)

    suspend fun delGiftFromCart(manzengId: Int) = delGiftFromCartResult(manzengId)

    suspend fun editCartGoodsAttr(goodsId: String?, cartId: Int, curCouponCode: String?, notUseCoupon: Boolean, suitGoodsIds: String?) =
        editCartGoodsAttrResult(goodsId, cartId, curCouponCode, notUseCoupon, suitGoodsIds)

    suspend fun checkout(addressId: String?, curCouponCode: String?, notUseCoupon: Boolean) =
        requestCheckout(addressId, curCouponCode, notUseCoupon)

    suspend fun cartQuickPay(curCouponCode: String?, notUseCoupon: Boolean) = requestCartQuickPay(curCouponCode, notUseCoupon)

    suspend fun cartPayPalCheckOut(payToken: String?, addressId: String?, curCouponCode: String?) =
        requestCartPayPalCheckout(payToken, addressId, curCouponCode)

    suspend fun getCartExchangeGoodsList() = requestCartExchangeGoods()

    suspend fun getNewUserPriceGoodsList() = requestNewUserPriceGoods()

    suspend fun switchNewUserPriceGoods(goodsId: String?) = requestSwitchNewUserPriceGoods(goodsId)
}
