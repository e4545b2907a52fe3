/*
 * Color helpers that work on packed ARGB ints, where the top byte (0 to 255) is the alpha.
 * getAlphaMode reads that byte, and applyAlpha scales it. animateColor drives a ValueAnimator with
 * ArgbEvaluator and tints the drawable through updateDrawableColor on each frame. isDarkColor
 * checks the text with isValidColor first and then parses it again to get its luminance.
 */
package com.fz.common.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

object ColorUtils {
    /**
     * 返回与 PixelFormat 对应的值：-2 全透明，-1 不透明，-3 半透明
     */
    @JvmStatic
    fun getAlphaMode(@ColorInt color: Int): Int {
        // ushr, unlike shr, keeps the top byte unsigned, so an opaque color gives 255 rather than
        // -1.
        return when (color ushr 24) {
            0 -> {
                -2
            }

            255 -> {
                -1
            }

            else -> {
                -3
            }
        }
    }

    @JvmStatic
    @ColorInt
    fun applyAlpha(@ColorInt color: Int, alpha: Int): Int {
        var a = alpha
        val colorAlpha = color ushr 24
        // The given alpha scales the color's existing alpha instead of replacing it; 255 returns
        // the color untouched and 0 clears the alpha byte.
        when (a) {
            255 -> {
                return color
            }

            0 -> {
                return color and 0xFFFFFF
            }

            else -> {
                // Adding a shr 7 maps 0..255 onto 0..256, so the shr 8 below works like a division
                // by 255: alpha 128 becomes 129, and an opaque color gives 255*129 shr 8 = 128.
                a += a shr 7
                // The infix calls run left to right: the RGB bits are kept, then the scaled alpha
                // is put back into the top byte.
                return color and 0xFFFFFF or ((colorAlpha * a shr 8) shl 24)
            }
        }
    }

    /**
     * 颜色渐变动画
     *
     * @param drawable  Drawable对象
     * @param fromColor 起始颜色值
     * @param toColor   结束颜色值
     * @param duration  动画持续时间（毫秒）
     */
    @JvmStatic
    fun animateColor(
        drawable: Drawable?, @ColorInt fromColor: Int,
        @ColorInt toColor: Int, duration: Long,
    ) {
        if (drawable != null) {
            val valueAnimator = ValueAnimator()
            valueAnimator.setIntValues(fromColor, toColor)
            // ArgbEvaluator blends each channel on its own, so the tint passes through mixed
            // colors instead of stepping through raw integer values.
            valueAnimator.setEvaluator(ArgbEvaluator())
            valueAnimator.addUpdateListener { animation: ValueAnimator ->
                updateDrawableColor(
                    drawable,
                    animation
                )
            }
            valueAnimator.setDuration(duration)
            valueAnimator.start()
        }
    }

    /**
     * 更新Drawable的颜色
     *
     * @param drawable       Drawable对象
     * @param valueAnimator ValueAnimator对象
     */
    private fun updateDrawableColor(drawable: Drawable, valueAnimator: ValueAnimator) {
        // The animator was given int values, so each animated value is an Int.
        val animatedColor = valueAnimator.getAnimatedValue() as Int
        DrawableCompat.setTint(drawable, animatedColor)
    }

    /** Whether Color.parseColor takes [color]. */
    @JvmStatic
    fun isValidColor(color: String?): Boolean {
        if (color.isNullOrBlank()) return false
        return try {
            android.graphics.Color.parseColor(color.trim())
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** Whether [color] is a dark colour (its luminance under one half); false if it does not parse. */
    @JvmStatic
    fun isDarkColor(color: String?): Boolean {
        if (!isValidColor(color)) return false
        // The !! holds because isValidColor returns true only for non-blank text.
        return androidx.core.graphics.ColorUtils.calculateLuminance(android.graphics.Color.parseColor(color!!.trim())) < 0.5
    }
}
