/*
 * Binds the cart row of type 7, which holds a horizontal list that is either the wish list or
 * recent browsing history. The item value is a list whose size fills the count text. isWishList on
 * the item picks the title, the element type and whether a RecommendRecentAdapter or a
 * RecentViewAdapter is created. Both adapters forward clicks to the CartActionListener.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import app.decoration.SpaceItemDecoration2
import crypto.curve25519.AdapterDelegate
import app.goods.adapter.RecentViewAdapter
import app.goods.adapter.RecommendRecentAdapter
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.RecommandProductBean
import com.ralravo.bean.product.HistoryBean
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.ResourceUtils
import com.fz.common.view.utils.inflateView
import com.valvato.app.ralravo.R

class WishListDelegate(
    private val context: Context,
    private val callBack: CartActionListener?
) : AdapterDelegate<CartListItem<Any>>() {
    /**
     * Holds the most recently created decoration; each RecyclerView keeps the instance added to
     * it, so replacing this field does not remove earlier ones.
     */
    private lateinit var itemDecoration: SpaceItemDecoration2
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(parent.inflateView(R.layout.cart_item_wish_list))
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean = item.type == 7

    override fun onBindViewHolder(
        item: CartListItem<Any>,
        i: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        (viewHolder as BaseViewHolder).bind(item)
    }


    private fun BaseViewHolder.bind(item: CartListItem<Any>) {
        // A null value returns early and leaves the views as they were bound before.
        if (item.value == null) return
        val tvTitle = getView<TextView>(R.id.tv_wish_list_title)
        val tvResultNum = getView<TextView>(R.id.tv_result_num)
        val recyclerView = getView<RecyclerView>(R.id.rv_wish_List)
        // Setup runs on the very first bind and on any RecyclerView without a decoration, so a
        // fresh holder gets spacing and a horizontal layout once, while rebinding the same view
        // skips it.
        if (!this@WishListDelegate::itemDecoration.isInitialized||recyclerView.itemDecorationCount==0) {
            itemDecoration = SpaceItemDecoration2(ResourceUtils.getDimensionPixelSize(R.dimen.dp_12))
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.layoutManager =
                WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        val data = item.value as MutableList<*>
        tvResultNum.text = ResourceUtils.getStringFormat(R.string.goods_items, data.size)
        if (item.isWishList()) {
            tvTitle.setText(R.string.text_wish_list)
            val wishList = data as MutableList<RecommandProductBean>
            // A new adapter is built on every bind, replacing the previous one on the view.
            val recommendRecentAdapter = RecommendRecentAdapter()
            recommendRecentAdapter.itemClickListener = callBack
            recommendRecentAdapter.setNewData(wishList)
            recyclerView.adapter = recommendRecentAdapter
        } else {
            tvTitle.setText(R.string.text_recent_history)
            val recentList = data as MutableList<HistoryBean>
            val recentAdapter = RecentViewAdapter()
            recentAdapter.itemClickListener = callBack
            recentAdapter.setNewData(recentList)
            recyclerView.adapter = recentAdapter
        }
    }
}
