/*
 * A pager adapter over the review photos. init registers one view-binding delegate and only then
 * hands over the given list, so the list is in place before any page is bound.
 */
package com.ralravo.kt_review.adapter

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ralravo.kt_beans.ReviewPreviewBean
import app.binding.ReviewPreviewItemBinding as ReviewPreviewBinding

/**
 * The pages of the review photo preview, one picture each; binding a page reports its position.
 */
class ReviewPreviewListAdapter(
    context: Context,
    imgList: List<ReviewPreviewBean.ImgsList>,
    val onImageClick: (Int) -> Unit
) : ListDelegationAdapter<List<ReviewPreviewBean.ImgsList>>() {
    init {
        // The binder receives this adapter, through which it can reach onImageClick. The type
        // check gets each item together with its position.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<ReviewPreviewBean.ImgsList, ReviewPreviewBean.ImgsList, ReviewPreviewBinding>(
                ReviewPreviewListAdapterInflater,
                { item, _, position -> ReviewPreviewListAdapterTypeMatcher(item, position) },
                block = ReviewPreviewListAdapterBinder(this)
            )
        )
        items = imgList
    }
}
