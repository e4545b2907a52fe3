package com.ralravo.view.fragment.base

import android.os.Bundle
import android.os.Parcelable
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/*
 * The list operations that the list screens' base classes use on a delegation adapter: the served
 * adapterdelegates4 ListDelegationAdapter only holds its items.
 */

private const val KEY_ITEMS = "delegation_adapter_items"

@Suppress("UNCHECKED_CAST")
private fun <T> ListDelegationAdapter<*>.itemList(): MutableList<T> {
    val adapter = this as ListDelegationAdapter<MutableList<T>>
    return adapter.items ?: ArrayList<T>().also { adapter.items = it }
}

/** Replaces the items and redraws the list. */
fun <T> ListDelegationAdapter<*>.replaceItems(list: List<T>?) {
    val items = itemList<T>()
    items.clear()
    items.addAll(list.orEmpty())
    notifyDataSetChanged()
}

/** Appends a page of items. */
fun <T> ListDelegationAdapter<*>.appendItems(list: List<T>?) {
    val items = itemList<T>()
    val start = items.size
    items.addAll(list.orEmpty())
    notifyItemRangeInserted(start, list.orEmpty().size)
}

/** Keeps the items in the saved state when each of them can be parcelled. */
fun ListDelegationAdapter<*>.saveItems(outState: Bundle) {
    val items = itemList<Any?>()
    if (items.isNotEmpty() && items.all { it is Parcelable }) {
        outState.putParcelableArrayList(KEY_ITEMS, ArrayList(items.map { it as Parcelable }))
    }
}

/** Puts back the items that saveItems kept. */
@Suppress("DEPRECATION")
fun ListDelegationAdapter<*>.restoreItems(savedState: Bundle?) {
    savedState?.getParcelableArrayList<Parcelable>(KEY_ITEMS)?.let { replaceItems(it) }
}
