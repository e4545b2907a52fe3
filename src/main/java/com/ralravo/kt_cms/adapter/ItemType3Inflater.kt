/*
 * Creates the HomeSlideHistoryBinding view for a new row inside parent.
 */
package com.ralravo.kt_cms.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HomeSlideHistoryBinding

private object ItemType3Inflater : (ViewGroup) -> HomeSlideHistoryBinding {
    override fun invoke(parent: ViewGroup): HomeSlideHistoryBinding {
        // attachToParent is false because the RecyclerView attaches holder views itself.
        return HomeSlideHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
