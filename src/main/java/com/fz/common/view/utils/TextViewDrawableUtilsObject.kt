package com.fz.common.view.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * The compound-drawable helpers of TextViewDrawableUtils.kt under one object, for callers that name the class.
 */
object TextViewDrawableUtils {
    @JvmStatic
    fun setEndDrawable(textView: TextView?, drawable: Drawable?): Drawable? = textView.setEndDrawable(drawable)
}
