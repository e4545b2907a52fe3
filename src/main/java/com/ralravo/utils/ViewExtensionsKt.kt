/*
 * Small view helpers: one sets the overscroll mode on a ViewPager2's first child, and the others
 * add a RecyclerView item decoration only when that exact instance is not already attached.
 */
package com.ralravo.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setPagerOverScrollMode(overScrollMode: Int) {
    // getChildAt returns null when there is no child, and then nothing changes.
    val child = getChildAt(0)
    child?.overScrollMode = overScrollMode
}

fun RecyclerView.addDecorationIfAbsent(decoration: RecyclerView.ItemDecoration) {
    if (isDecorationAbsent(decoration)) {
        addItemDecoration(decoration)
    }
}

fun RecyclerView.isDecorationAbsent(decoration: RecyclerView.ItemDecoration): Boolean {
    val count = itemDecorationCount
    for (position in 0 until count) {
        // Compares by identity, so an equal but separate decoration instance counts as absent and
        // would be added.
        if (getItemDecorationAt(position) === decoration) {
            return false
        }
    }
    return true
}
