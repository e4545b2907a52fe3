/*
 * Lists AllActiveBean items through one view-binding delegate. That delegate's binding block is
 * given this adapter and the click callback, so every row can reach the selection fields kept
 * here.
 */
package com.ralravo.common.goods

import android.content.Context
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ralravo.bean.product.AllActiveBean
import com.valvato.app.ralravo.R
import app.binding.ItemAllActiveBinding

/**
 * The row of promotion labels on a goods list; the label whose id is selectedId is drawn selected.
 */
class AllActiveListAdapter(
    private val context: Context,
    items: List<AllActiveBean>?,
    var selectedId: String?,
    callback: MultiTypeGoodsAdapter.OnActiveClickListener?
) : ListDelegationAdapter<List<AllActiveBean>>() {

    /**
     * Starts at -1, which no list index equals.
     */
    var selectedPosition = -1

    init {
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<AllActiveBean, AllActiveBean, ItemAllActiveBinding>(
                AllActiveListAdapter1,
                { item, _, position -> AllActiveListAdapterSpecial1(item, position) },
                block = AllActiveListAdapter2(this, callback)
            )
        )
        // A null list is shown as an empty one.
        setItems(items ?: emptyList())
    }

    /**
     * dp_8 converted to whole pixels for the current display.
     */
    fun getEndMargin(): Int = context.resources.getDimensionPixelSize(R.dimen.dp_8)
}
