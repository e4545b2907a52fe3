/*
 * Fills one preview row: it sets a loading placeholder and an error image on the image view, then
 * loads the item's originPic URL. On each bind it also passes the holder's bindingAdapterPosition
 * to the adapter's onImageClick callback, so that callback runs each time a row is bound.
 */
package com.ralravo.kt_review.adapter

import com.ralravo.kt_beans.ReviewPreviewBean
import com.valvato.app.ralravo.R
import compat.ColorCompat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.binding.ReviewPreviewItemBinding as ReviewPreviewBinding

internal class ReviewPreviewListAdapterBinder(
    private val adapter: ReviewPreviewListAdapter
) : Function1<AdapterDelegateViewBindingViewHolder<ReviewPreviewBean.ImgsList, ReviewPreviewBinding>, Unit> {
    override operator fun invoke(scope: AdapterDelegateViewBindingViewHolder<ReviewPreviewBean.ImgsList, ReviewPreviewBinding>) {
        scope.bind {
            scope.binding.ivLoading.placeholderDrawable = ColorCompat.getDrawable(scope.binding.root.context, R.mipmap.loading_gif)
            scope.binding.ivLoading.setErrorDrawable(R.mipmap.ic_loading_fail)
            scope.binding.ivLoading.setImageUrl(scope.item.originPic)
            adapter.onImageClick.invoke(scope.bindingAdapterPosition)
        }
    }

}
