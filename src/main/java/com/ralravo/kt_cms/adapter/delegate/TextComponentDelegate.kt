/*
 * Binds a text block. The background and outer padding come from the component, and the text view
 * gets a fixed size from the screen width and aspectRatio. Its inner padding, text size, colour,
 * alignment and text come from the attribute.
 */
package com.ralravo.kt_cms.adapter.delegate

import android.view.View
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.ViewBindingItemDelegate
import kotlin.math.roundToInt
import app.binding.CmsItemHomeTextComponentBinding

class TextComponentDelegate(val screenWidth: Int) : ViewBindingItemDelegate<CmsAdapterBean<*>, CmsItemHomeTextComponentBinding>() {

    override fun isForItem(item: CmsAdapterBean<*>): Boolean = item.type == 110

    override fun onBind(item: CmsAdapterBean<*>, position: Int, binding: CmsItemHomeTextComponentBinding) {
        val data = item.value as MenuData
        val style = data.attribute

        val horizontalPadding = style?.padding_left ?: 0
        // This value is padding_right and is used as tvText's right padding.
        val verticalPadding = style?.padding_right ?: 0
        CmsViewBase.setBackgroundColorHex(binding.root, data.backgroundColor ?: "")

        CmsViewBase.setPadding(binding.root, data.paddingLeft, data.paddingTop, data.paddingRight, data.paddingBottom)

        // The width is reduced by the component padding. The attribute
        // padding is applied inside tvText.
        val contentWidth = CmsViewBase.availableWidth(screenWidth,
                data.paddingLeft, data.paddingRight)
        // The height follows the width, for example 1000 px × 0.2 = 200 px. Setting both sizes
        // fixes the box whatever the text length.
        val contentHeight = (contentWidth * data.aspectRatio).roundToInt()
        binding.tvText.height = contentHeight
        binding.tvText.width = contentWidth
        CmsViewBase.setPadding(binding.tvText, horizontalPadding, style?.padding_top
                ?: 0, verticalPadding, style?.padding_bottom ?: 0)
        CmsViewBase.setTextSizeDefault(binding.tvText, style?.text_size ?: 0)
        CmsViewBase.setTextColorHex(binding.tvText, style?.text_color ?: "")

        CmsViewBase.setTextGravity(binding.tvText, style?.textAlign ?: 0)
        // When the attribute is null, the text is set to null.
        binding.tvText.setText(style?.text)
    }

    override fun layoutRes(): Int = R.layout.cms_item_home_text_component

    override fun viewBinding(): (View) -> CmsItemHomeTextComponentBinding = CmsItemHomeTextComponentBinding::bind

}
