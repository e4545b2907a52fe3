package com.fz.common.view.utils

/**
 * The dp helpers of DimensionExt.kt under the class name that Kotlin and Java callers write
 * (ViewUtils.dpToPx(this, 16)); the target is a context, view, fragment, binding or null.
 */
object ViewUtils {
    @JvmStatic
    fun dpToPx(target: Any?, dp: Int): Int = com.fz.common.view.utils.dpToPx(target, dp)

    @JvmStatic
    fun dpToPx(target: Any?, dp: Float): Float = com.fz.common.view.utils.dpToPx(target.displayResources(), dp)

    @JvmStatic
    fun dpToPxInt(target: Any?, dp: Int): Int = dpToPx(target, dp)

    @JvmStatic
    fun dp2px(target: Any?, dp: Int): Int = dpToPx(target, dp)

    @JvmStatic
    fun dp(target: Any?, dp: Int): Int = dpToPx(target, dp)

    /** A margin given in dp, in pixels. */
    @JvmStatic
    fun calcMargin(target: Any?, dp: Int): Int = dpToPx(target, dp)
}
