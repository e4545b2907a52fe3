/*
 * Extension helpers that find a Context from any receiver through findContext and read strings,
 * dimensions, colors and drawables from it. Most of them hand a default to fallback or fallbackInt
 * instead of throwing when no context is found, and getResource is the shared lookup behind the
 * string and dimension helpers.
 */
package com.fz.common.utils

import kotlin.math.roundToInt
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import com.fz.common.view.utils.dpToPx

fun Any.getStringArray(resourceId: Int): Array<String> {
    val empty = arrayOf<String>()
    // fallback may yield null, so the trailing elvis still returns a non-null empty array.
    val resource = getResource() ?: return fallback(empty) { "Resource  is null." } ?: empty
    return resource.getStringArray(resourceId)
}

fun Any.getString(resourceId: Int): String {
    val resource = getResource() ?: return fallback("") { "Resource  is null." } ?: ""
    return resource.getString(resourceId)
}

fun Any.getDimensionPixelOffset(id: Int): Int {
    val resources = getResource()
    // Unlike its siblings, this skips fallback and returns 0 silently.
    return resources?.getDimensionPixelOffset(id) ?: 0
}

fun Any.getDimens(id: Int): Int {
    val v = TypedValue()
    val resource = getResource() ?: return fallbackInt(0) { "Resource  is null." }
    try {
        // resolveRefs=true follows references, so a dimen that aliases another dimen resolves to
        // its final value.
        resource.getValue(id, v, true)
        if (v.type == TypedValue.TYPE_DIMENSION) {
            // complexToDimension applies the declared unit, so 16dp and 16sp each convert by their
            // own scale.
            return TypedValue.complexToDimension(v.data, resource.displayMetrics).roundToInt()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached for non-dimension types or when getValue throws. For example, 15dp at density 2.625
    // is 39.375, which the branch above rounds to 39.
    return resource.getDimensionPixelSize(id)
}

/**
 * Same logic as Any.getDimens; Context receivers pick this more specific overload at compile time.
 */
fun Context.getDimens(resourceId: Int): Int {
    val v = TypedValue()
    val resource = getResource() ?: return fallbackInt(0) { "Resource  is null." }
    try {
        resource.getValue(resourceId, v, true)
        if (v.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimension(v.data, resource.displayMetrics).roundToInt()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return resource.getDimensionPixelSize(resourceId)
}

fun Any.getString(resourceId: Int, vararg formatArgs: Any): String {
    val resource = getResource() ?: return fallback("") { "Resource  is null." } ?: ""
    return resource.getString(resourceId, *formatArgs) ?: ""
}

fun Any.getColorCompat(resId: Int): Int {
    // The -1 default is the same int as opaque white.
    val context = this.findContext() ?: return fallbackInt(-1) { "Context  is null." }
    return androidx.core.content.ContextCompat.getColor(context, resId)
}

//<editor-fold desc="加载颜色值">
@ColorInt
fun Any.getColor(resourceId: Int) = getColor(resourceId, 0)

/**
 * The single-argument overload passes 0, which is fully transparent.
 */
@ColorInt
fun Any.getColor(resourceId: Int, @ColorInt defaultColor: Int): Int {
    val context = findContext() ?: return fallbackInt(defaultColor) { "Context  is null." }
    return getColorForContext(context, resourceId)
}

@ColorInt
fun Any.getColorForContext(context: Context, resourceId: Int): Int = androidx.core.content.ContextCompat.getColor(context, resourceId)
//</editor-fold>

fun Any.getResource(): Resources? {
    val context = this.findContext() ?: return fallback(null) { "Context  is null." }
    return context.resources
}

fun Any.getDrawableCompat(id: Int): Drawable? {
    val context = this.findContext() ?: return fallback(null) { "Context  is null." }
    return androidx.core.content.ContextCompat.getDrawable(context, id)
}
