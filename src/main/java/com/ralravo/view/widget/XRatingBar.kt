/*
 * Both setSelectedNumber overloads end in the same clamped assignment to rating.
 */
package com.ralravo.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Five stars that show a review's rating (read only); half stars are shown.
 */
class XRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyleSmall
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    init {
        numStars = 5
        stepSize = 0.5f
        setIsIndicator(true)
    }

    fun setSelectedNumber(number: Number?) {
        // Null becomes 0, and values outside 0 to 5 are clamped, so 7 shows 5 stars and -1 shows
        // none.
        rating = (number?.toFloat() ?: 0f).coerceIn(0f, numStars.toFloat())
    }

    fun setSelectedNumber(number: String?) {
        // Text is trimmed first; text that cannot be parsed, such as "abc", becomes null and so 0
        // stars.
        setSelectedNumber(number?.trim()?.toFloatOrNull())
    }
}
