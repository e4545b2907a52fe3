/*
 * Creates the RatioImageItemBinding view for a new row inside parent.
 */
package com.ralravo.kt_cms.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RatioImageItemBinding

private object ItemType2Inflater : (ViewGroup) -> RatioImageItemBinding {
    override fun invoke(parent: ViewGroup): RatioImageItemBinding {
        // attachToParent is false because the RecyclerView attaches holder views itself.
        return RatioImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
