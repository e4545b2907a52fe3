/*
 * Exposes top-level and extension view helpers as static methods, so Java can call them by class
 * name. Each method only forwards its arguments, null views included, to the same-named helper in
 * this package.
 */
package com.fz.common.view.utils

import android.view.View
import android.view.ViewGroup

/**
 * The view helpers of ViewUtils2.kt under one object, for callers that name the class.
 */
object ViewUtilsFacade {
    @JvmStatic
    fun inflateView(parent: ViewGroup, layoutResId: Int): View = parent.inflateView(layoutResId)

    @JvmStatic
    fun isLayoutRtl(view: View?): Boolean = view.isLayoutRtl

    @JvmStatic
    fun setMarginEnd(view: View?, margin: Int) = com.fz.common.view.utils.setMarginEnd(view, margin)

    @JvmStatic
    fun setMarginStart(view: View?, margin: Int) = com.fz.common.view.utils.setMarginStart(view, margin)

    @JvmStatic
    fun setPaddingBottom(view: View?, padding: Int) = com.fz.common.view.utils.setPaddingBottom(view, padding)

    @JvmStatic
    fun setSafeClickListener(view: View?, listener: View.OnClickListener?) =
        com.fz.common.view.utils.setSafeClickListener(view, listener)
}
