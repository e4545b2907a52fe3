/*
 * Binds each SizeChartAttr to the size chart row layout by putting its name and value into two
 * text views.
 */
package com.ralravo.adapter.product

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.product.SizeChartAttr
import com.valvato.app.ralravo.R
import app.adapter4.BaseListAdapter

class SizeChartAdapter(
    datas: MutableList<SizeChartAttr>
) : BaseListAdapter<SizeChartAttr, BaseViewHolder>(
    R.layout.item_goods_detail_size_chart,
    datas
) {
    override fun convert(holder: BaseViewHolder, item: SizeChartAttr) {
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_value, item.value)
    }
}
