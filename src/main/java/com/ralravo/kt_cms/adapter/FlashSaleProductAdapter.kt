/*
 * Renders CMS components of item type 1 as product cards in a RecyclerView, each with an image
 * sized maxWidth by a height scaled from scalingRatio, a sale price and a prefixed market price.
 * The single delegate registered in init sends each card through bindProductView, which also
 * stores the adapter position as a tag on the card root. onClick reads that tag back to report the
 * tapped component, together with menuData, to the listener. onViewRecycled cancels the Glide
 * request on the card image so a reused view does not show a stale picture.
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
import com.ralravo.utils.ResourceUtils
import com.fz.common.utils.toInt
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import gf.MathUtils
import app.binding.CmsSlideProductBinding
import ya.CartItemAdapterBase

class FlashSaleProductAdapter<ENTITY : CmsComponent>(
    val onComponentClickListener: CmsComponent2,
    val menuData: MenuData,
    val maxWidth: Int,
    val paddingStart: Int,
    val paddingEnd: Int,
    scalingRatio: Float,
) : CartItemAdapterBase<ENTITY>() {
    /**
     * Computed once and shared by every card, for example maxWidth 300 with scalingRatio 1.25
     * gives 375.
     */
    private val itemHeight = MathUtils.roundToInt(maxWidth * scalingRatio)

    init {
        // Only components whose itemType is 1 match this delegate, and no other delegate is
        // registered here.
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
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        // The lookup returns null when the recycled layout has no view with this id, so nothing is
        // cleared in that case.
        if (null != ivImage) {
            Glide.with(ivImage).clear(ivImage)
        }
    }

    private fun bindProductView(
        binding: CmsSlideProductBinding,
        item: CmsComponent,
        position: Int
    ) {
        val view = binding.root
        // The adapter's leading padding applies to the first item only, the trailing padding to the last item only
        val leftMargin = if (position == 0) paddingStart + item.paddingStart else item.paddingStart
        // For example, with adapter paddingStart 16 and item.paddingStart 8, the first card gets a
        // left margin of 24 and every other card gets 8. Cards other than the last get a right
        // margin of 0, so item.paddingEnd only takes effect on the last card.
        val rightMargin = if (position == itemCount - 1) paddingEnd + item.paddingEnd else 0
        CmsViewBase.setMargins(view, leftMargin, item.paddingTop, rightMargin, item.paddingBottom)

        // Every bind resets the bottom padding to 0, so the space below a card comes only from the
        // item.paddingBottom margin.
        ViewUtilsFacade.setPaddingBottom(view, 0)

        CmsViewBase.setTextGravity(binding.tvShopPrice, item.getTextAlign(4))
        CmsViewBase.setTextColorHex(binding.tvShopPrice, item.textSaleColor)
        binding.tvShopPrice.setCurrency(item.shopPrice)

        binding.tvMarketPrice.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        CmsViewBase.setTextGravity(binding.tvMarketPrice, item.getTextAlign(4))
        binding.tvMarketPrice.visibility = View.VISIBLE
        binding.tvMarketPrice.setPrefix(ResourceUtils.getString(binding, R.string.rrp_price_prefix))
        binding.tvMarketPrice.setCurrency(item.marketPrice)
        binding.tvMarketPrice.refreshPrice()
        val layoutParams = binding.ivImage.layoutParams
        // The image box is fixed to maxWidth by itemHeight, the same size later requested from
        // loadImage.
        layoutParams.height = itemHeight
        layoutParams.width = maxWidth
        // The placeholder colour is chosen from the position and stays visible until the image
        // loads.
        binding.ivImage.setPlaceholderDrawable(AppUtils.getColorDrawable(MyApplication.getAppContext(), position))

        binding.ivImage.loadImage(item.imageUrl, maxWidth, itemHeight)
        // The tag is rewritten on every bind, so onClick sees the position of the item currently
        // bound rather than the one the view was created for.
        view.setTag(R.id.recycler_view_item_id, position)
        // The shared layout's mask and more-operation views are hidden for these cards.
        binding.viewMask.visibility = View.GONE
        binding.flMoreOperation.visibility = View.GONE
    }
}
