/*
 * Lays out at most two children vertically, then paints filled cutout shapes over its left and
 * right edges in the fill color. Layout records the anchor child's bounds and onSizeChanged
 * records the width. dispatchDraw then picks an arc or a notch for each side from the styled
 * attributes. Every drawing pass recomputes the cutout top as the anchor's top minus the radius,
 * so each shape is vertically centered on the anchor's top edge.
 */
package com.ralravo.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ralravo.R.styleable

class VerticalDoubleCutoutCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var paint = Paint()
    private var viewWidth = 0
    private var viewHeight = 0
    private var anchorViewId = 0
    private var fillColor = 0
    private var radius = 10f
    private var cutoutTop = 0
    private var leftCutoutStyle = 0
    private var rightCutoutStyle = 0
    private val anchorRect = Rect()
    /**
     * Fixed at 1 in the init block, so each side gets one cutout.
     */
    private val cutoutCount: Int

    /**
     * The check runs after super.addView, so adding a third child throws IllegalArgumentException.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (childCount > 2) {
            throw IllegalArgumentException("VerticalDoubleCutoutCouponView can host only two direct child.")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    private fun updateCutoutTop() {
        // With an anchor top of 100 and a radius of 10, cutoutTop is 90, so a 20-pixel-tall cutout
        // spans 90 to 110. With no anchor the rect stays empty and cutoutTop becomes -radius.
        cutoutTop = (anchorRect.top - radius).toInt()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // -1 is the default when no anchor attribute is given. When an id is set, the !! throws if
        // no descendant has it. Child coordinates are relative to this view, matching the canvas
        // used in dispatchDraw.
        if (anchorViewId != -1) {
            val anchorView: View = findViewById<View>(anchorViewId)!!
            anchorRect[anchorView.left, anchorView.top, anchorView.right] =
                anchorView.bottom
        }
    }

    /**
     * Each rect bounds a circle of diameter 2*radius centered on x = 0. Sweeping 180 degrees from
     * -90 fills its right half, the part inside the view. With cutoutTop 90 and radius 10, i = 0
     * gives the rect (-10, 90, 10, 110).
     */
    private fun drawLeftArcs(canvas: Canvas) {
        updateCutoutTop()
        val rect = RectF()
        for (i in 0 until cutoutCount) {
            rect.left = -radius
            rect.top = (cutoutTop * (i + 1) + 2 * radius * i)
            rect.right = radius
            rect.bottom = rect.top + 2 * radius
            canvas.drawArc(rect, -90f, 180f, false, paint)
        }
    }

    /**
     * Mirrors drawLeftArcs with circles centered on x = viewWidth, starting at 90 degrees so only
     * the left half, inside the view, is filled. viewWidth is 0 until onSizeChanged runs.
     */
    private fun drawRightArcs(canvas: Canvas) {
        updateCutoutTop()
        val rect = RectF()
        for (i in 0 until cutoutCount) {
            rect.left = viewWidth - radius
            rect.top = (cutoutTop * (i + 1) + 2 * radius * i)
            rect.right = rect.left + 2 * radius
            rect.bottom = rect.top + 2 * radius
            canvas.drawArc(rect, 90f, 180f, false, paint)
        }
    }

    /**
     * Each notch is a triangle with its base on the left edge, from cutoutTop to cutoutTop +
     * 2*radius, and its tip radius pixels inward. For example, cutoutTop 90 and radius 10 give the
     * points (0,90), (10,100) and (0,110).
     */
    private fun drawLeftNotches(canvas: Canvas) {
        updateCutoutTop()
        val path = Path()
        for (i in 0 until cutoutCount) {
            path.reset()
            path.moveTo(0f, (cutoutTop + 2 * radius * i))
            path.lineTo(radius, (cutoutTop + radius + 2 * radius * i))
            path.lineTo(0f, (cutoutTop + 2 * radius + 2 * radius * i))
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    private fun drawRightNotches(canvas: Canvas) {
        updateCutoutTop()
        val path = Path()
        for (i in 0 until cutoutCount) {
            path.reset()
            path.moveTo(viewWidth.toFloat(), (cutoutTop + 2 * radius * i))
            path.lineTo((viewWidth - radius), (cutoutTop + radius + 2 * radius * i))
            path.lineTo(viewWidth.toFloat(), (cutoutTop + 2 * radius + 2 * radius * i))
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Drawing after super.dispatchDraw puts the cutouts on top of the children. A style value
     * other than arc or notch draws nothing on that side.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (leftCutoutStyle == CUTOUT_STYLE_ARC) {
            drawLeftArcs(canvas)
        } else if (leftCutoutStyle == CUTOUT_STYLE_NOTCH) {
            drawLeftNotches(canvas)
        }
        if (rightCutoutStyle == CUTOUT_STYLE_ARC) {
            drawRightArcs(canvas)
        } else if (rightCutoutStyle == CUTOUT_STYLE_NOTCH) {
            drawRightNotches(canvas)
        }
    }

    init {
        radius = 10f
        anchorViewId = -1
        cutoutCount = 1
        fillColor = Color.WHITE
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // Clears the will-not-draw flag that a ViewGroup has by default.
        setWillNotDraw(false)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, styleable.VerticalDoubleCutoutCouponView)
            leftCutoutStyle = typedArray.getInt(styleable.VerticalDoubleCutoutCouponView_cutoutStyleLeft, CUTOUT_STYLE_NONE)
            rightCutoutStyle = typedArray.getInt(styleable.VerticalDoubleCutoutCouponView_cutoutStyleRight, CUTOUT_STYLE_NONE)
            fillColor = typedArray.getColor(styleable.VerticalDoubleCutoutCouponView_cutoutBackground, Color.WHITE)
            // The default is 10 pixels, not dp, because getDimensionPixelSize returns its default
            // unchanged.
            radius = typedArray.getDimensionPixelSize(styleable.VerticalDoubleCutoutCouponView_cutoutRadius, 10).toFloat()
            anchorViewId = typedArray.getResourceId(styleable.VerticalDoubleCutoutCouponView_cutoutCenterAnchor, -1)
            typedArray.recycle()
        }
        // Runs after the attributes are read, so the XML fill color is used, or white if none is
        // set.
        paint.color = fillColor
    }

    companion object {
        const val CUTOUT_STYLE_NONE = 0
        const val CUTOUT_STYLE_ARC = 1
        const val CUTOUT_STYLE_NOTCH = 2
    }
}
