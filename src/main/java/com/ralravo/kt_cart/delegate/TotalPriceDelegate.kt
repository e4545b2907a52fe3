/*
 * Binds the cart totals row, item type 6, by casting its value to CartListBean.TotalBean. It
 * writes three amounts into CurrencyTextViews: the original total, the event discount and the
 * coupon saving, the last two shown with a minus prefix.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.CartListBean
import com.ralravo.module.wiget.CurrencyTextView
import com.fz.common.view.utils.inflateView
import com.valvato.app.ralravo.R
import java.math.RoundingMode
import crypto.curve25519.AdapterDelegate
import cart.items.CartListItem

class TotalPriceDelegate(
    private val context: Context
) : AdapterDelegate<CartListItem<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(parent.inflateView(R.layout.cart_item_total_price))
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean = item.type==6

    override fun onBindViewHolder(
        item: CartListItem<Any>,
        i: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        (viewHolder as BaseViewHolder).bind(item.value)
    }

    private fun  BaseViewHolder.bind(any: Any?){
        // A null value leaves the row's views untouched.
        if (any==null) return
        val data = any as CartListBean.TotalBean
        val tvProductTotalPrice = getView<CurrencyTextView>(R.id.tv_product_total_price)
        val tvEventDiscount = getView<CurrencyTextView>(R.id.tv_event_discount)
        val tvCouponPrice = getView<CurrencyTextView>(R.id.tv_coupon_price)
        // The total rounds with UP, away from zero, while both discounts round with FLOOR, toward
        // negative infinity, so for positive amounts the total rounds up and the discounts round
        // down.
        tvProductTotalPrice.setAmount(data.originalFinalPriceAmount,RoundingMode.UP)
        tvEventDiscount.prefix = "-"
        tvEventDiscount.setAmount(data.totalDiscount,RoundingMode.FLOOR)
        tvCouponPrice.prefix = "-"
        tvCouponPrice.setAmount(data.couponSaving,RoundingMode.FLOOR)
    }
}
