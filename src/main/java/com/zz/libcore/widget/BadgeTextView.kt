/*
 * Draws a filled circle, with optional centred text, in the top-end corner of a text view, over
 * its normal text. Styled attributes set the colours, radius and text size at construction. show
 * and hide switch the badge and invalidate. onDraw paints the circle before the text, because the
 * text reuses the centre that the circle step stores, and onSizeChanged records the width that
 * places the circle.
 */
package com.zz.libcore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.zz.libcore.R

class BadgeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrStyle: Int = 0
) : AppCompatTextView(
    context, attrs, defAttrStyle
) {

    private var badgeText: String? = null
    private var centerX: Float = 0.toFloat()
    private var centerY: Float = 0.toFloat()
    private val paint = Paint()

    /**
     * These defaults are raw pixels. initAttr visits only attributes the layout sets, so unset
     * ones keep these values.
     */
    private var badgeRadius = 36.0f
    private var badgeBgColor = 0xFFFF0000.toInt()
    private var badgeTextColor = 0xFFFFFFFF.toInt()
    private var badgeTextSize = 36.0f
    private var width: Int = 0
    private var height: Int = 0

    /**
     * Setting this directly, unlike show and hide, does not invalidate, so the change appears only
     * on the next redraw.
     */
    var showBadge: Boolean = false

    /** Shows the badge with this text. */
    fun show(text: String) {
        badgeText = text
        showBadge = true
        invalidate()
    }

    fun hide() {
        showBadge = false
        invalidate()
    }

    init {
        initPaint()
        initAttr(context, attrs, defAttrStyle)
        // This runs after the attributes are read, so the final radius counts. The end padding is
        // raised to the badge diameter, so radius 36 gives at least 72 px and keeps the text clear
        // of the circle.
        if (paddingEnd < badgeRadius * 2) {
            setPaddingRelative(paddingStart, paddingTop, badgeRadius.toInt() * 2, paddingBottom)
        }
    }

    private fun initPaint() {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    private fun initAttr(context: Context, attrs: AttributeSet?, defAttrStyle: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeText, defAttrStyle, 0)
        for (i in 0 until ta.indexCount) {
            when (val index = ta.getIndex(i)) {
                R.styleable.BadgeText_badgeBgColor -> badgeBgColor = ta.getColor(index, Color.RED)
                R.styleable.BadgeText_badgeRadius -> badgeRadius = ta.getDimension(
                    index, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
                    )
                )
                R.styleable.BadgeText_badgeTxColor -> badgeTextColor = ta.getColor(index, Color.WHITE)
                R.styleable.BadgeText_badgeTxSize -> badgeTextSize = ta.getDimension(
                    index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
                )
            }
        }
        // This returns the typed array for reuse; the fields already hold the values read from it.
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBadge && canvas != null) {
            drawBadgeCircle(canvas)
            drawBadgeText(canvas)
        }
    }

    private fun drawBadgeCircle(canvas: Canvas) {
        // The circle touches the top and right edges: with width 300 and radius 36, the centre is
        // (264, 36).
        centerX = width - badgeRadius
        centerY = badgeRadius
        paint.color = badgeBgColor
        canvas.drawCircle(centerX, centerY, badgeRadius, paint)
    }

    private fun drawBadgeText(canvas: Canvas) {
        badgeText?.let {
            paint.color = badgeTextColor
            paint.textSize = badgeTextSize
            val textWidth = paint.measureText(it)

            val fontMetrics = paint.fontMetrics
            // ascent is negative, so with ascent -30 and descent 8 the baseline is centerY + 11.
            // The glyphs then span centerY - 19 to centerY + 19, centred on the circle.
            val baseline = centerY + ((fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent)

            canvas.drawText(it, centerX - textWidth / 2, baseline, paint)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

}
