/*
 * Binds CMS items of type 105 as a horizontal row of banner images. It pads and colours the
 * RecyclerView from the component, works out one width and height shared by every banner, and
 * passes that size with the menu list to a new CmsBranchMultiAdapter. Items whose list is null or
 * empty bind nothing.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.databinding.CmsItemHomeBranchMultiRecyclerviewBinding
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.adapter.CmsBranchMultiAdapter
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.layoutmanager.CustomLinearLayoutManager
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import kotlin.math.roundToInt

/**
 * multi-branch recyclerview banner
 */
class MultiBranchBannerDelegate constructor(
    private val context: Context,
    private val onComponentClickListener: CmsComponent2,
    private val screenWidth: Int
) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeBranchMultiRecyclerviewBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean {
        return item.type == 105
    }

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeBranchMultiRecyclerviewBinding) {
        val menuData = item.value as MenuData
        val menuList = menuData.menuList
        if (menuList == null || menuList.size <= 0) return

        CmsViewBase.setPadding(
            binding.rvBannerList,
            menuData.paddingLeft,
            menuData.paddingTop,
            menuData.paddingRight,
            menuData.paddingBottom
        )
        CmsViewBase.setBackgroundColorHex(binding.rvBannerList, menuData.backgroundColor ?: "")

        val spanCount = menuData.spanCount

        // The gaps between columns are removed before dividing, so spanCount items plus
        // spanCount-1 gaps of itemSpacing dp fill the available width. For example, 1000 px
        // available, 20 px spacing and spanCount 3 give (1000 - 40) / 3 = 320 px.
        val itemSpace = dpToPx(context, menuData.itemSpacing)
        var itemWidth = (
            CmsViewBase.availableWidth(
                screenWidth,
                menuData.paddingLeft,
                menuData.paddingRight
            ) - itemSpace * (spanCount - 1)
        ).roundToInt()
        itemWidth = (itemWidth / spanCount).roundToInt()
        // Height follows width by heightRatio, so 320 px at ratio 0.5 gives 160 px.
        val itemHeight = (itemWidth * menuData.heightRatio).roundToInt()

        val adapter = CmsBranchMultiAdapter(onComponentClickListener, itemWidth, itemHeight, menuData, menuList)
        binding.rvBannerList.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        binding.rvBannerList.adapter = adapter
    }

    override fun layoutRes(): Int {
        return R.layout.cms_item_home_branch_multi_recyclerview
    }

    override fun viewBinding(): (View) -> CmsItemHomeBranchMultiRecyclerviewBinding {
        return CmsItemHomeBranchMultiRecyclerviewBinding::bind
    }

}
