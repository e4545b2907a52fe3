/*
 * Draws the cart's list with one delegate per row kind, all registered at construction. Most
 * delegates get the same CartActionListener, so their rows' actions reach one place. The
 * empty-cart delegate is defined here and wires its message's click to onCartEmpty. clear removes
 * only the rows that CartAdapterRemoveRecommendFilter accepts, keeps the rest in order, and
 * redraws the whole list.
 */
package com.ralravo.kt_cart.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewUtilsFacade
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.ralravo.kt_cart.delegate.CartExchangeGoodsDelegate
import com.ralravo.kt_cart.delegate.CartRecommendTitleDelegate
import com.ralravo.kt_cart.delegate.CartTitleDelegate
import com.ralravo.kt_cart.delegate.CouponDelegate
import com.ralravo.kt_cart.delegate.DividerDelegate
import com.ralravo.kt_cart.delegate.GoodsDelegate
import com.ralravo.kt_cart.delegate.RecommendGoodsDelegate
import com.ralravo.kt_cart.delegate.TotalPriceDelegate
import com.ralravo.kt_cart.delegate.UnavailableGoodsDelegate
import com.ralravo.kt_cart.delegate.UnavailableTitleDelegate
import com.ralravo.kt_cart.delegate.WishListDelegate
import com.valvato.app.ralravo.R
import ya.CartItemAdapterBase

/**
 * The cart's list: each row type (CartListItem.type) is drawn by its delegate.
 */
class CartAdapter(context: Context, listener: CartActionListener?) : CartItemAdapterBase<CartListItem<Any>>() {

    init {
        addDelegate(CartTitleDelegate(context))
        addDelegate(GoodsDelegate(context, listener))
        addDelegate(DividerDelegate())
        addDelegate(UnavailableTitleDelegate(context, listener))
        addDelegate(UnavailableGoodsDelegate(context, listener))
        addDelegate(CouponDelegate(context, listener))
        addDelegate(TotalPriceDelegate(context))
        addDelegate(WishListDelegate(context, listener))
        addDelegate(EmptyDelegate(listener))
        addDelegate(CartExchangeGoodsDelegate(context, listener))
        // This delegate gets a lambda rather than the listener. The lambda forwards its argument
        // to onPromoClick and does nothing when the listener is null.
        addDelegate(CartRecommendTitleDelegate { listener?.onPromoClick(it) })
        addDelegate(RecommendGoodsDelegate(context, listener))
    }

    /** Removes the recommendation rows, so that the next page of them can be added. */
    override fun clear() {
        // items must be set before clear is called, or the !! throws. Every row the filter accepts
        // is removed in one pass.
        items!!.removeAll(CartAdapterRemoveRecommendFilter)
        // A full refresh, since the removed rows need not sit next to each other.
        notifyDataSetChanged()
    }

    /** The empty cart (type 8): a message and a button back to shopping. */
    private class EmptyDelegate(private val listener: CartActionListener?) : AdapterDelegate<List<CartListItem<Any>>>() {
        /**
         * Only rows with type 8 are drawn by this delegate.
         */
        override fun isForViewType(items: List<CartListItem<Any>>, position: Int) = items[position].type == 8

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            BaseViewHolder(ViewUtilsFacade.inflateView(parent, R.layout.cart_item_empty_view))

        override fun onBindViewHolder(items: List<CartListItem<Any>>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            // The safe call leaves the row without a click if the layout lacks that view. The
            // listener is set again on each bind.
            holder.itemView.findViewById<TextView>(R.id.emptyStateContentTextView)?.setOnClickListener { listener?.onCartEmpty() }
        }
    }
}
