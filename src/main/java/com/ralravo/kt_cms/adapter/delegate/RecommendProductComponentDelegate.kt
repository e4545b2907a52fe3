/*
 * Binds one recommended-goods item of the CMS list into the slide-product layout. It sizes the
 * image from the screen width, the paddings and displayCount, then fills the two prices, sets the
 * click handler and loads the image at that size.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.content.Context
import android.view.View
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.bean.Attribute
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.CmsRecommendGoodsBean
import com.ralravo.utils.AppUtils
import com.ralravo.utils.ResourceUtils
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import kotlin.math.roundToInt
import app.binding.CmsItemHomeSlideProductBinding

class RecommendProductComponentDelegate(val context: Context, val onComponentClickListener: CmsComponent2, val screenWidth: Int) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeSlideProductBinding>() {

    /**
     * The delegate library hands this delegate every item whose type is 109. onBind casts value to
     * CmsRecommendGoodsBean, so such an item with any other value type throws ClassCastException.
     */
    override fun isForItem(item: CmsAdapterBean<*>): Boolean = item.type == 109

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeSlideProductBinding) {
        val view = binding.root
        val data = item.value as CmsRecommendGoodsBean
        val menuData = item.menuData

        //计算高度和宽度
        val showCount = menuData.displayCount
        val attr = menuData.attribute
        val cmsAttribute = Attribute(menuData)
        // The attribute paddings are multiplied by showCount.toInt(), which truncates: a
        // displayCount of 2.5 counts two item paddings. The Attribute built from menuData then
        // adds its own left and right padding once.
        val contentWidth = CmsViewBase.subtractInsets(screenWidth,
                dpToPx(context, attr?.padding_left ?: 0) * showCount.toInt() + dpToPx(context, cmsAttribute.padding_left),
                dpToPx(context, attr?.padding_right ?: 0) * showCount.toInt() + dpToPx(context, cmsAttribute.padding_right))
        // For example, a contentWidth of 1000 and a showCount of 2.5 give 400 px. With an
        // aspectRatio of 1.25, the next line gives a height of 500.
        val imageWidth = (contentWidth / showCount).roundToInt()
        val imageHeight = (imageWidth * menuData.aspectRatio).roundToInt()//h

        // The shop price is given the image's width, so the gravity set next aligns it within the
        // image column.
        binding.tvShopPrice.width = imageWidth
        CmsViewBase.setTextGravity(binding.tvShopPrice, attr?.textAlign ?: 0)
        binding.tvShopPrice.setCurrency(data.shopPrice)
        binding.tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix))
        binding.tvMarketPrice.setCurrency(data.marketPrice)
        // The listener keeps the position from bind time and passes it with menuData and the goods
        // bean.
        view.setOnClickListener { onComponentClickListener.onItemClick(it, menuData, data, position) }
        CmsViewBase.setSize(binding.ivImage, imageWidth, imageHeight)
        binding.ivImage.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position))
        binding.ivImage.loadImage(data.goodsImg, imageWidth, imageHeight)

        // This component never uses the mask or the more-operation views, so both are hidden on
        // every bind.
        binding.viewMask.visibility = View.GONE
        binding.moreOperationLayout.visibility = View.GONE

    }

    override fun layoutRes(): Int = R.layout.cms_item_home_slide_product

    override fun viewBinding(): (View) -> CmsItemHomeSlideProductBinding = CmsItemHomeSlideProductBinding::bind

}
