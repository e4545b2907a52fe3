/*
 * Binds a horizontally scrolling banner row. A fresh SlideBannerAdapter and layout manager are
 * built on each bind, with item widths taken from the screen width, both sets of paddings and
 * displayCount. dataType then decides the content: "3" shows llOperating and leaves the list
 * empty, "4" uses goodsList with a shimmer while it is empty, and any other value uses menuList.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import collections.isNotNullOrEmpty
import com.ralravo.kt_cms.CmsComponent
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.adapter.SlideBannerAdapter
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.layoutmanager.CustomLinearLayoutManager
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import kotlin.math.roundToInt
import app.binding.CmsItemHomeSlideBannerBinding

class SlideBannerDelegate(val context: Context, val onComponentClickListener: CmsComponent2, val screenWidth: Int) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeSlideBannerBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean = item.type == 102

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeSlideBannerBinding) {
        val data = item.value as MenuData
        val attr = data.attribute
        val horizontalPadding = (attr?.padding_left ?: 0)
        val isStockVolume = data.dataType == "3"
        val isCustomData = data.dataType == "4"
        // llOperating is updated before the validity check, so it changes even when the item is
        // invalid.
        binding.llOperating.visibility = if (isStockVolume) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // An invalid item returns here, so a recycled view keeps whatever padding, adapter and
        // background it had before.
        if (!data.isValid) {
            return
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        CmsViewBase.setPadding(binding.root, 0, data.paddingTop, 0, data.paddingBottom)
        // availableWidth is applied first with the component paddings and then with the attribute
        // paddings, and the result is divided by displayCount. For example, a remaining width of
        // 900 with a displayCount of 3 gives items 300 px wide.
        val itemWidth = (CmsViewBase.availableWidth(CmsViewBase.availableWidth(screenWidth, data.paddingLeft, data.paddingRight),
                horizontalPadding, attr?.padding_right ?: 0) / data.displayCount).roundToInt()
        val slideBannerAdapter = SlideBannerAdapter<CmsComponent>(onComponentClickListener,
                data, itemWidth, data.paddingLeft, data.paddingRight, data.aspectRatio)
        binding.recyclerView.setLayoutManager(CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL))
        binding.recyclerView.setAdapter(slideBannerAdapter)
        when {
            // The stock-volume branch adds no items, so the new adapter stays empty.
            isStockVolume -> {
            }
            isCustomData -> {
                // When goodsList is null or empty, the shimmer is shown and neither the background
                // nor the items are set.
                if (data.goodsList.isNotNullOrEmpty()) {
                    CmsViewBase.setBackgroundColorHex(binding.root, data.backgroundColor ?: "")
                    slideBannerAdapter.setItems(data.goodsList?.toMutableList<CmsComponent>())
                    binding.recyclerView.hideShimmer()
                    // notifyDataSetChanged is called after setItems so the recycler view redraws
                    // with the new list.
                    slideBannerAdapter.notifyDataSetChanged()
                } else {
                    binding.recyclerView.showShimmer()
                }

            }
            else -> {
                CmsViewBase.setBackgroundColorHex(binding.root, data.backgroundColor ?: "")
                slideBannerAdapter.setItems(data.menuList?.toMutableList<CmsComponent>())
                slideBannerAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun layoutRes(): Int = R.layout.cms_item_home_slide_banner

    override fun viewBinding(): (View) -> CmsItemHomeSlideBannerBinding = CmsItemHomeSlideBannerBinding::bind

}
