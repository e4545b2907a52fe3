/*
 * Fills a horizontal CMS slide. The constructor registers four view-binding delegates, chosen by
 * the item's itemType, and types 1 and 4 share the product card binder. Every cell gets the same
 * width, a height derived once from the aspect ratio, the slide's side paddings as margins, a
 * placeholder colour picked from its position, and an image loaded at that size. Each binder
 * stores the cell's position as a tag on its root, and onClick reads it back to pass the view,
 * menuData, item and position to the click listener. An item whose itemType is not 1 to 4 has no
 * delegate here.
 */
package com.ralravo.kt_cms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsComponent
import com.ralravo.kt_cms.CmsComponent2
import com.ralravo.kt_cms.CmsViewBase
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.utils.AppUtils
import com.fz.common.utils.toInt
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import gf.MathUtils
import app.binding.CmsSlideProductBinding
import app.binding.HomeSlideHistoryBinding
import app.binding.RatioImageItemBinding
import ya.CartItemAdapterBase

/**
 * The cells of a horizontal CMS slide: itemType 1 and 4 a product card, 2 a plain image and 3 a
 * viewed-goods image, each itemWidth wide with the slide's side paddings as margins.
 */
class SlideBannerAdapter<ENTITY : CmsComponent>(
    val onComponentClickListener: CmsComponent2,
    val menuData: MenuData,
    val itemWidth: Int,
    val paddingLeft: Int,
    val paddingRight: Int,
    aspectRatio: Float,
) : CartItemAdapterBase<ENTITY>() {
    /**
     * For example, itemWidth 300 and aspectRatio 1.5 give a height of 450, which all three cell
     * kinds use.
     */
    private val itemHeight = MathUtils.roundToInt(itemWidth * aspectRatio)

    init {
        // The loop creates two separate delegates, each capturing its own type. So 1 and 4 get
        // distinct view types but the same layout and binder.
        for (type in intArrayOf(1, 4)) {
            addDelegate(
                adapterDelegateViewBinding<CmsComponent, CmsComponent, CmsSlideProductBinding>(
                    { inflater, parent -> CmsSlideProductBinding.inflate(inflater, parent, false) },
                    { data, _, _ -> data.itemType == type }
                ) {
                    bind {
                        // The click listener is set on every bind, and onClick finds the item
                        // through the position tag, not the holder.
                        binding.root.setOnClickListener(::onClick)
                        bindSlideProduct(binding, item, bindingAdapterPosition)
                    }
                }
            )
        }
        addDelegate(
            adapterDelegateViewBinding<CmsComponent, CmsComponent, RatioImageItemBinding>(
                { inflater, parent -> RatioImageItemBinding.inflate(inflater, parent, false) },
                { data, _, _ -> data.itemType == 2 }
            ) {
                bind {
                    binding.root.setOnClickListener(::onClick)
                    bindRatioImage(binding, item, bindingAdapterPosition)
                }
            }
        )
        addDelegate(
            adapterDelegateViewBinding<CmsComponent, CmsComponent, HomeSlideHistoryBinding>(
                { inflater, parent -> HomeSlideHistoryBinding.inflate(inflater, parent, false) },
                { data, _, _ -> data.itemType == 3 }
            ) {
                bind {
                    binding.root.setOnClickListener(::onClick)
                    bindSlideHistory(binding, item, bindingAdapterPosition)
                }
            }
        )
    }

    fun onClick(view: View) {
        // A missing tag gives -1 and the click is ignored. The tag is written at bind time, so it
        // holds the position from the cell's last bind.
        val position = view.getTag(R.id.recycler_view_item_id).toInt(-1)
        if (position != -1) {
            onComponentClickListener.onItemClick(view, menuData, getItem(position), position)
        }
    }

    fun bindSlideProduct(binding: CmsSlideProductBinding, item: CmsComponent, position: Int) {
        val view = binding.root
        // Margins rather than paddings, so the gaps sit outside the cell, with none at the top or
        // bottom.
        CmsViewBase.setMargins(view, paddingLeft, 0, paddingRight, 0)
        val layoutParams = binding.ivImage.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        // The price text is exactly as wide as the image, so the gravity from getTextAlign aligns
        // it against the image's edges.
        binding.tvShopPrice.setWidth(itemWidth)
        CmsViewBase.setTextGravity(binding.tvShopPrice, item.getTextAlign())
        binding.tvShopPrice.setCurrency(item.shopPrice)
        // The placeholder colour comes from the position and shows until the image loads.
        binding.ivImage.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))
        binding.ivImage.loadImage(item.imageUrl, itemWidth, itemHeight)
        // This tag is what onClick reads back to find the item.
        view.setTag(R.id.recycler_view_item_id, position)
        // The mask and more-operation views are hidden on every bind, so a slide card never shows
        // them.
        binding.viewMask.visibility = View.GONE
        binding.flMoreOperation.visibility = View.GONE
    }

    fun bindRatioImage(binding: RatioImageItemBinding, item: CmsComponent, position: Int) {
        val view = binding.root
        CmsViewBase.setMargins(view, paddingLeft, 0, paddingRight, 0)
        val layoutParams = binding.imageView.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        binding.imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))
        binding.imageView.loadImage(item.imageUrl, itemWidth, itemHeight)
        view.setTag(R.id.recycler_view_item_id, position)
    }

    /**
     * Same sizing, margins, placeholder and tag as the other two binders, on the viewed-goods
     * layout.
     */
    fun bindSlideHistory(binding: HomeSlideHistoryBinding, item: CmsComponent, position: Int) {
        val view = binding.root
        CmsViewBase.setMargins(view, paddingLeft, 0, paddingRight, 0)
        val layoutParams = binding.ivImage.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        binding.ivImage.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))
        binding.ivImage.loadImage(item.imageUrl, itemWidth, itemHeight)
        view.setTag(R.id.recycler_view_item_id, position)
    }
}
