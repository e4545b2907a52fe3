/*
 * Shows each top banner's name, with HTML decoded, as a plain keyword row with no selection or
 * other state.
 */
package com.ralravo.kt_products.adapter

import app.adapter4.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_beans.CategoryTopBanner
import com.fz.common.utils.fromHtml
import com.valvato.app.ralravo.R

class CategoryKeywordAdapter(list: MutableList<CategoryTopBanner>) :
        BaseListAdapter<CategoryTopBanner, BaseViewHolder>
            (R.layout.item_category_keywords, list) {

    override fun convert(holder: BaseViewHolder, item: CategoryTopBanner) {

        holder.setText(R.id.tv_item, item.name.fromHtml())
    }
}
