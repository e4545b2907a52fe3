/*
 * Shows each advertising pit as a row with its name and image. The image view is hidden when the
 * image string has no text, but its URL is still passed to the view.
 */
package com.ralravo.kt_products.adapter

import app.adapter4.BaseListAdapter
import com.zz.libcore.expand.hasText
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.kt_cms.bean.CmsAdvertisingPit
import com.ralravo.view.widget.RatioImageView
import com.fz.common.view.utils.dp2px
import com.valvato.app.ralravo.R

class CategoryBannerAdapter(list: MutableList<CmsAdvertisingPit>?) :
    BaseListAdapter<CmsAdvertisingPit, BaseViewHolder>(R.layout.item_category_banners, list) {
    /**
     * Four dp converted to pixels through the adapter's context, computed on first read and reused
     * after that.
     */
    val paddingEnd by lazy { context.dp2px(4) }
    override fun convert(holder: BaseViewHolder, item: CmsAdvertisingPit) {
        holder.setVisible(R.id.iv_image, item.image.hasText())
            .setText(R.id.tv_name, item.name)
        (holder.getView<RatioImageView>(R.id.iv_image).setUrl(item.image))
    }
}
