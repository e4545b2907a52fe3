/*
 * Measures a RecyclerView, once a line limit is set, to show at most that many items plus margins,
 * instead of wrapping all its content. withLimitLines stores the limit and turns auto-measure off.
 * onMeasure then scales the first item's size along the orientation, and the other axis takes that
 * item's size. The autoMeasureEnabled field is kept in step with the base class and chooses which
 * measuring branch runs.
 */
package com.ralravo.layoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger
import kotlin.math.roundToInt

/*
* 自定义最大可显示LinearLayoutManager
*/
class LimitHeightLinearLayoutManager : LinearLayoutManager {
    /*实际测量要显示的宽度*/
    private var limitedWidth = 0
    /*实际测量要显示的高度*/
    private var limitedHeight = 0
    /*行*/
    private var limitLines = Float.MAX_VALUE
    /*间隔*/
    private var margin = 0f
    /*自动测量*/
    private var autoMeasureEnabled = true


    constructor(
        context: Context?, orientation: Int, reverseLayout: Boolean
    ) : super(
        context, orientation, reverseLayout
    )

    constructor(context: Context) : this(context, VERTICAL, false)

    /**
     * 限制高度
     */
    fun withLimitLines(lines: Float): LimitHeightLinearLayoutManager {
        // A value outside this range is ignored, and the manager keeps measuring normally.
        if (lines > 0 && lines < Float.MAX_VALUE) {
            this.limitLines = lines
            setAutoMeasureEnabled(false)
        }
        return this
    }

    /**
     * 限制间隔
     */
    fun withMargin(margin: Float): LimitHeightLinearLayoutManager {
        // In onMeasure this is added once per rounded line, and only when it is positive.
        this.margin = margin
        return this
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return autoMeasureEnabled
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int
    ) {
        AppLogger.debug("adapter.itemcount=$itemCount")
        AppLogger.debug(" state.itemCount=" + state.itemCount)
        // An empty adapter always falls back to normal measuring, since there is no item 0 to
        // measure.
        if (isAutoMeasureEnabled || state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
        } else {
            // This branch is reached when auto-measure was turned off without a line limit, and
            // then normal measuring runs.
            if (limitLines != Float.MAX_VALUE && limitLines != 0f) {
                try {
                    // Only position 0 is measured, and its size stands for every row.
                    val view: View = recycler.getViewForPosition(0)
                    view.measure(widthSpec, heightSpec)
                    val measuredWidth = view.measuredWidth
                    val measuredHeight = view.measuredHeight
                    AppLogger.debug("measuredHeight:" + measuredHeight + ",Height:" + view.height)
                    // 行数不超过条目数
                    val lines = limitLines.coerceAtMost(state.itemCount.toFloat())
                    AppLogger.debug("lines:$lines")
                    if (orientation == HORIZONTAL) {
                        val showWidth = measuredWidth * lines
                        limitedWidth =
                            if (margin > 0) (margin * lines.roundToInt() + showWidth).roundToInt() else showWidth.roundToInt()
                        limitedHeight = measuredHeight
                        AppLogger.debug("showWidth:$showWidth")
                    } else {
                        limitedWidth = measuredWidth
                        val showHeight = measuredHeight * lines
                        // Example: an item height of 100, limitLines 2.5, 5 items and margin 8
                        // give showHeight 250 and lines.roundToInt() 3, so limitedHeight is
                        // 8*3+250=274.
                        limitedHeight =
                            if (margin > 0) (margin * lines.roundToInt() + showHeight).roundToInt() else showHeight.roundToInt()
                        AppLogger.debug("showHeight:$showHeight")
                    }
                } catch (e: Exception) {
                    AppLogger.debug(e.stackTraceToString())
                }
                // This also runs after a caught exception, and then reports the sizes from the
                // last successful pass, or 0 x 0 before any.
                setMeasuredDimension(limitedWidth, limitedHeight)
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            }
        }
    }

    /**
     * Keeps the field read by isAutoMeasureEnabled in step with the base class flag.
     */
    override fun setAutoMeasureEnabled(enabled: Boolean) {
        super.setAutoMeasureEnabled(enabled)
        this.autoMeasureEnabled = enabled
    }
}
