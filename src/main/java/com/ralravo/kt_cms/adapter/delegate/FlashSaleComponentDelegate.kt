/*
 * Binds a CMS list item of type 111 to a flash-sale row: a title, a horizontal product list and an
 * optional countdown timer, all styled from the item's MenuData. onBind styles the title and root,
 * builds a new FlashSaleProductAdapter with a computed item width, and takes the countdown
 * settings from the first entry of the same menu list that the product list shows.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.databinding.CmsItemHomeFlashSaleBinding
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.adapter.FlashSaleProductAdapter
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.kt_cms.bean.MenuListData
import com.ralravo.layoutmanager.CustomLinearLayoutManager
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import countdown.CountdownConfig
import kotlin.math.roundToInt

/**
 * FlashSale Module: FlashSale delegate
 */
class FlashSaleComponentDelegate constructor(
    private val context: Context,
    private val onComponentClickListener: CmsComponent2,
    private val screenWidth: Int
) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeFlashSaleBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean {
        return item.type == 111
    }

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeFlashSaleBinding) {
        // The cast throws ClassCastException if a type-111 item holds something other than
        // MenuData. getOrNull means a null or empty list just turns the countdown off.
        val menuData = item.value as MenuData
        val menuList = menuData.menuList
        val countdownData = menuList?.getOrNull(0)

        binding.tvFlashSaleTitle.text = menuData.title
        CmsViewBase.setTextColorHex(binding.tvFlashSaleTitle, menuData.textColor)
        CmsViewBase.setTextSizeDefault(binding.tvFlashSaleTitle, menuData.textSize)
        CmsViewBase.setBackgroundColorHex(binding.root, menuData.backgroundColor ?: "")
        // The root gets only the vertical padding and the title only the horizontal padding. The
        // horizontal values also go to the adapter as paddingStart and paddingEnd, not to the list
        // view.
        CmsViewBase.setPadding(
            binding.root,
            0,
            menuData.paddingTop,
            0,
            menuData.paddingBottom
        )
        CmsViewBase.setPadding(binding.tvFlashSaleTitle, menuData.paddingLeft, 0, menuData.paddingRight, 0)

        // Each product is as wide as availableWidth's result for the side padding divided by
        // spanCount, rounded. For example, 1000 px and spanCount 4 give 250 px.
        val spanCount = menuData.spanCount
        // calc item width
        val itemWidth = (
            CmsViewBase.availableWidth(
                screenWidth,
                menuData.paddingLeft,
                menuData.paddingRight
            ) / spanCount
        ).roundToInt()

        val adapter = FlashSaleProductAdapter<MenuListData>(
            onComponentClickListener,
            menuData,
            itemWidth,
            paddingStart = menuData.paddingLeft,
            paddingEnd = menuData.paddingRight,
            scalingRatio = menuData.heightRatio
        )
        // A new adapter and layout manager are set on every bind. Nested scrolling is off for this
        // horizontal list.
        binding.productList.isNestedScrollingEnabled = false
        binding.productList.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        adapter.setItems(menuList)
        binding.productList.adapter = adapter

        // Visibility is set in both branches because bound views are recycled and may still show
        // an earlier timer. start() runs only after the end time, padding and gravity are applied.
        if (countdownData != null && countdownData.isCountdownEnabled) {
            binding.cvCountdownTimer.visibility = View.VISIBLE
            val config = CountdownConfig.Builder().apply {
                setEndTime(countdownData.endTime)
            }.build()
            binding.cvCountdownTimer.setConfig(config)
            CmsViewBase.setPadding(
                binding.cvCountdownTimer,
                countdownData.paddingLeft,
                countdownData.paddingTop,
                countdownData.paddingRight,
                countdownData.paddingBottom
            )

            CmsUtils.setGravity(binding.cvCountdownTimer, countdownData.gravity)

            binding.cvCountdownTimer.start()
        } else {
            binding.cvCountdownTimer.visibility = View.GONE
        }
    }

    override fun layoutRes(): Int {
        return R.layout.cms_item_home_flash_sale
    }

    override fun viewBinding(): (View) -> CmsItemHomeFlashSaleBinding {
        return CmsItemHomeFlashSaleBinding::bind
    }

}
