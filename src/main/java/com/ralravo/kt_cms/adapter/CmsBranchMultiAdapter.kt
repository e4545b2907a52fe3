/*
 * Lists the entries of one CMS component through a single view-binding delegate.
 * CmsBranchMultiInflater creates each cell, and CmsBranchMultiBinder, given this adapter, binds
 * it. The getters expose the click listener, the component and the fixed cell width and height
 * passed in.
 */
package com.ralravo.kt_cms.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.kt_cms.bean.MenuListData
import app.binding.CmsHomeItemBinding

/**
 * The banners of a multi-branch CMS row, all of one size, side by side.
 */
class CmsBranchMultiAdapter(
    private val clickListener: CmsComponent2,
    private val width: Int,
    private val height: Int,
    private val menu: MenuData,
    menuList: List<MenuListData>
) : ListDelegationAdapter<List<MenuListData>>() {
    init {
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<MenuListData, MenuListData, CmsHomeItemBinding>(
                CmsBranchMultiInflater, block = CmsBranchMultiBinder(this)
            )
        )
        // The list passed in becomes the items as given, set once here.
        items = menuList
    }

    fun getClickListener(): CmsComponent2 = clickListener

    fun getMenuData(): MenuData = menu

    fun getItemWidth(): Int = width

    fun getItemHeight(): Int = height
}
