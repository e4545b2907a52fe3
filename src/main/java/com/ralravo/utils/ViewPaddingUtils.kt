/*
 * Sets relative padding, meaning start and end rather than left and right, on a view. The sides
 * not given are kept, every value is clamped to at least zero, and a null view is ignored.
 */
package com.ralravo.utils

import android.view.View
import kotlin.math.max

object ViewPaddingUtils {

    @JvmStatic
    fun setEndPaddingOnly(view: View?, padding: Int) {
        if (view == null) {
            return
        }
        // The other three sides are read back first, so only the end changes; e.g. start 8, end 4
        // with padding 12 gives start 8, end 12.
        setRelativePadding(
            view,
            view.paddingStart,
            view.paddingTop,
            padding,
            view.paddingBottom
        )
    }

    @JvmStatic
    fun setStartPaddingOnly(view: View?, padding: Int) {
        if (view == null) {
            return
        }
        setRelativePadding(
            view,
            padding,
            view.paddingTop,
            view.paddingEnd,
            view.paddingBottom
        )
    }

    @JvmStatic
    fun setRelativePadding(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        if (view == null) {
            return
        }
        // Negative values become 0 (-5 gives 0, 7 stays 7); left and right are passed as start and
        // end, so they swap sides in right-to-left layouts.
        view.setPaddingRelative(
            max(left, 0),
            max(top, 0),
            max(right, 0),
            max(bottom, 0)
        )
    }
}
