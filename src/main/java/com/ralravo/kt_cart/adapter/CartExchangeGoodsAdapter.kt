/*
 * Binds a two-type list for exchange goods. Type 0 rows show one GoodsBean: its image, name, shop
 * price and styled market price, and an add icon. Type 1 rows use a fixed layout with no binding.
 * Each goods row is resized to a shared width. The add icon picks its enabled or disabled image
 * from selectState, which callers set from outside.
 */
package com.ralravo.kt_cart.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.product.AdapterBean
import com.ralravo.kt_beans.GoodsBean
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.utils.AppUtils
import com.ralravo.utils.ScreenUtils
import com.fz.imageloader.widget.RatioImageView
import com.valvato.app.ralravo.R

class CartExchangeGoodsAdapter(data: MutableList<AdapterBean<Any>>) :
    BaseMultiItemQuickAdapter<AdapterBean<Any>, BaseViewHolder>(data) {

    /**
     * Only the value 1 shows the active add icon. Every other value shows the disabled one.
     */
    private var selectState = 0
    /**
     * Computed once, at 56% of the screen width. For example, 1080 px gives 604.8, which is then
     * truncated to 604.
     */
    private val itemWith by lazy {
        ScreenUtils.getScreenWidth() * 0.56
    }

    init {
        addItemType(0, R.layout.cart_item_exchange_goods_layout)
        addItemType(1, R.layout.cart_item_exchange_more)
        // Taps on the add icon and on the more area reach the adapter's child click listener.
        addChildClickViewIds(R.id.iv_add, R.id.fl_more)
    }

    override fun convert(holder: BaseViewHolder, item: AdapterBean<Any>) {
        val value = item.value
        if (item.type == 0) {
            // A type 0 item must carry a GoodsBean, or this cast throws.
            val bean = value as GoodsBean
            applyItemWidth(holder.itemView)
            // Uses the row's adapter position to choose the placeholder color shown when the image
            // fails to load.
            holder.getView<RatioImageView>(R.id.iv_img)
                .setErrorDrawable(
                    AppUtils.getColorDrawable(
                        context,
                        holder.bindingAdapterPosition
                    )
                )
            holder.getView<RatioImageView>(R.id.iv_img).setImageUrl(bean.goodsImg)
            holder.setText(R.id.tv_name, bean.goodsTitle)
            holder.getView<CurrencyTextView>(R.id.tv_shop_price).setCurrency(bean.shopPrice)
            holder.getView<CurrencyTextView>(R.id.tv_market_price).setCurrency(bean.marketPrice)
            holder.getView<CurrencyTextView>(R.id.tv_market_price).applyMarketPriceStyle()
            when (selectState) {
                1 -> {
                    holder.setBackgroundResource(
                        R.id.iv_add,
                        R.mipmap.ic_cart_exchange_goods_add
                    )
                }
                else -> {
                    holder.setBackgroundResource(
                        R.id.iv_add,
                        R.mipmap.ic_cart_exchange_goods_add_disable
                    )
                }
            }
        }
    }

    fun getItemWidth() = itemWith

    /**
     * Only stores the value. Rows already on screen show it the next time they are bound.
     */
    fun setSelectState(i: Int) {
        selectState = i
    }

    /**
     * A view without layout params is left unsized.
     */
    fun applyItemWidth(v: View) {
        val layoutParams = v.layoutParams
        if (layoutParams != null) {
            layoutParams.width = getItemWidth().toInt()
        }
        v.layoutParams = layoutParams
    }

}
