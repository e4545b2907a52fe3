/*
 * Sets the start or end compound drawable of a TextView and leaves the other three slots
 * unchanged. The resource variants turn id 0 into null, which clears the slot, and then delegate.
 */
@file:JvmName("TextViewUtil")
@file:JvmMultifileClass

package com.fz.common.view.utils

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 设置左侧icon
 */
fun TextView?.setStartDrawableRes(@DrawableRes drawableRes: Int): Drawable? {
    if (this == null) return null
    return setStartDrawable(if (drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes))
}

fun TextView?.setStartDrawable(drawable: Drawable?): Drawable? {
    if (this == null) return null
    // Bounds are set here because setCompoundDrawablesRelative draws with each drawable's existing
    // bounds.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = compoundDrawablesRelative
    // compoundDrawablesRelative is ordered start, top, end, bottom, so only slot 0 is replaced.
    setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3])
    return drawable
}

/**
 * 设置右侧icon
 */
fun TextView?.setEndDrawableRes(@DrawableRes drawableRes: Int): Drawable? {
    if (this == null) return null
    return setEndDrawable(if (drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes))
}

fun TextView?.setEndDrawable(drawable: Drawable?): Drawable? {
    if (this == null) return null
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelative(drawables[0], drawables[1], drawable, drawables[3])
    return drawable
}
