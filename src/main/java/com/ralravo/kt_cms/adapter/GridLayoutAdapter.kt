/*
 * Lays out CMS components as grid cells: itemType 1 becomes a product card with an image and a
 * sale price, and itemType 2 becomes a plain image. Both are sized maxWidth wide by a height
 * scaled from scalingRatio. Each delegate's bind block sets the tap handler and calls its own bind
 * method, which applies the item's margins on all four sides and tags the root with the adapter
 * position. onClick reads that tag back to pass the tapped component, its position and menuData to
 * the listener. onViewRecycled clears any Glide load on a view with id iv_image.
 */
package com.ralravo.kt_cms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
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
import app.binding.RatioImageItemBinding
import ya.CartItemAdapterBase

class GridLayoutAdapter<ENTITY : CmsComponent>(
    val onComponentClickListener: CmsComponent2,
    val menuData: MenuData,
    val maxWidth: Int,
    scalingRatio: Float,
) : CartItemAdapterBase<ENTITY>() {
    /**
     * Shared by both cell types, for example maxWidth 200 with scalingRatio 1.5 gives 300.
     */
    private val itemHeight = MathUtils.roundToInt(maxWidth * scalingRatio)

    init {
        // Delegates are picked by itemType: 1 gives a product card and 2 gives a ratio image. A
        // component of any other type matches neither delegate registered here.
        addDelegate(
            adapterDelegateViewBinding<CmsComponent, CmsComponent, CmsSlideProductBinding>(
                { inflater, parent -> CmsSlideProductBinding.inflate(inflater, parent, false) },
                { data, _, _ -> data.itemType == 1 }
            ) {
                bind {
                    binding.root.setOnClickListener(::onClick)
                    bindProductView(binding, item, bindingAdapterPosition)
                }
            },
        )

        addDelegate(
            adapterDelegateViewBinding<CmsComponent, CmsComponent, RatioImageItemBinding>(
                { inflater, parent -> RatioImageItemBinding.inflate(inflater, parent, false) },
                { data, _, _ -> data.itemType == 2 }
            ) {
                bind {
                    binding.root.setOnClickListener(::onClick)
                    bindGridView(binding, item, bindingAdapterPosition)
                }
            }
        )
    }

    fun onClick(view: View) {
        // A view without a usable tag falls back to -1, and the click is then ignored.
        val position = view.getTag(R.id.recycler_view_item_id).toInt(-1)
        if (position != -1) {
            onComponentClickListener.onItemClick(view, menuData, getItem(position), position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // When the recycled layout has no view with this id the lookup returns null and nothing is
        // cleared.
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        if (null != ivImage) {
            Glide.with(ivImage).clear(ivImage)
        }
    }

    private fun bindGridView(binding: RatioImageItemBinding, item: CmsComponent, position: Int) {
        val view = binding.root
        // Margins come only from the item, with no extra space added at the first or last
        // position.
        CmsViewBase.setMargins(
            view,
            item.paddingStart,
            item.paddingTop,
            item.paddingEnd,
            item.paddingBottom
        )

        val layoutParams = binding.imageView.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = maxWidth
        // The placeholder colour is chosen from the position and shows until loadImage completes.
        binding.imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))

        binding.imageView.loadImage(item.imageUrl, maxWidth, itemHeight)
        // The tag is rewritten on every bind, so onClick gets the current position of a reused
        // view.
        view.setTag(R.id.recycler_view_item_id, position)
    }

    private fun bindProductView(binding: CmsSlideProductBinding, item: CmsComponent, position: Int) {
        val view = binding.root
        // No market price is set here; the card shows only the sale price.
        CmsViewBase.setMargins(view, item.paddingStart, item.paddingTop, item.paddingEnd, item.paddingBottom)
        val layoutParams = binding.ivImage.layoutParams
        layoutParams.height = itemHeight
        layoutParams.width = maxWidth

        // The price text is pinned to the image width, so the gravity from getTextAlign() places
        // the price within the card's width.
        binding.tvShopPrice.setWidth(maxWidth)
        CmsViewBase.setTextGravity(binding.tvShopPrice, item.getTextAlign())
        binding.tvShopPrice.setCurrency(item.shopPrice)

        binding.ivImage.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))
        binding.ivImage.loadImage(item.imageUrl, maxWidth, itemHeight)
        view.setTag(R.id.recycler_view_item_id, position)
        // The shared layout's mask and more-operation views are hidden for grid product cards.
        binding.viewMask.visibility = View.GONE
        binding.flMoreOperation.visibility = View.GONE
    }
}
