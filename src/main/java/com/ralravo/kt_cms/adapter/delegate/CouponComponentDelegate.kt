/*
 * Builds the coupon row for CMS items of type 114. Each menuList entry whose coupon_id has an
 * entry in CouponStatusCache becomes a big, medium or small coupon card, chosen by displayCount
 * and added to one list container. bindCouponView styles each freshly inflated card from the
 * coupon's couponReceive state and the card size; when the entry has an image, that image then
 * covers the drawn top area. Tapping a card calls claimCoupon, which re-reads the cache and, for a
 * claimable coupon, either passes the id to the receive listener or opens login. The whole row
 * hides while the cache reports no statuses.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ralravo.utils.StringUtils
import collections.isNotNullOrEmpty
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CouponStatusCache
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.CmsCoupon
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.kt_cms.bean.MenuListData
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.AppUtils
import com.fz.common.utils.ContextUtils
import com.fz.common.view.utils.ViewUtilsFacade
import com.fz.imageloader.widget.RatioImageView
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import app.video.VideoSelectionListener
import app.binding.CmsItemHomeBranchMultiBinding
import kotlin.math.roundToInt

/**
 * Keeps no per-row state: what a card shows comes from the bound item and CouponStatusCache, and
 * all rows share the constructor listeners.
 */
