/*
 * Binds the cart row whose item type is 5 to the cart_item_coupon layout. It shows the coupon
 * saving from a CartListBean.TotalBean, and a tap anywhere on the row goes to the listener's
 * onCheckoutClick.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.CartListBean
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.view.widget.ThrottledClickListener
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import app.cart.CartActionListener
import cart.items.CartListItem
import java.math.RoundingMode
import crypto.curve25519.ItemDelegate

class CouponDelegate(
    val context: Context,
    val callBack: CartActionListener?
) : ItemDelegate<CartListItem<Any>>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(ViewUtilsFacade.inflateView(parent, R.layout.cart_item_coupon))
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 5
    }

    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val holder = viewHolder as BaseViewHolder
        // Rows with no value return before any view is touched, so the recycled row keeps what it
        // showed before.
        val obj = item.value ?: return
        val totalBean = obj as CartListBean.TotalBean
        val tvPrice = holder.getView<CurrencyTextView>(R.id.tv_price)
        // A saving of zero or less hides the price. A positive saving is shown with a minus prefix
        // and rounded with FLOOR, so it never rounds up.
        if (totalBean.couponSaving > 0.0) {
            tvPrice.visibility = View.VISIBLE
            tvPrice.prefix = "-"
            tvPrice.setCurrencyRounded(totalBean.couponSaving, RoundingMode.FLOOR)
        } else {
            tvPrice.visibility = View.GONE
        }
        // The listener is replaced on every bind, so each row holds only one.
        holder.itemView.setOnClickListener(object : ThrottledClickListener() {
            override fun onSafeClick(view: View) {
                callBack?.onCheckoutClick(view)
            }
        })
    }
}
