/*
 * Inflates the preview row binding with the parent supplying layout params but without attaching
 * it, as list adapters require.
 */
package com.ralravo.kt_review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReviewPreviewItemBinding as ReviewPreviewBinding

internal object ReviewPreviewListAdapterInflater :
    Function2<LayoutInflater, ViewGroup, ReviewPreviewBinding> {
    override operator fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) =
        ReviewPreviewBinding.inflate(layoutInflater, parent, false)
}
