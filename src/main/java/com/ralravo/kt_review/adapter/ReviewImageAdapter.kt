/*
 * Shows each picture URL of a review in a horizontal strip, loading it into the row's image view
 * at a fixed size.
 */
package com.ralravo.kt_review.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.MyApplication
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

import app.util2.DensityUtils

import app.adapter4.BaseListAdapter

/**
 * 评价图片列表适配器
 */
class ReviewImageAdapter(datas: MutableList<String>) :
    BaseListAdapter<String, BaseViewHolder>(R.layout.item_image, datas) {

    /**
     * Target size in pixels, from 80 by 106 dp, computed once per adapter instance.
     */
    private var imageWidth = DensityUtils.dp2px(MyApplication.getAppContext(), 80f)
    private var imageHeight = DensityUtils.dp2px(MyApplication.getAppContext(), 106f)

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ZImageView>(R.id.iv_goods).load(item,imageWidth,imageHeight)
    }
}
