/*
 * Binds slide history rows: each bind sets a root click listener that forwards to the adapter,
 * then lets the adapter fill the views for this item and position.
 */
package com.ralravo.kt_cms.adapter

import com.ralravo.kt_cms.CmsComponent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.binding.HomeSlideHistoryBinding

private class ItemType3Binder(
    private val scope: AdapterDelegateViewBindingViewHolder<CmsComponent, HomeSlideHistoryBinding>,
    private val adapter: SlideBannerAdapter<*>
) :
    (MutableList<Any>) -> Unit {
    /**
     * The payload list is ignored, so partial updates still rebind the whole row.
     */
    override fun invoke(List: MutableList<Any>) {
        scope.run {
            binding.root.setOnClickListener { adapter.onClick(it) }
            adapter.bindSlideHistory(binding, item, bindingAdapterPosition)
        }
    }
}
