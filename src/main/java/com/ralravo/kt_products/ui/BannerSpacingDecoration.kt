/*
 * Gives each banner a fixed left and top gap and adds a right gap only after the last banner, so
 * the end of the row is spaced too.
 */
package com.ralravo.kt_products.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralravo.kt_beans.CategoryTopBanner

class BannerSpacingDecoration constructor(
    private val spacing: Int,
    private val topSpacing: Int,
    val list: List<CategoryTopBanner>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // With three banners, positions 0 and 1 get only left and top offsets, and position 2 also
        // gets spacing on the right. The bottom is always 0.
        outRect.set(
            spacing, topSpacing,
            if (itemPosition == list.size - 1) spacing else 0,
            0
        )
    }
}
