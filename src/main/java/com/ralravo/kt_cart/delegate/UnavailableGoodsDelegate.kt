/*
 * Binds rows for cart goods that can no longer be bought: list items of type 4 with a CartGoods
 * value. convert derives a gift flag (manzengId > 0) and an exchange flag (non-empty intervalId).
 * These flags decide the tag text, which price and sold-out views show, and whether spider
 * off-sale tips appear. Clicks go out through the nullable CartActionListener: the image opens
 * details via onClick, the clear icon reports a removal through onGoodsQuantityChange, and
 * find-similar calls onGoodsRemove.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartActionListener
import app.display.AmountFormatter
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.CartGoods
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.utils.AppUtils
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.widget.RatioImageView
import com.ralravo.view.widget.SpiderGoodsTipsLayout
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import java.math.RoundingMode
import java.util.Arrays
import com.ralravo.utils.StringUtils
import crypto.curve25519.ItemProvider

/**
 * 购物车失效商品
 */
internal class UnavailableGoodsDelegate(
    private val context: Context,
    private val callBack: CartActionListener?,
) : ItemProvider<CartListItem<Any>>(), View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(
            ViewUtilsFacade.inflateView(
                parent,
                R.layout.cart_item_unavailable_goods
            )
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cdv_goods_image -> {
                // The tag is set at the end of convert; a missing one makes this cast throw.
                val goodsBean = view.getTag(R.id.recycler_view_item_id) as CartGoods
                callBack?.toGoodsDetail(view, goodsBean.goodsId,
                    goodsBean.goodsImg, null)
            }
        }
    }

    private fun isAppOnlyGoods(goodsBean: CartGoods?): Boolean {
        // True only for a non-null bean whose goodsActiveType equals "3"; it drives
        // iv_app_only_tag.
        return goodsBean != null && "3" == goodsBean.goodsActiveType
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 4
    }

    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // A null value returns early; a non-CartGoods value throws on the cast.
        val model = item.value ?: return
        val goods = model as CartGoods
        val holder = viewHolder as BaseViewHolder
        /**
         * 赠品
         */
        val isGift = goods.manzengId > 0

        /**
         * 交换tag
         */
        val isGoodsExchange = StringUtils.isNotEmpty(goods.intervalId)
        // The tag shows for gifts or exchanges, and the gift text wins when both hold.
        holder.setVisible(R.id.tv_tag, isGift || isGoodsExchange)
            .setText(
                R.id.tv_tag,
                if (isGift) R.string.manzeng_goods_tag_gift else R.string.text_goods_exchange
            )
          // isOnSale of 1 shows the out-of-stock text; any other value shows sold-out.
          if (goods.isOnSale == 1) {
            holder.setText(R.id.tv_sold_out, R.string.text_out_of_stock)
        } else {
            holder.setText(R.id.tv_sold_out, R.string.text_sold_out)
        }
/**
 * sku
 */

        val tvMsg =  holder.getView<TextView>(R.id.tv_cart_desc)
        if(TextUtils.isEmpty(goods.goodsAttr)){
            tvMsg.visibility = View.GONE
        }else {
            tvMsg.text = goods.goodsAttr
            tvMsg.visibility =  View.VISIBLE
        }

        holder.setText(R.id.tvCartGoodsTitle, goods.goodsName)
        holder.setVisible(R.id.iv_app_only_tag, isAppOnlyGoods(goods))
        val goodsPrice = holder.getView<CurrencyTextView>(R.id.tv_goods_price)
        val marketPrice = holder.getView<CurrencyTextView>(R.id.tv_market_price)
        // Gifts hide sold-out and find-similar and show the market price instead. Gift tips appear
        // only when showMsg is non-blank.
        holder.setVisible(R.id.tv_sold_out, !isGift)
            .setVisible(R.id.tv_find_similar, !isGift)
            .setVisible(R.id.tv_market_price, isGift)
            .setVisible(
                R.id.tv_gift_tips,
                isGift && NumberUtils.isNotBlank(goods.showMsg)
            )
        // Both branches set color and size, since reused holders keep earlier values. For a gift,
        // #diffAmount in showMsg is filled from replaceKeyMap.
        if (isGift) {
            goodsPrice.setText(R.string.text_free)
            goodsPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff4545
                )
            )
            goodsPrice.setTextSize(18F)

            marketPrice.prefix = ResourceUtils.getString(R.string.rrp_price_prefix)
            marketPrice.setPriceRounded(goods.shopPrice, RoundingMode.UP)
            marketPrice.refreshPrice()
            holder.setText(
                R.id.tv_gift_tips,
                AmountFormatter.replaceAmountPlaceholder(
                    goods.replaceKeyMap,
                    "#diffAmount",
                    goods.showMsg,
                    false
                )
            )
        } else {
            goodsPrice.setPriceRounded(goods.shopPrice, RoundingMode.UP)
            goodsPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_999999
                )
            )
            goodsPrice.setTextSize(16F)
        }

        val goodsImg = holder.getView<RatioImageView>(R.id.cdv_goods_image)
        goodsImg.setPlaceholderDrawable(
            AppUtils.getColorDrawable(
                context, holder.adapterPosition
            )
        )
        goodsImg.setImageUrl(goods.goodsImg)

        val imageView = holder.getView<ImageView>(R.id.img_clear)
        var drawable = imageView.drawable
        // mutate() keeps this tint from spreading to other views that share the drawable's state.
        drawable = drawable.mutate()
        drawable.setTint(ContextCompat.getColor(context, R.color.color_666666))
        // Passes the position captured at bind time.
        imageView.setOnClickListener { v -> removeCartGoods(goods, position) }
        holder.getView<View>(R.id.tv_find_similar)
            .setOnClickListener { callBack?.onGoodsRemove(goods) }

        val tipsLayout = holder.getView<SpiderGoodsTipsLayout>(R.id.spider_goods_tips)
        val spiderOffSaleTips = goods.spiderOffSaleTips
        // 非赠品且有下架提示和国家列表时显示
        val isSpiderGoods =
            !TextUtils.isEmpty(spiderOffSaleTips) && !TextUtils.isEmpty(goods.spiderCountryNames) && !isGift
        tipsLayout.visibility = if (isSpiderGoods) View.VISIBLE else View.GONE
        if (isSpiderGoods) {
            // The split does no trimming, so "US, FR" yields "US" and " FR".
            val countryNames =
                goods.spiderCountryNames.split(Regex(",")).toTypedArray()
            tipsLayout.setDescriptionAndCountries(spiderOffSaleTips, Arrays.asList(*countryNames))
        }
        goodsImg.setTag(R.id.recycler_view_item_id, goods)
        goodsImg.setOnClickListener(this)
    }

    /**
     * Reports cartId as a string, the bind-time position and the goods, with true as the last
     * argument.
     */
    private fun removeCartGoods(goods: CartGoods, position: Int) {
        //通知父视图要移除数据
        callBack?.onGoodsQuantityChange(
            goods.cartId.toString(),
            position,
            goods,
            true
        )
    }
}
