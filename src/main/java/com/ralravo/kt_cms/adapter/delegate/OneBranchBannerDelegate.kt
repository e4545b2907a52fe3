/*
 * Binds CMS items of type -105, a banner with exactly one menu entry, to a single clickable image
 * with an optional countdown. onBind pads and colours the root and sizes the image with the same
 * spacing-and-span arithmetic used for multi-entry banners. It then sends clicks on the whole root
 * to CmsComponent2.onItemClick, sets up the timer from that entry, and loads the image at the
 * computed size last.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralravo.MyApplication
import com.ralravo.databinding.CmsItemHomeOneBranchBinding
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.utils.AppUtils
import com.ralravo.view.widget.ThrottledClickListener
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import countdown.CountdownConfig
import kotlin.math.roundToInt

/**
 * one-branch Banner
 */
class OneBranchBannerDelegate constructor(
    private val context: Context,
    private val onComponentClickListener: CmsComponent2,
    private val screenWidth: Int
) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeOneBranchBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean {
        return item.type == -105
    }

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeOneBranchBinding) {
        val menuData = item.value as MenuData
        val menuList = menuData.menuList
        // A list that is null or holds anything other than exactly one entry binds nothing. The
        // menuList[0] access below relies on this check.
        if (menuList == null || menuList.size != 1) return
        val menuItemData = menuList[0]

        CmsViewBase.setPadding(binding.root, menuData.paddingLeft, menuData.paddingTop, menuData.paddingRight, menuData.paddingBottom)
        CmsViewBase.setBackgroundColorHex(binding.root, menuData.backgroundColor ?: "")

        val spanCount = menuData.spanCount

        // The width is the available width minus spanCount-1 gaps, divided by spanCount. With
        // spanCount 1, no gap is subtracted and the image takes the whole available width.
        val itemSpace = dpToPx(context, menuData.itemSpacing)
        var itemWidth = (
            CmsViewBase.availableWidth(
                screenWidth,
                menuData.paddingLeft,
                menuData.paddingRight
            ) - itemSpace * (spanCount - 1)
        ).roundToInt()
        itemWidth = (itemWidth / spanCount).roundToInt()
        val itemHeight = (itemWidth * menuData.heightRatio).roundToInt()

        // The whole root is the click target. The handler passes the component, its single entry
        // and the bind position to onItemClick.
        binding.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onSafeClick(view: View) {
                onComponentClickListener.onItemClick(view, menuData, menuItemData, position)
            }
        })
        (binding.imageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = itemWidth
            height = itemHeight
            marginEnd = itemSpace
        }

        // Visibility is set on every bind so a recycled view does not keep another item's timer.
        // Text sizes scale with the image through calcFontSize, and labels are 1.5 times the value
        // size.
        binding.cvCountdownTimer.visibility = if (menuItemData.isCountdownEnabled) View.VISIBLE else View.GONE
        if (menuItemData.isCountdownEnabled) {
            val countdownSize = CmsUtils.calcFontSize(itemWidth.toFloat(), itemHeight.toFloat())
            val config = CountdownConfig.Builder().apply {
                setLabelTextSize(countdownSize * 1.5f)
                setValueTextSize(countdownSize)
                setEndTime(menuItemData.endTime)
            }.build()

            binding.cvCountdownTimer.setConfig(config)
            CmsViewBase.setPadding(
                binding.cvCountdownTimer,
                menuItemData.paddingLeft,
                menuItemData.paddingTop,
                menuItemData.paddingRight,
                menuItemData.paddingBottom
            )
            CmsUtils.setGravity(binding.cvCountdownTimer, menuItemData.gravity)

            binding.cvCountdownTimer.start()
        }

        // The placeholder drawable depends on the position. The image is requested at the computed
        // width and height.
        binding.imageView.placeholderDrawable = AppUtils.getColorDrawable(MyApplication.getAppContext(), position)
        binding.imageView.loadImage(menuItemData.imageUrl, itemWidth, itemHeight)
    }

    override fun layoutRes(): Int {
        return R.layout.cms_item_home_one_branch
    }

    override fun viewBinding(): (View) -> CmsItemHomeOneBranchBinding {
        return CmsItemHomeOneBranchBinding::bind
    }

}
