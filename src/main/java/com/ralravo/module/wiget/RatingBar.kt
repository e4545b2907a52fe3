package com.ralravo.module.wiget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Five stars the user taps or drags to rate (whole stars); starStep is the number chosen.
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    init {
        numStars = 5
        stepSize = 1f
        setIsIndicator(false)
    }

    val starStep: Float
        get() = rating

    fun setOnRatingChangeListener(listener: (Float) -> Unit) {
        onRatingBarChangeListener = OnRatingBarChangeListener { _, rating, _ -> listener(rating) }
    }
}
