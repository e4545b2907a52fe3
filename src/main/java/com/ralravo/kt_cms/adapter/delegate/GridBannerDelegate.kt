/*
 * Binds CMS items of type 106 as a grid of menu entries: a RecyclerView with a
 * WrapGridLayoutManager and a GridLayoutAdapter, styled with the component's background and
 * padding. The cell width takes off two layers of horizontal padding, first the component's and
 * then the attribute's, before splitting the width across spanCount columns.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import com.ralravo.databinding.CmsItemHomeGridModeBinding
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.adapter.GridLayoutAdapter
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.kt_cms.bean.MenuListData
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import kotlin.math.roundToInt

/**
 * multi-branch grid banner
 */
class GridBannerDelegate constructor(
    private val context: Context,
    private val onComponentClickListener: CmsComponent2,
    private val screenWidth: Int
) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeGridModeBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean {
        return item.type == 106
    }

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeGridModeBinding) {
        val menuData = item.value as MenuData
        // attribute may be null; in that case its side paddings count as 0 in the width sum.
        val attribute = menuData.attribute
        val paddingLeft = attribute?.padding_left ?: 0
        val paddingRight = attribute?.padding_right ?: 0

        binding.recyclerView.isNestedScrollingEnabled = false

        CmsViewBase.setBackgroundColorHex(binding.recyclerView, menuData.backgroundColor ?: "")
        CmsViewBase.setPadding(
            binding.recyclerView,
            menuData.paddingLeft,
            menuData.paddingTop,
            menuData.paddingRight,
            menuData.paddingBottom
        )

        // For example, if the outer availableWidth call yields 1000 and the inner one, after the
        // attribute padding, yields 960, then spanCount 3 gives 320 px per cell. The layout
        // manager receives spanCount truncated with toInt().
        val spanCount = menuData.spanCount
        // the attribute padding is taken off the width that is left after the component padding
        val itemWidth = (
            CmsViewBase.availableWidth(
                CmsViewBase.availableWidth(screenWidth, menuData.paddingLeft, menuData.paddingRight),
                paddingLeft,
                paddingRight
            ) / spanCount
        ).roundToInt()
        val adapter = GridLayoutAdapter<MenuListData>(
            onComponentClickListener,
            menuData,
            itemWidth,
            scalingRatio = menuData.heightRatio
        )
        binding.recyclerView.layoutManager = WrapGridLayoutManager(context, spanCount.toInt())
        // toMutableList gives the adapter its own copy of the menu list. When there is no list, it
        // passes null.
        adapter.setItems(menuData.menuList?.toMutableList())
        binding.recyclerView.adapter = adapter
    }

    override fun layoutRes(): Int {
        return R.layout.cms_item_home_grid_mode
    }

    override fun viewBinding(): (View) -> CmsItemHomeGridModeBinding {
        return CmsItemHomeGridModeBinding::bind
    }

}
