/*
 * Binds the cart header row for list items of type 0, whose value is a
 * UsableGoodsBean.ActiveInfoBean. convert renders cartTips as HTML and can swap a placeholder
 * suffix for a coupon image and a clickable help icon. It also sets up the arrow and the total
 * discount, and picks a leading icon from manzengScene. The bean is stored as a tag on the row and
 * arrow under R.id.recycler_view_item_id, and openDeepLink reads that tag back, so clicks work
 * only after convert has bound the row.
 */
package com.ralravo.kt_cart.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.view.widget.RichTextView.CenteredImageSpan
import app.text.ClickableImageSpan
import app.text.LinkTouchMovementMethod
import cart.items.CartListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.UsableGoodsBean
import com.ralravo.bean.product.BannerBean
import com.ralravo.deeplink.DeepLinkLauncher
import com.ralravo.enums.BannerType
import com.ralravo.module.wiget.CurrencyTextView
import com.ralravo.remote.model.ExchangeRateManager
import app.util2.DensityUtils
import com.ralravo.util.TextColorSpan as MessageCountEvent
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.TextFormatUtils
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import com.ralravo.utils.StringUtils
import crypto.curve25519.ItemProvider
import java.math.RoundingMode

/**
 * 购物车头部title
 */
internal class CartTitleDelegate(private val context: Context) :
    ItemProvider<CartListItem<Any>>(), View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseViewHolder(ViewUtilsFacade.inflateView(parent, R.layout.cart_item_head_title))
    }

    /**
     * The row and the arrow share this listener, and both resolve the bean through the tag set in
     * convert; other ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_go_next, R.id.rl_tile_root -> openDeepLink(view)
        }
    }

    override fun isForViewType(item: CartListItem<Any>): Boolean {
        return item.type == 0
    }

    /**
     * True only when the bean exists and couponDisableTip is non-null and non-empty; the same flag
     * decides both the placeholder suffix and the icon spans, so they stay in step.
     */
    private fun hasCouponDisableTip(activityInfoBean: UsableGoodsBean.ActiveInfoBean?): Boolean {
        val couponDisableTip = activityInfoBean?.couponDisableTip
        return couponDisableTip != null && StringUtils.isNotEmpty(couponDisableTip)
    }

    override fun convert(
        item: CartListItem<Any>,
        position: Int,
        helper: RecyclerView.ViewHolder,
    ) {
        val baseViewHolder = helper as BaseViewHolder
        // A null value leaves the holder untouched; a non-null value of another type throws
        // ClassCastException on the cast below.
        val model = item.value ?: return
        val activeInfoBean = model as UsableGoodsBean.ActiveInfoBean
        val tv_cart_title = baseViewHolder.getView<TextView>(R.id.tv_cart_title)

        // The arrow, click listeners and discount are bound only inside this branch, when cartTips
        // is non-empty.
        if (StringUtils.isNotEmpty(activeInfoBean.cartTips)) {
            val tips = TextFormatUtils.formatPricesInText(activeInfoBean.cartTips)
            val hasCouponDisableTip = hasCouponDisableTip(activeInfoBean)
            // 有不可用优惠券提示时，标题后追加占位字符，稍后替换为图标
            val couponTipContent = " i j\u200b"
            val title =
                if (hasCouponDisableTip) tips + couponTipContent else tips
            // MessageCountEvent is passed as the tag handler of Html.fromHtml, built from the
            // title's current text colors.
            tv_cart_title.text = Html.fromHtml(
                title, null, MessageCountEvent(
                    context, tv_cart_title.textColors
                )
            )

            val iv_go_next = baseViewHolder.getView<ImageView>(R.id.iv_go_next)
            iv_go_next.setImageResource(R.mipmap.car_right_arrow_red)

            // The arrow shows only for a valid url that is not "0" (in any case) together with a
            // non-zero actionType; only then is the bean tag set on it.
            if (TextFormatUtils.isValidString(activeInfoBean.url) && !"0".equals(
                    activeInfoBean.url, ignoreCase = true
                ) && activeInfoBean.actionType != 0
            ) {
                iv_go_next.visibility = View.VISIBLE
                iv_go_next.setTag(R.id.recycler_view_item_id, activeInfoBean)
            } else {
                iv_go_next.visibility = View.GONE
            }

            // The row gets the tag and listener unconditionally, so tapping it reaches
            // openDeepLink even when the arrow is hidden.
            val rl_tile_root = baseViewHolder.getView<RelativeLayout>(R.id.rl_tile_root)
            rl_tile_root.setTag(R.id.recycler_view_item_id, activeInfoBean)
            rl_tile_root.setOnClickListener(this)
            iv_go_next.setOnClickListener(this)

            /**
             * 添加"i"图标的点击事件
             */
            if (hasCouponDisableTip) {
                val textSpannable = tv_cart_title.text
                val spannableString = SpannableString(textSpannable)
                // The suffix is five characters. If the rendered text is 25 long, start = 25 - 5 +
                // 1 = 21, the "i", and end = 22. start + 2 = 23 is the "j", so the coupon image
                // covers "i" and the clickable help icon covers "j". This assumes the suffix ends
                // the Html.fromHtml result unchanged.
                val start = textSpannable.length - couponTipContent.length + 1
                val end = start + 1
                val leftDrawable =
                    ContextCompat.getDrawable(context, R.mipmap.ic_cart_coupon_unused)
                val couponIcon =
                    ContextCompat.getDrawable(context, R.mipmap.ic_common_help_gray)
                val iconWidth = DensityUtils.dpToPx(context, 22)
                val textIconWidth = DensityUtils.dpToPx(context, 16)
                // Both drawables are force-unwrapped, so a missing resource throws here.
                leftDrawable!!.setBounds(0, 0, iconWidth, iconWidth)
                couponIcon!!.setBounds(0, 0, textIconWidth, textIconWidth)
                val couponCenteredImageSpan = CenteredImageSpan(leftDrawable)
                spannableString.setSpan(couponCenteredImageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val couponTipClickSpan = CouponTipClickSpan(couponIcon, activeInfoBean)
                spannableString.setSpan(couponTipClickSpan, start + 2, end + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_cart_title.text = spannableString
                // The movement method lets the title deliver taps to the clickable span.
                tv_cart_title.movementMethod = LinkTouchMovementMethod.getInstance()
            }
            /**
             * 总活动优惠不为空的时候显示
             */
            val totalDiscount = activeInfoBean.totalDiscount
            val tvSavePrice = baseViewHolder.getView<CurrencyTextView>(R.id.tv_save_price)
            // Hidden when totalDiscount is empty or exactly "0". Otherwise it is formatted
            // rounding down and prefixed with a minus sign.
            if (StringUtils.isNotEmpty(totalDiscount) && "0" != totalDiscount) {
                tvSavePrice.text = "-" + ExchangeRateManager.getInstance()
                    .formatAmountString(totalDiscount, RoundingMode.FLOOR)
                tvSavePrice.visibility = View.VISIBLE
            } else {
                tvSavePrice.visibility = View.GONE
            }
        }

        /**
         * 不同活动类型使用不同的图标
         */
        if (TextFormatUtils.isValidString(activeInfoBean.cartTips)) {
            // A manzengScene of 0 picks the gift icon and any positive value the new-in icon. A
            // negative value falls through to a case-insensitive "My Products" match, and anything
            // else gets the red discount icon.
            val manzengScene = activeInfoBean.manzengScene
            var drawable = if (manzengScene >= 0) {
                ResourceUtils.getDrawable(
                    if (manzengScene == 0) R.mipmap.ic_cart_gift else R.mipmap.ic_cart_newin
                )
            } else if ("My Products".equals(activeInfoBean.cartTips, true)) {
                ResourceUtils.getDrawable(R.mipmap.icon_cart_item_title)
            } else {
                //优惠活动图标
                ResourceUtils.getDrawable(R.mipmap.icon_discount_red)
            }

            if (drawable != null) {
                tv_cart_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                tv_cart_title.compoundDrawablePadding =
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp_4)
            }
        }
    }

    /**
     * 展示tips
     */
    private fun showMessageDialog(charSequence: CharSequence) {
        AlertDialog.Builder(context).setMessage(charSequence)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
            .show()
    }

    /**
     * Each bind creates a new span holding the bean whose couponDisableTip the dialog shows.
     */
    private inner class CouponTipClickSpan(
        icon: Drawable,
        private val bean: UsableGoodsBean.ActiveInfoBean,
    ) : ClickableImageSpan(icon) {
        override fun onClick(widget: View) {
            //单击 i 查看不可用优惠券的说明
            showMessageDialog(bean.couponDisableTip)
        }
    }

    /**
     * Copies name, url and actionType into a new BannerBean and launches it as a cart banner at
     * index 0, but only when url is non-empty and not "0"; actionType is not checked here. A
     * missing or mismatched tag throws inside the try and is only printed.
     */
    fun openDeepLink(view: View) {
        try {
            val headerBean =
                view.getTag(R.id.recycler_view_item_id) as UsableGoodsBean.ActiveInfoBean
            val bannerBean: BannerBean
            // 判断url，跳转相应路由
            if (StringUtils.isNotEmpty(headerBean.url) && "0" != headerBean.url) {
                bannerBean = BannerBean()
                bannerBean.name = headerBean.name
                bannerBean.url = headerBean.url
                bannerBean.actionType = headerBean.actionType

                val cartBannerType = BannerType.cartBanner
                DeepLinkLauncher.launchBanner(view.context, cartBannerType, 0, bannerBean)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
