/*
 * Renders each shipping top-list entry's name, with HTML decoded, as a row. A row is selected when
 * its catId equals the one remembered id, and setSelectedCatId redraws every row after that id
 * changes.
 */
package com.ralravo.kt_products.adapter

import app.adapter4.BaseListAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.cart.CartShippingBean
import com.fz.common.utils.fromHtml
import com.valvato.app.ralravo.R

class CategoryAddItemAdapter(
    list: MutableList<CartShippingBean.TopList>?
) :
    BaseListAdapter<CartShippingBean.TopList, BaseViewHolder>
        (R.layout.item_category_add_item, list) {

    /**
     * Starts as "0", so only an item with catId "0" shows selected until an id is set. Passing
     * null selects items whose catId is null.
     */
    private var selectedCatId: String? = "0"

    override fun convert(holder: BaseViewHolder, item: CartShippingBean.TopList) {

        holder.setText(R.id.tv_item, item.name.fromHtml())
        holder.setSelected(R.id.tv_item, item.catId == selectedCatId)
    }

    fun setSelectedCatId(selectedCatId: String?) {
        this.selectedCatId = selectedCatId
        notifyDataSetChanged()
    }
}