class CouponComponentDelegate(
    private val context: Context,
    private val onReceiveCouponListener: VideoSelectionListener,
    private val onComponentClickListener: CmsComponent2,
    private val screenWidth: Int
) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeBranchMultiBinding>() {

    companion object {}

    override fun layoutRes(): Int = R.layout.cms_item_home_branch_multi

    override fun viewBinding(): (View) -> CmsItemHomeBranchMultiBinding = CmsItemHomeBranchMultiBinding::bind

    /**
     * type is 1 for big, 2 for medium and 3 for small, as passed by the create functions.
     * coupon.couponReceive picks the state: 0 grab it, 1 claimed, 3 ended, 2 come later; any other value
     * leaves the inflated layout's styling unchanged.
     */
    fun bindCouponView(
        view: View,
        width: Int,
        height: Int,
        menuListData: MenuListData,
        coupon: CmsCoupon,
        type: Int
    ): View {
        // Views are looked up on each call because every card comes from a new inflation by one of
        // the create functions, so no earlier styling carries over.
        val rllCouponTop = view.findViewById<LinearLayout>(R.id.ll_coupon_bg)
        val tvDiscount = view.findViewById<TextView>(R.id.tvDiscount)
        val flGrabItBg = view.findViewById<FrameLayout>(R.id.fl_grab_it)
        val ivCouponBg = view.findViewById<RatioImageView>(R.id.iv_coupon_bg)
        val tvDiscount2 = view.findViewById<TextView>(R.id.tvDiscount2)
        val tvScope = view.findViewById<TextView>(R.id.tvScope)
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val ivGrabIt = view.findViewById<TextView>(R.id.ivGrabIt)
        val tvFreeShipping = view.findViewById<TextView>(R.id.tv_free_shipping)
        // State styling runs first; the image block further down can still override flGrabItBg's
        // background and hide tvFreeShipping.
        when (coupon.couponReceive) {
            // 可领取
            0 -> {
                // Only the big card uses a mipmap for the claimable top area; medium and small
                // cards use a drawable resource.
                rllCouponTop.setBackgroundResource(
                    if (type == 1) {
                        R.mipmap.cms_coupon_bg_left_big_available
                    } else {
                        R.drawable.cms_coupon_bg_available
                    }
                )
                // The small card's button gets a flat colour instead of the button image used by
                // big and medium cards; the same split repeats in every state.
                if (type == 3) {
                    ivGrabIt.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_FF4545))
                } else {
                    ivGrabIt.setBackgroundResource(R.mipmap.ic_grab_it_available)
                }
                flGrabItBg.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_FFF8F5))
                ivGrabIt.setTextColor(ContextUtils.getColor(view.context, R.color.white))
                ivGrabIt.setText(R.string.text_grab_it)
                ivGrabIt.setLines(1)
            }
            // 已领取
            1 -> {
                // Claimed, ended and come-later share the same grey styling and differ only in
                // label text, with come-later allowed two lines.
                if (type == 1) {
                    rllCouponTop.setBackgroundResource(R.mipmap.cms_coupon_bg_left_big_unavailable)
                } else {
                    rllCouponTop.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_cccccc))
                }
                if (type == 3) {
                    ivGrabIt.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_eeeeee))
                } else {
                    ivGrabIt.setBackgroundResource(R.mipmap.ic_grab_it_unavailable)
                }
                flGrabItBg.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_f7f7f7))
                ivGrabIt.setTextColor(ContextUtils.getColor(view.context, R.color.color_999999))
                ivGrabIt.setText(R.string.text_claimed)
                ivGrabIt.setLines(1)
                tvFreeShipping?.setTextColor(ContextUtils.getColor(view.context, R.color.color_999999))
            }
            // 惠完了
            3 -> {
                if (type == 1) {
                    rllCouponTop.setBackgroundResource(R.mipmap.cms_coupon_bg_left_big_unavailable)
                } else {
                    rllCouponTop.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_cccccc))
                }
                if (type == 3) {
                    ivGrabIt.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_eeeeee))
                } else {
                    ivGrabIt.setBackgroundResource(R.mipmap.ic_grab_it_unavailable)
                }
                flGrabItBg.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_f7f7f7))
                ivGrabIt.setTextColor(ContextUtils.getColor(view.context, R.color.color_999999))
                tvFreeShipping?.setTextColor(ContextUtils.getColor(view.context, R.color.color_999999))
                ivGrabIt.setText(R.string.text_ended)
                ivGrabIt.setLines(1)
            }
            // 稍后再来
            2 -> {
                if (type == 1) {
                    rllCouponTop.setBackgroundResource(R.mipmap.cms_coupon_bg_left_big_unavailable)
                } else {
                    rllCouponTop.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_cccccc))
                }
                if (type == 3) {
                    ivGrabIt.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_eeeeee))
                } else {
                    ivGrabIt.setBackgroundResource(R.mipmap.ic_grab_it_unavailable)
                }
                flGrabItBg.setBackgroundColor(ContextUtils.getColor(view.context, R.color.color_f7f7f7))
                ivGrabIt.setTextColor(ContextUtils.getColor(view.context, R.color.color_999999))
                tvFreeShipping?.setTextColor(ContextUtils.getColor(view.context, R.color.color_999999))
                ivGrabIt.setText(R.string.text_come_later)
                ivGrabIt.setLines(2)
            }
        }
        // Scope text is always prefixed with an asterisk, so useRange "all items" shows as "*all
        // items".
        tvScope.text = "*".plus(coupon.useRange)
        val smallText = coupon.freeShipping
        // Big cards fold free shipping into the time line, so startTime A, expTime B and
        // freeShipping C give "A-B (C)", and they join both discount parts in one view; smaller
        // cards keep these in separate views.
        if (type == 1) {
            tvTime.text = coupon.startTime.plus("-").plus(coupon.expTime)
                .plus(if (StringUtils.isNotEmpty(smallText)) " ($smallText)" else "")
            tvDiscount.text = coupon.preferentialFirst1.plus(coupon.preferentialFirst2)
        } else {
            // The bracketed text is set even when empty and then hidden, so an empty freeShipping
            // never shows "()".
            tvFreeShipping.text = "($smallText)"
            tvFreeShipping.isVisible = StringUtils.isNotEmpty(smallText)
            tvDiscount.text = coupon.preferentialFirst1
            tvDiscount2.text = coupon.preferentialFirst2
        }
        val imgUrl = menuListData.getImageUrl()
        // The placeholder index is fixed at 0 for every card, whatever its position.
        ivCouponBg.placeholderDrawable = AppUtils.getColorDrawable(
            MyApplication.getAppContext(),
            0
        )
        // A configured image replaces the drawn card. The top area goes invisible, keeping its
        // layout space, and the button backdrop turns transparent.
        if (StringUtils.isNotEmpty(imgUrl)) {
            flGrabItBg.setBackgroundColor(Color.TRANSPARENT)
            ivCouponBg.isVisible = true
            rllCouponTop.isInvisible = true
            ivCouponBg.setImageUrl(imgUrl)
            tvFreeShipping?.isGone = true
        } else {
            // Without an image, the styled top area stays visible and the image view is removed
            // from layout.
            ivCouponBg.isGone = true
            rllCouponTop.isVisible = true
        }
        return view
    }

    /**
     * The three create functions differ only in the inflated layout and the size code passed to
     * bindCouponView.
     */
    fun createBigCouponView(
        parent: ViewGroup,
        width: Int,
        height: Int,
        item: MenuListData,
        coupon: CmsCoupon
    ): View {
        val view: View =
            ViewUtilsFacade.inflateView(parent, R.layout.cms_item_coupon_big)
        return bindCouponView(view, width, height, item, coupon, 1)
    }

    fun createMediumCouponView(
        parent: ViewGroup,
        width: Int,
        height: Int,
        item: MenuListData,
        coupon: CmsCoupon
    ): View {
        val view: View =
            ViewUtilsFacade.inflateView(parent, R.layout.cms_item_coupon_medium)
        return bindCouponView(view, width, height, item, coupon, 2)
    }

    fun createSmallCouponView(
        parent: ViewGroup,
        width: Int,
        height: Int,
        item: MenuListData,
        coupon: CmsCoupon
    ): View {
        val view: View =
            ViewUtilsFacade.inflateView(parent, R.layout.cms_item_coupon_small)
        return bindCouponView(view, width, height, item, coupon, 3)
    }

    /**
     * Empty ids and "0" count as no coupon; this also covers the empty string that onBind
     * substitutes for a null coupon_id.
     */
    fun claimCoupon(couponId: String, index: Int) {
        if (couponId.isEmpty() || "0" == couponId) return
        // Status is read from the cache at tap time rather than from the coupon the card was built
        // with, so the newest cached state decides. A missing entry or any state but 0 makes the
        // tap do nothing.
        CouponStatusCache.load(couponId)?.let {
            if (it.couponReceive == 0) {
                if (UserManager.getInstance().isLogin()) {
                    // The listener gets the row's adapter position, not the card's index within
                    // the row.
                    onReceiveCouponListener.onVideoSelected(couponId, index)
                } else {
                    context.startActivity(
                        Intent(
                            context,
                            LoginAndRegisterActivity::class.java
                        )
                    )
                }
            }
        }
    }

    override fun isForItem(item: CmsAdapterBean<*>): Boolean =
        item.type == 114

    override fun onBind(item: CmsAdapterBean<*>, i: Int, binding: CmsItemHomeBranchMultiBinding) {
        /**
         * 优惠券列表不为空时才显示component
         */
        if (CouponStatusCache.getStatusCount() == 0) {
            binding.root.isGone = true
            return
        } else binding.root.isVisible = true
        // Clearing first matters because a recycled row would otherwise keep the cards from its
        // previous bind and append new ones after them.
        binding.llBannerList.removeAllViews()
        val menuData = item.value as MenuData
        val menuListData = menuData.menuList
        if (menuListData.isNotNullOrEmpty()) {
            // displayCount picks the card size: 1 gives big, 2 gives medium and anything else
            // gives small.
            val number = menuData.displayCount.toInt()
            //间隔为4
            val marginRight = ContextUtils.getDimensionPixelOffset(context, R.dimen._4sdp)
            //左右padding为8
            val paddingLeftRight = ContextUtils.getDimensionPixelOffset(context, R.dimen._8sdp)

            // roundToInt on number converted to Float gives number back, so this is integer
            // division of the width left after number + 1 paddings: screenWidth 1080, padding 16
            // and number 3 give (1080 - 64) / 3 = 338 px.
            val width = (screenWidth - paddingLeftRight * (number + 1)) / number.toFloat().roundToInt()
            // With heightRatio 0.5, that 338 px width gives a height of 169 px; only the width is
            // written into the card's layout params below.
            val height = (width * menuData.heightRatio).roundToInt()
            for (menuListDatum in menuListData!!) {
                // 没有该优惠券的数据时跳过
                CouponStatusCache.load(menuListDatum.coupon_id)?.let {
                    val v = when (number) {
                        1 -> createBigCouponView(
                            binding.llBannerList,
                            width,
                            height,
                            menuListDatum,
                            it
                        )

                        2 -> createMediumCouponView(
                            binding.llBannerList,
                            width,
                            height,
                            menuListDatum,
                            it
                        )

                        else -> createSmallCouponView(
                            binding.llBannerList,
                            width,
                            height,
                            menuListDatum,
                            it
                        )
                    }
                    v.setOnClickListener {
                        // A null coupon_id becomes an empty string, which claimCoupon rejects.
                        claimCoupon(menuListDatum.coupon_id ?: "", i)
                    }
                    // These margins apply to the list container, not the card, and the same value
                    // is set again for every card.
                    ViewUtilsFacade.setMarginEnd(binding.llBannerList, marginRight)
                    ViewUtilsFacade.setMarginStart(binding.llBannerList, marginRight)
                    // Each card gets the computed width and an end margin of the 4sdp gap, and
                    // cards are added in menuList order.
                    val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.width = width
                    layoutParams.marginEnd = marginRight
                    binding.llBannerList.addView(v)
                }
            }
        }
    }
}
