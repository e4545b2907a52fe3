/*
 * Binds the header above unavailable goods for list items of type 3. It only wires the clear
 * button, whose click calls onDismiss on the nullable callback; the item's value and position are
 * never read.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import crypto.curve25519.ItemProvider

/**
 * 失效商品文本头部
 */
internal class UnavailableTitleDelegate(
    private val context: Context,
    private val callBack: CartActionListener?,
) : ItemProvider<CartListItem<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(
            ViewUtilsFacade.inflateView(
                parent,
                R.layout.cart_item_unavailable_goods_title
            )
        )
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 3
    }

    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        // 清除按钮
        val holder = viewHolder as BaseViewHolder
        val clearBtn = holder.getView<View>(R.id.img_clear)
        // A fresh listener is set on every bind, and a tap does nothing when callBack is null.
        clearBtn.setOnClickListener { view ->
            callBack?.onDismiss()
        }
    }

}
