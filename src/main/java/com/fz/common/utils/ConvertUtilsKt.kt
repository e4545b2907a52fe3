@file:JvmName("ConvertUtilsKt")

package com.fz.common.utils

/**
 * Safe conversion of ANY to Double
 */
fun Any?.toDouble() = ConvertUtils.toDouble(this)

/**
 * Safe conversion of ANY to Double
 */
fun Any?.toDouble(default: Double): Double {
    return ConvertUtils.toDouble(this, default)
}

/**
 * Safe conversion of ANY to Int
 */
fun Any?.toInt() = ConvertUtils.toInt(this)

/**
 * Safe conversion of ANY to Int
 */
fun Any?.toInt(default: Int): Int {
    // These extensions accept a null receiver. How null converts is decided by ConvertUtils.
    return ConvertUtils.toInt(this, default)
}

/**
 * Safe conversion of ANY to Long
 */
fun Any?.toLong() = ConvertUtils.toLong(this)

/**
 * Safe conversion of ANY to Long
 */
fun Any?.toLong(default: Long): Long {
    return ConvertUtils.toLong(this, default)
}

/**
 * Safe conversion of ANY to String
 */
fun Any?.toStringValue() = ConvertUtils.toStringValue(this)

/**
 * Safe conversion of ANY to String
 */
fun Any?.toStringValue(default: String): String {
    return ConvertUtils.toStringValue(this, default)
}

/**
 * The value as text; null gives ""
 */
fun Any?.asString(): String = ConvertUtils.toStringValue(this)
