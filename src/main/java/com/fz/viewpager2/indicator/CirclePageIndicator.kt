/*
 * Sizes and draws the dot row from the item count, with dot radius and gap fixed in
 * density-independent pixels. The dots are highlighted by the current page wrapped into the count.
 */
package com.fz.viewpager2.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * A row of dots, one a page, centred in the view; the current page's dot is filled dark, the others
 * light.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractPageIndicator(context, attrs, defStyle) {

    private val density = context.resources.displayMetrics.density
    private val radius = 3f * density
    private val gap = 6f * density
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CCCCCC") }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = getItemCount()
        // Three dots at density 2 need 3·12 + 2·12 = 60px plus padding. The gap count is clamped
        // at zero so an empty indicator measures as padding only.
        val width = (paddingLeft + paddingRight + count * 2 * radius + (count - 1).coerceAtLeast(0) * gap).toInt()
        // Adds one pixel beyond the truncated height.
        val height = (paddingTop + paddingBottom + 2 * radius).toInt() + 1
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = getItemCount()
        if (count <= 0) return
        val total = count * 2 * radius + (count - 1) * gap
        // The centre of the first dot, offset so the whole row sits in the middle of the view.
        var cx = (width - total) / 2f + radius
        val cy = height / 2f
        // The modulo keeps the highlight inside the row: page 5 with 3 dots fills dot 2.
        val current = if (count > 0) mCurrentPage % count else 0
        for (i in 0 until count) {
            canvas.drawCircle(cx, cy, radius, if (i == current) selectedPaint else normalPaint)
            cx += 2 * radius + gap
        }
    }
}
