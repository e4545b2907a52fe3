package com.fz.common.view.utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.fz.common.utils.findContext
import listener.SafeClickListener
import kotlin.math.roundToInt

internal fun Any?.displayResources(): Resources = this?.findContext()?.resources ?: Resources.getSystem()

/** [dp] in pixels, as a float, for the given resources. */
fun dpToPx(resources: Resources, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** [dp] in whole pixels, by the display of [target]'s context. */
fun dpToPx(target: Any?, dp: Int): Int = dpToPx(target.displayResources(), dp.toFloat()).roundToInt()

@JvmName("dpToPxOf")
fun Any?.dpToPx(dp: Int): Int = dpToPx(this, dp)

fun Any?.dp2px(dp: Int): Int = dpToPx(this, dp)

fun Any?.dip2px(dp: Int): Int = dpToPx(this, dp)

fun Any?.toPx(dp: Number): Int = dpToPx(displayResources(), dp.toFloat()).roundToInt()

/** The colour of resource [resId] from the receiver's context; 0 without a context. */
fun Any?.color(resId: Int): Int {
    val context = this?.findContext() ?: return 0
    return ContextCompat.getColor(context, resId)
}

/** A click listener that ignores a second click that follows the first too closely. */
fun View?.safeClickListener(block: (View) -> Unit) {
    this?.setOnClickListener(SafeClickListener { block(it) })
}

fun View?.setSafeClickListener(block: (View) -> Unit) = safeClickListener(block)
