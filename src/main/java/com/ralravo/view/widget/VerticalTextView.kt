/*
 * Rotates a TextView by 90 degrees to show its text vertically. A bottom vertical gravity is
 * swapped for top and turns the view counterclockwise; any other gravity turns it clockwise.
 */
package com.ralravo.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Vertical left or right words
 */
class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var rotatedClockwise = false
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text, type)
        // Posted because height is known only after layout. The pivot is the center of the leading
        // height-by-height square, for example (20, 20) for a height of 40.
        post {
            pivotX = height / 2f
            pivotY = height / 2f
        }
    }

    init {
        val gravity = getGravity()
        if (Gravity.isVertical(gravity) && gravity and Gravity.FILL_VERTICAL == Gravity.BOTTOM) {
            setGravity(gravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP)
            rotatedClockwise = false
        } else {
            rotatedClockwise = true
        }
        rotation = if (rotatedClockwise) 90f else -90f
    }
}
