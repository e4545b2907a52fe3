/*
 * Reads the first and last visible adapter positions of a RecyclerView for any layout manager, and
 * sizes a RecyclerView along its scroll axis to fit a given number of items. The position lookups
 * return -1 for a null view or a missing layout manager and branch on the manager type. The sizing
 * helper defers its work with post, sums the measured children, writes the width or height back
 * through layoutParams and passes the new size to a callback.
 */
package com.fz.common.view.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView?.getLastVisiblePosition(): Int {
    if (this == null) return -1
    val layoutManager = this.layoutManager
    var visibleItemPosition = -1
    if (layoutManager != null) {
        when (layoutManager) {
            is LinearLayoutManager -> visibleItemPosition = layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // Each span reports its own last visible position into an array of spanCount
                // entries, and the largest one is used, e.g. spans [7, 9] give 9; maxOrNull is
                // null only when there are no spans.
                val lastVisiblePositions = layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount))
                visibleItemPosition = lastVisiblePositions.maxOrNull() ?: -1
            }
            else -> visibleItemPosition = layoutManager.itemCount - 1
        }
    }
    return visibleItemPosition
}

fun RecyclerView?.getFirstVisiblePosition(): Int {
    if (this == null) return -1
    val layoutManager = this.layoutManager
    var visibleItemPosition = -1
    if (layoutManager != null) {
        when (layoutManager) {
            is LinearLayoutManager -> visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                // The smallest of the per-span first positions is used, e.g. spans [3, 2] give 2.
                visibleItemPosition = firstVisiblePositions.minOrNull() ?: -1
            }
            else -> visibleItemPosition = layoutManager.getChildAt(0)?.let { layoutManager.getPosition(it) } ?: -1
        }
    }
    return visibleItemPosition
}

/**
 * 测量这个RecyclerView的宽高
 * 如果超过[visibleCount]就精确显示[visibleCount]个卡片
 * 此时显示到[visibleCount]个卡片，应该露出
 * 第[visibleCount+1]个卡片的一半，
 */
fun RecyclerView.measureTwoHalf(visibleCount:Float,spacing:Int,callback: (Int) -> Unit){
    // Deferred so the children are read on a later main-thread message rather than inside the
    // caller.
    post {
        val adapter = adapter
        val manager = layoutManager
        //是横向还是纵向
        val orientation = when(manager){
            is StaggeredGridLayoutManager -> {
                manager.orientation
            }
            is LinearLayoutManager -> {
                manager.orientation
            }
            else -> {
                LinearLayoutManager.VERTICAL
            }
        }
        val count = if(adapter != null){
            adapter.itemCount
        }else 0
        if(count>0){
            // Both managers' HORIZONTAL constants equal RecyclerView.HORIZONTAL, so horizontal
            // linear layouts take this branch too; unknown managers were treated as vertical
            // above.
            if(orientation == StaggeredGridLayoutManager.HORIZONTAL){
                val countFloat = count.toFloat()
                // A fractional visibleCount is truncated, e.g. 2.5 becomes 2; when count is not
                // above visibleCount, every item is summed and no partial item is added.
                val newCount = if(countFloat>visibleCount) visibleCount.toInt() else count
                //横向
                var totalWidth = 0
                for(index in 0 until newCount){
                    // Indexes attached children, not adapter positions, so a missing child adds
                    // only spacing.
                    val view = getChildAt(index)
                    totalWidth += ((view?.measuredWidth?:0) + spacing)
                }
                if(countFloat>visibleCount){
                    // Adds half the width of the child at index visibleCount.toInt()-1, e.g. two
                    // 100px children with spacing 10 give 220 + 50 = 270.
                    val view = getChildAt(visibleCount.toInt()-1)
                    totalWidth += ((view?.measuredWidth?:0)/2)
                }
                val params = layoutParams
                params.width = totalWidth
                layoutParams = params
                callback.invoke(totalWidth)
            }else{
                val countFloat = count.toFloat()
                val newCount = if(countFloat>visibleCount) visibleCount.toInt() else count
                //纵向
                var totalHeight = 0
                for(index in 0 until newCount){
                    val view = getChildAt(index)
                    totalHeight += ((view?.measuredHeight?:0) + spacing)
                }
                if(countFloat>visibleCount){
                    val view = getChildAt(visibleCount.toInt()-1)
                    // Same half-size step as the horizontal branch, using measured heights.
                    totalHeight += ((view?.measuredHeight?:0)/2)
                }
                val params = layoutParams
                params.height = totalHeight
                layoutParams = params
                callback.invoke(totalHeight)
            }

        }
    }
}
