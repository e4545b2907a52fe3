/*
 * Binds one photo URL per item_image row, loading it into a ZImageView with a fixed target size of
 * 80 by 106 dp, converted to pixels once per adapter.
 */
package com.ralravo.kt_review.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralravo.MyApplication
import com.valvato.app.ralravo.R
import com.zz.libcore.widget.image.ZImageView

import com.ralravo.utils.ScreenUtils

class ReviewGoodsPicAdapter constructor(datas: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, datas) {

    private val imageWidth: Int = ScreenUtils.dp2px(MyApplication.getContext(), 80)
    private val imageHeight: Int = ScreenUtils.dp2px(MyApplication.getContext(), 106)
    override fun convert(helper: BaseViewHolder, item: String?) {
        // The URL is passed to load as given, null included.
        helper.getView<ZImageView>(R.id.iv_goods).load(item, imageWidth, imageHeight)
    }
}
