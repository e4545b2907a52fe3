/*
 * Binds the carousel banner row of a CMS list. Items of type 103 carry a MenuData whose menuList
 * feeds a CarouselBannerViewPager2Adapter inside an auto-scrolling view pager with a page
 * indicator. onBind sizes the pager from the screen width, the component padding and heightRatio,
 * and gives the same height and width to the adapter. It then starts or stops automatic paging
 * depending on how many items there are. An empty or null list hides the whole row instead.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import collections.isNotNullOrEmpty
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.adapter.CarouselBannerViewPager2Adapter
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.utils.AppUtils
import com.valvato.app.ralravo.R
import app.binding.CmsItemHomeAdvertisingBinding
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate

/**
 * Constructor values are fixed for the delegate's life, so every banner row it binds shares one
 * screenWidth, one lifecycle and one click listener.
 */
class CarouselBannerDelegate(
    private val context: Context,
    private val onComponentClickListener: CmsComponent2,
    private val lifecycle: Lifecycle,
    private val screenWidth: Int
) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeAdvertisingBinding>() {
    override fun layoutRes(): Int = R.layout.cms_item_home_advertising

    override fun viewBinding(): (View) -> CmsItemHomeAdvertisingBinding = CmsItemHomeAdvertisingBinding::bind

    override fun isForItem(item: CmsAdapterBean<*>): Boolean =
        item.type == 103

    override fun onBind(item: CmsAdapterBean<*>, i: Int, binding: CmsItemHomeAdvertisingBinding) {
        // The cast throws ClassCastException if a type-103 item carries anything but MenuData,
        // since isForItem checks only the type.
        val menuData = item.value as MenuData
        // The pager is registered as a lifecycle observer on every bind, before the empty-list
        // check.
        lifecycle.addObserver(binding.autoScrollLoopViewPager)
        val menuListData = menuData.menuList
        if (menuListData.isNotNullOrEmpty()) {
            val availableWidth = CmsViewBase.availableWidth(
                screenWidth, menuData.paddingLeft, menuData.paddingRight
            )
            // Height follows the padded width, not screenWidth: with availableWidth 1000 and
            // heightRatio 0.4 the banner is 400 px, and toInt drops any fraction.
            val bannerHeight = (availableWidth * menuData.heightRatio).toInt()
            CmsViewBase.setBackgroundColorHex(binding.root, menuData.backgroundColor ?: "")
            CmsViewBase.setPadding(binding.root, menuData.paddingLeft, menuData.paddingTop, menuData.paddingRight, menuData.paddingBottom)
            binding.autoScrollLoopViewPager.layoutParams = RelativeLayout.LayoutParams(screenWidth, bannerHeight)
            binding.indicator.visibility = View.VISIBLE
            binding.autoScrollLoopViewPager.isVisible = true
            binding.rootLayout.visibility = View.VISIBLE
            val carouselBannerViewPager2Adapter = CarouselBannerViewPager2Adapter(
                context, onComponentClickListener, menuData, menuListData
            )
            carouselBannerViewPager2Adapter.setImageHeight(bannerHeight)
            carouselBannerViewPager2Adapter.setImageWidth(screenWidth)
            // The adapter position i is passed in to pick the placeholder drawable, so the row's
            // placeholder depends on where it sits in the list.
            carouselBannerViewPager2Adapter.setPlaceholder(
                AppUtils.getColorDrawable(MyApplication.getAppContext(), i))
            binding.autoScrollLoopViewPager.adapter = carouselBannerViewPager2Adapter
            binding.indicator.setViewPager(binding.autoScrollLoopViewPager)
            // The !! relies on the non-empty check above. A single banner gets no indicator and no
            // auto paging; two or more page automatically with an interval argument of 3000.
            if (menuListData!!.size < 2) {
                binding.indicator.visibility = View.GONE
                binding.autoScrollLoopViewPager.stopTurning()
            } else {
                binding.indicator.visibility = View.VISIBLE
                binding.autoScrollLoopViewPager.setAutoTurning(3000)
                binding.autoScrollLoopViewPager.startTurning()
            }
        } else {
            // Paging is stopped here because a recycled view may still be turning pages from an
            // earlier bind that had a longer list.
            binding.autoScrollLoopViewPager.stopTurning()
            binding.rootLayout.visibility = View.GONE
        }
    }
}
