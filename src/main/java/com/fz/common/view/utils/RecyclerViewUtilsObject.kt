package com.fz.common.view.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView helpers of RecyclerViewUtils.kt under one object, for callers that name the class.
 */
object RecyclerViewUtils {
    @JvmStatic
    fun getLastVisiblePosition(recyclerView: RecyclerView?): Int = recyclerView.getLastVisiblePosition()

    @JvmStatic
    fun getFirstVisiblePosition(recyclerView: RecyclerView?): Int = recyclerView.getFirstVisiblePosition()

    /** After layout, measures the size that shows [visibleCount] items and hands it to [callback]. */
    @JvmStatic
    fun postMeasureTwoHalf(recyclerView: RecyclerView, visibleCount: Float, spacing: Int, callback: (Int) -> Unit) =
        recyclerView.measureTwoHalf(visibleCount, spacing, callback)
}
