/*
 * Builds a best-discount message with a coupon icon and a coloured highlight, and opens the coupon
 * bottom sheet. Both setBestDiscount variants pass a negative dp offset (5 or 2) and a size flag
 * to applyDiscountSpan. That method swaps the first '#' for a CenteredImageSpan and colours the
 * characters after it. showBottomSheet creates a new sheet on each call and stores the latest one
 * in bottomSheet.
 */
package com.ralravo.bot

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat as ColorCompat
import com.ralravo.view.widget.RichTextView.CenteredImageSpan
import com.fz.common.view.utils.dpToPx
import com.valvato.app.ralravo.R

object BotCouponUtils {
    //最优优惠提示
    @JvmStatic
    fun setBestDiscountText(textView: TextView, allStr: String) {
        val dp2px = -dpToPx(this, 5)
        applyDiscountSpan(textView, allStr, dp2px, false)
    }

    fun setBestDiscountTextSmall(textView: TextView, allStr: String) {
        val dp2px = -dpToPx(this, 2)
        applyDiscountSpan(textView, allStr, dp2px, true)
    }

    /**
     * The '#' marks where the icon goes, and the highlighted word should follow it. Without a '#',
     * the plain string is set with no spans.
     */
    fun applyDiscountSpan(view: TextView, s: String, i: Int, small: Boolean) {
        val context = view.context
        val word = view.context.getString(R.string.text_best_discount)
        val index = s.indexOf("#")
        val span = SpannableString(s)
        if (index != -1) {
            val drawable =
                ColorCompat.getDrawable(context, if (small) R.mipmap.ic_order_coupon_small else R.mipmap.ic_order_coupon)
            // The icon is a square of 18dp when small and 22dp otherwise.
            val dp2px = dpToPx(this, if (small) 18 else 22)
            drawable?.setBounds(
                0,
                0,
                dp2px,
                dp2px
            )
            // The caller's negative offset i is passed to the span together with the sized
            // drawable.
            val imageSpan = CenteredImageSpan(drawable, i)
            span.setSpan(
                imageSpan,
                index,
                index + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The colour covers word.length - 1 characters after the marker. For example, a '#' at
            // 4 and an 8-character word colour indices 5 through 11. s must reach index +
            // word.length characters, or setSpan throws.
            span.setSpan(
                ForegroundColorSpan(ColorCompat.getColor(context, R.color.color_fabe2c)),
                index + 1,
                index + word.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        view.text = span
    }

    /**
     * Opens the sheet with the default autoConfirm and tip arguments.
     */
    @JvmStatic
    fun show(activity: FragmentActivity?) {
        showBottomSheet(activity)
    }

    var bottomSheet: DBotCouponBottomSheet? = null

    @JvmStatic
    fun showBottomSheet(activity: FragmentActivity?, auto: Boolean = false, mediaSource: String = "") {
        // A null or destroyed activity returns early, so bottomSheet keeps its previous sheet.
        if (activity == null || activity.isDestroyed) {
            return
        }
        val sheet = (DBotCouponBottomSheet())
        // Both values are set before show, so they are already on the sheet when the fragment is
        // added under the tag "bot".
        sheet.autoConfirm = auto
        sheet.tipText = mediaSource
        if (!sheet.isAdded) {
            sheet.show(activity.supportFragmentManager, "bot")
        }

        bottomSheet = sheet
    }
}
