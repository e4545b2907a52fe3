
/*
 * Resolves colors, dimensions and strings through a context found from the view, returning 0 or an
 * empty string when no context is found. Also provides margin, padding, visibility and click
 * helpers that do nothing when given a null view.
 */
package com.fz.common.view.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import com.fz.common.utils.ContextUtils
import com.ralravo.utils.ResourceUtils
import listener.SafeClickListener
import java.util.Locale
import kotlin.math.max

fun View.getColor(@ColorRes colorRes: Int): Int {
    val context = ContextUtils.findContext(this) ?: return 0
    return ContextCompat.getColor(context, colorRes)
}

fun View?.getDimensionPixelSize(@DimenRes resId: Int): Int {
    val context = ContextUtils.findContext(this) ?: return 0
    return ResourceUtils.getDimensionPixelSize(context, resId)
}

fun ViewGroup.inflateView(@LayoutRes layoutResId: Int): View =
    LayoutInflater.from(this.context).inflate(layoutResId, this, false)

fun View?.getString(@StringRes resourceId: Int): String {
    val context = ContextUtils.findContext(this) ?: return ""
    return context.getString(resourceId)
}


/**
 * Ignores the receiver and checks only the default locale, not the view's own layout direction.
 */
val Any?.isLayoutRtl: Boolean
    get() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

fun setMarginEnd(view: View?, margin: Int) {
    if (view == null) return
    // Edits the existing params in place; views whose params are not MarginLayoutParams are left
    // unchanged.
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    params?.marginEnd = margin
}


fun setMarginStart(view: View?, margin: Int) {
    if (view == null) return
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
    params?.marginStart = margin
}


fun setSafeClickListener(view: View?, listener: View.OnClickListener?) {
    if (view == null) return
    // A null listener leaves any listener that is already set in place.
    if (listener != null) {
        view.setOnClickListener(SafeClickListener(listener))
    }
}


fun setPaddingBottom(view: View?, padding: Int) {
    if (view == null) return
    // Keeps the current start, top and end padding, so only the bottom changes.
    setPaddingRelative(view, view.paddingStart, view.paddingTop, view.paddingEnd, padding)
}

/**
 * 负数的padding按0处理
 */
fun setPaddingRelative(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
    if (view == null) return
    // Each negative value is clamped to zero, e.g. -4 becomes 0.
    view.setPaddingRelative(max(left, 0), max(top, 0), max(right, 0), max(bottom, 0))
}

fun setVisible(view: View?, visible: Boolean) {
    if (view == null) return
    // false maps to GONE rather than INVISIBLE, so a hidden view takes no space in layout.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
