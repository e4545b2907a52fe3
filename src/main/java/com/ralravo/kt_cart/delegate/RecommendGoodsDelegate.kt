/*
 * Binds recommended-product cells for list items of type 12 whose value is a RecommandProductBean.
 * Cell size is computed once in init from the screen width and applied to each image in convert.
 * The image and the add-to-cart icon both carry the product as their tag and share one throttled
 * listener. That listener routes by view id to the CartActionListener and, for the image, also
 * sends an analytics event.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvents
import app.cart.CartActionListener
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.RecommandProductBean
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.utils.AppUtils
import com.ralravo.utils.ScreenUtils
import com.ralravo.view.widget.RatioImageView
import com.ralravo.view.widget.ThrottledClickListener
import app.util2.DensityUtils
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import crypto.curve25519.ItemProvider
import kotlin.math.roundToInt

/**
 * 购物车推荐商品
 */
internal class RecommendGoodsDelegate(
    private val context: Context,
    val callBack: CartActionListener?,
) : ItemProvider<CartListItem<Any>>() {
    /**
     * Set once at construction; later changes to the screen width do not resize cells.
     */
    private val screenWidth: Int
    private val spacing: Int
    private var itemWidth: Int
    private var itemHeight: Int

    init {
        screenWidth = ScreenUtils.getScreenWidth()
        spacing = DensityUtils.dpToPx(context, 6)
        // Three columns with four gaps. On a 1080px screen where 6dp is 18px, itemWidth = (1080 -
        // 72) / 3 = 336 and itemHeight = round(336 * 4 / 3) = 448, a 3:4 image.
        itemWidth = (screenWidth - spacing * 4) / 3
        itemHeight = (itemWidth * 4.0F / 3.0F).roundToInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(
            ViewUtilsFacade.inflateView(
                parent,
                R.layout.cart_item_recommnd_goods
            )
        )
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 12
    }

    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val baseViewHolder = viewHolder as BaseViewHolder
        val value = item.value
        // Values of other types leave the holder as it was last bound.
        if (value is RecommandProductBean) {
            val goods = value
            /**
             * 商品
             */
            val ratioImageView = baseViewHolder.getView<RatioImageView>(R.id.ivCartGoodsImg)
            // The placeholder color varies with the adapter position.
            ratioImageView.setPlaceholderDrawable(
                AppUtils.getColorDrawable(
                    ratioImageView.context,
                    baseViewHolder.bindingAdapterPosition
                )
            )
            ratioImageView.setUrl(goods.goodsImage)
            val layoutParams = ratioImageView.layoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            ratioImageView.tag = goods
            ratioImageView.setOnClickListener(itemClickListener)

            /**
             * 商品价格
             */
            val goodsPrice = baseViewHolder.getView<CurrencyTextView>(R.id.tvCartGoodsPrice)
            goodsPrice.setCurrency(goods.shopPrice)


            /**
             * 加购
             */
            val ivCart = baseViewHolder.getView<ImageView>(R.id.iv_cart)
            ivCart.setTag(goods)
            ivCart.setOnClickListener(itemClickListener)
        }
    }

    /**
     * Initialized during construction, like the init block, so it exists before any convert call.
     */
    private val itemClickListener: ThrottledClickListener =
        object : ThrottledClickListener() {
            override fun onSafeClick(v: View) {
                // Both listened views get the bean as their tag in convert, so this cast holds for
                // them.
                val goodsBean = v.getTag() as RecommandProductBean
                val id = v.id
                if (id == R.id.ivCartGoodsImg) {
                    if (callBack != null) {
                        // An image tap sends the analytics event even when callBack is null. The
                        // cart icon only calls onCouponApplied, with null and the goods id.
                        callBack.toGoodsDetail(v, goodsBean.goodsId, goodsBean.goodsImg, "recommend_cartpage")
                    }
                    AnalyticsEvents.sendObjectEvent("recommend_cartpage", null, goodsBean)
                } else if (id == R.id.iv_cart) {
                    if (callBack != null) {
                        callBack.onCouponApplied(null, goodsBean.goodsId)
                    }
                }
            }
        }
}
