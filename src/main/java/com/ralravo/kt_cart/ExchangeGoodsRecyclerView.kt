/*
 * A horizontal RecyclerView that adds an overscroll action at its right end. While the list is
 * already at its end, dragging further left widens the right padding to half the drag distance.
 * Past a threshold, the drag invokes the actionMore callback. The onTouchEvent handler keeps three
 * pieces of state in step across one gesture: the drag anchor downX, the actionArmed flag and the
 * padding.
 */
package com.ralravo.kt_cart

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ExchangeGoodsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Drag distance in pixels, measured from the anchor, that must be exceeded before actionMore
     * runs.
     */
    private val swipeThreshold = 160
    var actionMore: (() -> Unit)? = null
    /**
     * Set to false once actionMore has fired, so it fires only once per gesture. DOWN or UP
     * re-arms it.
     */
    private var actionArmed = true
    var enableActionMore = true

    private var downX = 0f

    /**
     * True when the list cannot scroll any further toward the right.
     */
    val isAtEnd: Boolean
        get() = !canScrollHorizontally(1)

    // Dragging past the end stretches the right padding and fires actionMore once per gesture
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!enableActionMore) {
            return super.onTouchEvent(e)
        }
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val atEnd = isAtEnd
                // Zero means no anchor yet, so the anchor is the first MOVE position seen once the
                // end is reached. Until then, xDiff is negative and nothing fires.
                if (atEnd && downX == 0f) {
                    downX = e.rawX
                }
                val xDiff = downX - e.rawX
                if (atEnd) {
                    // Example: anchor 500, finger at 300, so xDiff is 200 and the right padding
                    // becomes 100. A rightward drag is clamped to 0.
                    setPadding(paddingLeft, paddingTop, (xDiff.toInt() / 2).coerceAtLeast(0), paddingBottom)
                }
                if (xDiff > swipeThreshold && actionArmed) {
                    actionMore?.invoke()
                    actionArmed = false
                    // Clears the stretch 500 ms after the action fires, because the UP branch
                    // skips the reset once the action is disarmed.
                    postDelayed({
                        setPadding(paddingLeft, paddingTop, 0, paddingBottom)
                    }, 500)
                }
            }
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                // If the action did not fire, UP drops the stretch at once.
                if (e.action == MotionEvent.ACTION_UP && actionArmed) {
                    setPadding(paddingLeft, paddingTop, 0, paddingBottom)
                }
                actionArmed = true
                downX = 0f
            }
        }
        return super.onTouchEvent(e)
    }
}
