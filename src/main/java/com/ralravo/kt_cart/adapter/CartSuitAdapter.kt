/*
 * Shows suit goods as a list of images, each loaded from goods_img. Once a caller has supplied a
 * positive width and height through setItemSize, every image bound afterwards is forced to that
 * size. Otherwise, the layout's own size is kept.
 */
package com.ralravo.kt_cart.adapter

import app.adapter4.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.CartSuitGoods
import com.fz.imageloader.widget.RatioImageView
import com.valvato.app.ralravo.R

class CartSuitAdapter(data: List<CartSuitGoods>) : BaseListAdapter<CartSuitGoods, BaseViewHolder>(
    R.layout.cart_item_suit_goods, data.toMutableList()
) {
    /**
     * Zero means no size is set. Both this and itemHeight must be above zero before any size is
     * applied.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    override fun convert(holder: BaseViewHolder, item: CartSuitGoods) {
        val view = holder.getView<RatioImageView>(R.id.img)
        view.setImageUrl(item.goods_img)
        if (itemWidth > 0 && itemHeight > 0) {
            val layoutParams = view.layoutParams
            if (layoutParams != null)
                layoutParams.width = itemWidth
            if (layoutParams != null)
                layoutParams.height = itemHeight
            view.layoutParams = layoutParams
        }
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    fun setItemSize(itemWidth: Int, itemHeight: Int) {
        this.itemWidth = itemWidth
        this.itemHeight = itemHeight
    }
}
