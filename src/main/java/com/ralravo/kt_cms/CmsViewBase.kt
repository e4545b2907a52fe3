/*
 * Static helpers that apply CMS layout values to Android views: widths, margins, padding, gravity,
 * colors, text size, view size and countdown time. Dimension helpers take dp and convert to
 * pixels, treating negative values as zero. Color helpers accept only strings that start with #
 * and otherwise use a default. Callers reach them through the companion object, or directly from
 * subclasses such as CmsUtils.
 */
package com.ralravo.kt_cms

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.DensityUtils
import com.fz.common.view.utils.dpToPx
import com.fz.countdowntimer.CountdownView
import com.ralravo.utils.StringUtils

open class CmsViewBase {
    companion object {
        /**
         * Converts both insets from dp to pixels and subtracts them. For example, 1080 px with 16
         * dp insets at density 2 gives 1080 − 32 − 32 = 1016.
         */
        fun availableWidth(maxWidth: Int, start: Int, end: Int): Int {
            val ml: Int = dpToPx(this, start)
            val mr: Int = dpToPx(this, end)
            return subtractInsets(maxWidth, ml, mr)
        }

        fun subtractInsets(maxWidth: Int, start: Int, end: Int): Int {
            // Negative insets count as zero, so 1080 with −10 and 20 gives 1060. The result drops
            // below zero when the insets exceed maxWidth.
            val leftMargin: Int = Math.max(start, 0)
            val rightMargin: Int = Math.max(end, 0)
            return maxWidth - leftMargin - rightMargin
        }

        fun setBackgroundColorHex(view: View, backgroundColor: String) {
            // Any value not starting with # gives a white background. A # string that
            // Color.parseColor cannot read makes it throw.
            if (StringUtils.isNotEmpty(backgroundColor) && backgroundColor.startsWith("#")) {
                view.setBackgroundColor(Color.parseColor(backgroundColor))
            } else {
                view.setBackgroundColor(Color.WHITE)
            }
        }

        fun setLayoutGravity(gravity: Int, view: View) {
            when (val layoutParams = view.layoutParams) {
                is FrameLayout.LayoutParams -> {
                    layoutParams.gravity = gravity
                }
                is LinearLayout.LayoutParams -> {
                    layoutParams.gravity = gravity
                }
            }
            // Setting the layout params again makes the view apply the new gravity. Parents other
            // than FrameLayout and LinearLayout leave the gravity unchanged.
            view.layoutParams = view.layoutParams
        }

        fun setMargins(view: View, leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int) {
            val layoutParams = view.layoutParams
            // Views whose layout params carry no margins are left untouched.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                applyMargins(layoutParams, leftDp, topDp, rightDp, bottomDp)
            }
        }

        /**
         * 设置空间的外边距
         */
        fun applyMargins(
            params: ViewGroup.MarginLayoutParams,
            leftDp: Int,
            topDp: Int,
            rightDp: Int,
            bottomDp: Int
        ) {
            // Start and end margins are used, so left and right follow the layout direction.
            params.marginStart = Math.max(dpToPx(this, leftDp), 0)
            params.marginEnd = Math.max(dpToPx(this, rightDp), 0)
            params.topMargin = Math.max(dpToPx(this, topDp), 0)
            params.bottomMargin = Math.max(dpToPx(this, bottomDp), 0)
        }

        /**
         * 设置颜色
         */
        fun setTextColorInt(view: TextView, colorInt: Int) {
            view.setTextColor(colorInt)
        }

        fun setTextColorHex(view: TextView, textColor: String) {
            // Falls back to #2D2D2D when the color string is empty or lacks a leading #.
            setTextColorOrDefault(view, textColor, Color.parseColor("#2D2D2D"))
        }

        fun setTextColorOrDefault(view: TextView, textColor: String, defaultColor: Int) {
            if (StringUtils.isNotEmpty(textColor) && textColor.startsWith("#")) {
                setTextColorInt(view, Color.parseColor(textColor))
            } else {
                setTextColorInt(view, defaultColor)
            }
        }

        fun setTextGravity(view: TextView, alignment: Int) {
            view.gravity = CmsOrientation.getGravity(alignment)
        }

        fun setTextSizeDefault(view: TextView, sizeSp: Int) {
            setTextSizeWithFallback(view, sizeSp, 16)
        }

        fun setTextSizeWithFallback(view: TextView, sizeSp: Int, fallbackSp: Int) {
            // A size of zero or less uses the fallback. The value is already in pixels, so
            // setTextSize gets COMPLEX_UNIT_PX and does not scale it a second time.
            val fontSizePx: Float = DensityUtils.sp2px(if (sizeSp > 0) sizeSp.toFloat() else fallbackSp.toFloat())
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
        }

        fun setPadding(view: View, leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int) {
            // Values of zero or less give zero padding. setPaddingRelative applies left and right
            // as start and end.
            val paddingH: Int = if (leftDp > 0) DensityUtils.dp2px(leftDp.toFloat()) else 0
            val paddingT: Int = if (topDp > 0) DensityUtils.dp2px(topDp.toFloat()) else 0
            val paddingR: Int = if (rightDp > 0) DensityUtils.dp2px(rightDp.toFloat()) else 0
            val paddingB: Int = if (bottomDp > 0) DensityUtils.dp2px(bottomDp.toFloat()) else 0
            view.setPaddingRelative(paddingH, paddingT, paddingR, paddingB)
        }

        /**
         * Shows the time left, given in days, hours, minutes and seconds; start() counts down
         * from it.
         */
        fun applyCountdown(view: CountdownView, day: Int, hour: Int, minute: Int, second: Int) {
            // The 24L makes the arithmetic Long, so long spans do not overflow Int. For example, 1
            // day, 2 h, 3 min and 4 s gives 93,784 s, or 93,784,000 ms.
            view.setRemainTime((((day * 24L + hour) * 60 + minute) * 60 + second) * 1000)
        }

        fun setSize(view: View, width: Int, height: Int) {
            // Sizes are used as given, without dp conversion. A view with no layout params is left
            // unchanged.
            val params: ViewGroup.LayoutParams? = view.layoutParams
            if (params != null) {
                params.height = height
                params.width = width
            }
        }
    }
}
