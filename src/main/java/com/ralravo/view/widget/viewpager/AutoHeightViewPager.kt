/*
 * Makes a pager take the height of its tallest page when the parent leaves the height open
 * (AT_MOST or UNSPECIFIED). Each child is measured once with the pager's width spec and an
 * unbounded height, and the largest result is turned into an EXACTLY spec for the final measure
 * pass.
 */
package com.ralravo.view.widget.viewpager

import android.content.Context
import android.util.AttributeSet

class AutoHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FixedViewPager(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var heightMeasureSpecInt = heightMeasureSpec
    val mode = MeasureSpec.getMode(heightMeasureSpecInt)
    // When the height is not fixed, use the height of the tallest child as the exact height.
    if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpecInt)
      val childCount = childCount
      var maxHeight = 0
      for (i in 0 until childCount) {
        val childAt = getChildAt(i)
        // With UNSPECIFIED height each child reports its natural height, so pages of 120 and 300
        // px give an exact 300 px pager.
        childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val measuredHeight = childAt.measuredHeight
        if (measuredHeight > maxHeight) {
          maxHeight = measuredHeight
        }
      }
      heightMeasureSpecInt = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
    }
    // An EXACTLY spec from the parent reaches this call unchanged.
    super.onMeasure(widthMeasureSpec, heightMeasureSpecInt)
  }
}
