/*
 * Converts loosely typed values. Number instances convert directly, null gives the default, and
 * anything else is parsed as trimmed text into the target type, falling back to the default.
 */
package com.fz.common.utils

/**
 * Safe conversions of any value: numbers convert, strings are parsed, anything else or a failed
 * parse gives the default.
 */
object ConvertUtils {
    @JvmStatic
    @JvmOverloads
    fun toDouble(value: Any?, default: Double = 0.0): Double = when (value) {
        is Number -> value.toDouble()
        null -> default
        else -> value.toString().trim().toDoubleOrNull() ?: default
    }

    /**
     * Decimal text is parsed as a double and truncated: " 3.9" gives 3 and "abc" the default.
     * "1e10" gives Int.MAX_VALUE, because the conversion from Double saturates.
     */
    @JvmStatic
    @JvmOverloads
    fun toInt(value: Any?, default: Int = 0): Int = when (value) {
        is Number -> value.toInt()
        null -> default
        else -> value.toString().trim().let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: default
    }

    @JvmStatic
    @JvmOverloads
    fun toLong(value: Any?, default: Long = 0L): Long = when (value) {
        is Number -> value.toLong()
        null -> default
        else -> value.toString().trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: default
    }

    @JvmStatic
    @JvmOverloads
    fun toStringValue(value: Any?, default: String = ""): String = value?.toString() ?: default
}
