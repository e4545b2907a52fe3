/*
 * Spaces RecyclerView items in linear layouts, giving the outer edges the full offset and
 * splitting each gap between neighbours into two halves; getItemOffsets reads orientation, adapter
 * position and item count for each view, and isFullParent zeroes the outer edges and cross-axis
 * sides so items sit flush to the parent.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration @JvmOverloads constructor(
    private val mRect: Rect,
    private val isFullParent: Boolean = false
) : RecyclerView.ItemDecoration() {

    constructor(offset: Int) : this(Rect(offset, offset, offset, offset), false)

    constructor(left: Int, top: Int, right: Int, bottom: Int) : this(Rect(left, top, right, bottom), false)

    constructor(left: Int, top: Int, right: Int, bottom: Int, isFullParent: Boolean) : this(Rect(left, top, right, bottom), isFullParent)

    constructor(offset: Int, isFullParent: Boolean) : this(Rect(offset, offset, offset, offset), isFullParent)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return super.getItemOffsets(outRect, view, parent, state)
        // GridLayoutManager extends LinearLayoutManager, so it takes this branch too, spaced by
        // adapter position rather than by row.
        if (layoutManager is LinearLayoutManager) {
            val direction = layoutManager.orientation
            val position = parent.getChildViewHolder(view).bindingAdapterPosition
            // With no adapter the count is 0, so no position is below count - 1 and every item
            // gets the trailing-edge value.
            val count = (parent.adapter?.itemCount ?: 0)

            if (direction == LinearLayoutManager.HORIZONTAL) {
                if (isFullParent) {
                    outRect.set(
                        if (position == 0) 0 else mRect.left shr 1,
                        0,
                        if (count - 1 > position) mRect.right shr 1 else 0,
                        0
                    )
                } else {
                    // With offset 16 and three items, the first gets left 16 and right 8, the
                    // middle 8 and 8, and the last 8 and 16, so every gap is 16; an odd 15 rounds
                    // each half down to 7, giving gaps of 14.
                    outRect.set(
                        if (position == 0) mRect.left else mRect.left shr 1,
                        mRect.top,
                        if (count - 1 > position) mRect.right shr 1 else mRect.right,
                        mRect.bottom
                    )
                }
            } else {
                if (isFullParent) {
                    outRect.set(
                        0,
                        if (position == 0) 0 else mRect.top shr 1,
                        0,
                        if (count - 1 > position) mRect.bottom shr 1 else 0
                    )
                } else {
                    outRect.set(
                        mRect.left,
                        if (position == 0) mRect.top else mRect.top shr 1,
                        mRect.right,
                        if (count - 1 > position) mRect.bottom shr 1 else mRect.bottom
                    )
                }
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
