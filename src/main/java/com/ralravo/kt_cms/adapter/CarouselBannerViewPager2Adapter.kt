/*
 * Provides a pageable banner adapter whose single view-binding delegate turns each
 * CmsImageComponent into a HomeBannerBinding page. On bind, each page fills its container,
 * forwards taps to the component listener together with the menu data, and then bindBannerItem
 * sizes and loads the image. The image size is resolved on the first bind and cached in the width
 * and height fields. setImageWidth, setImageHeight and setPlaceholder only affect pages bound
 * after they are called.
 */
package com.ralravo.kt_cms.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ya.CartItemAdapterBase
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsImageComponent
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.utils.ScreenUtils
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.HomeBannerBinding

class CarouselBannerViewPager2Adapter<T : CmsImageComponent>(
    private val context: Context,
    private val onComponentClickListener: CmsComponent2,
    private val menuData: MenuData,
    imgUrls: List<T>?
) : CartItemAdapterBase<T>() {
    /**
     * A value of 0 or less means the size is still unresolved; the first bind fills it with the
     * screen width and keeps that value for later binds.
     */
    private var width = 0
    private var height: Int = 0
    private var placeholderDrawable: android.graphics.drawable.Drawable? = null
    private var placeholderResId = 0

    init {
        addDelegate(
            adapterDelegateViewBinding<CmsImageComponent, CmsImageComponent, HomeBannerBinding>({ inflater, parent -> HomeBannerBinding.inflate(inflater, parent, false) }) {
                bind {
                    binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Inside the listener, item and bindingAdapterPosition are read when the tap
                    // happens, not when the page was bound.
                    binding.root.setOnClickListener { view ->
                        onComponentClickListener.onItemClick(
                            view,
                            menuData,
                            item,
                            bindingAdapterPosition
                        )
                    }
                    bindBannerItem(binding, item)
                }
            }
        )
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter; a null list is passed on as null.
        setItems(imgUrls?.toMutableList())
    }

    private fun bindBannerItem(binding: HomeBannerBinding, item: CmsImageComponent) {
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(context)
        }
        // Without an explicit height the banner keeps a 4:3 ratio
        if (height <= 0) {
            // For example, a width of 1080 gives 1080 * 3 = 3240, and 3240 / 4.0 = 810.0, so the
            // height becomes 810.
            height = (width * 3 / 4.0).toInt()
        }
        // The view's existing params are reused when present; the wrap_content fallback is only a
        // holder, because both of its dimensions are overwritten next.
        val layoutParams = binding.ivImage.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = width
        layoutParams.height = height
        binding.ivImage.layoutParams = layoutParams

        val imageUrl = item.getImageUrl()
        // An explicit drawable takes precedence over the resource id; either one is set before
        // loadImage so it shows while the image loads.
        if (placeholderDrawable != null) {
            binding.ivImage.setPlaceholderDrawable(placeholderDrawable!!)
        } else if (placeholderResId != 0) {
            binding.ivImage.setPlaceholderDrawable(ContextCompat.getDrawable(context, placeholderResId))
        }
        binding.ivImage.loadImage(imageUrl, width, height)
    }

    /**
     * Passing 0 or a negative value makes the next bind fall back to the 4:3 height.
     */
    fun setImageHeight(height: Int) {
        this.height = height
    }

    fun setPlaceholder(drawable: Drawable?) {
        placeholderDrawable = drawable
    }

    fun setImageWidth(width: Int) {
        this.width = width
    }
}
