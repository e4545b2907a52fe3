/*
 * Declares the callbacks a cart raises: address and coupon choices, edits, removals and quantity
 * changes of goods, tab and item actions, checkout, promo and goods-detail clicks, refresh,
 * dismissal and an empty cart.
 */
package app.cart

import android.view.View
import com.ralravo.bean.cart.CartGoods

interface CartActionListener {
    fun onAddressSelect(addressId: String?)

    fun onCouponApplied(result: String?, tip: String?)

    /**
     * Kotlin callers may omit toast and needCheckStock, which default to null and false.
     */
    fun editCartGoods(position: Int, plus: Boolean, id: String?, goods: CartGoods?, big: Boolean, toast: String? = null, needCheckStock: Boolean = false)

    fun onDismiss()

    fun onCartEmpty()

    fun onRefresh()

    fun onTabSelect(position: Int)

    fun onItemAction(position: Int, type: String?, id: String?, extra: String?)

    fun onGoodsRemove(goods: CartGoods?)

    fun onGoodsQuantitySet(goods: CartGoods?, orderQty: Int)

    fun onGoodsQuantityChange(goodsSku: String?, orderQty: Int, goods: CartGoods?, hasOrderQty: Boolean)

    fun onCheckoutClick(view: View)

    fun toGoodsDetail(view: View, goodsId: String?, productName: String?, title: String? = "")

    fun onPromoClick(view: View)
}
