/*
 * Renders every row whose item type is 2 with the cart_item_height_divider_line layout. The layout
 * carries no data.
 */
package com.ralravo.kt_cart.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import crypto.curve25519.ItemDelegate

class DividerDelegate : ItemDelegate<CartListItem<Any>>() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(
            ViewUtilsFacade.inflateView(parent, R.layout.cart_item_height_divider_line)
        )
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 2
    }

    /**
     * There is nothing to bind, because each divider row looks the same whatever its item or
     * position.
     */
    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
    }
}
