package com.ralravo.utils

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralravo.view.widget.badge.BadgeView
import com.ralravo.utils.ResourceUtils
import com.valvato.app.ralravo.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Keyed weakly by the target view and holding the badge weakly, so an entry does not keep a view
 * or its screen alive; mode 0 clears the entry when it removes the badge.
 */
private val badgeViews = WeakHashMap<View, WeakReference<BadgeView>>()

/**
 * [mode] 0 removes the badge, 1 shows [count], any other value shows a dot.
 */
fun ImageView.updateBadge(count: Int, mode: Int) {
    // Any exception, such as a parent that is not a ViewGroup, is swallowed so a badge update
    // never throws to the caller.
    try {
        var badgeView = badgeViews[this]?.get()
        if (mode == 0) {
            // With no parent, nothing is removed and the map entry is kept.
            if (badgeView != null && parent != null) {
                (parent as ViewGroup).removeView(badgeView)
                badgeViews.remove(this)
            }
            return
        }
        if (null == badgeView) {
            badgeView = BadgeView(context).apply {
                badgeGravity = Gravity.END or Gravity.TOP
                setBackgroundColor(ResourceUtils.getColor(this@updateBadge, R.color.red))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimension(this@updateBadge, R.dimen._9ssp).toFloat()
                )
            }.also {
                it.setBadgeMarginEnd(2)
            }
            badgeViews[this] = WeakReference(badgeView)
        }
        when (mode) {
            1 -> {
                badgeView.setWrapContent()
                badgeView.badgeCount = count
            }
            else -> {
                badgeView.setDot(4)
            }
        }
        badgeView.setTargetView(this)
    } catch (ignored: Exception) {
    }
}

/** The callers' form: BadgeViewUtils.updateBadge(view, count, mode). */
object BadgeViewUtils {
    @JvmStatic
    fun updateBadge(view: ImageView, count: Int, mode: Int) = view.updateBadge(count, mode)
}
