@file:JvmName("LogUtilsKt")

package com.fz.common.utils

/**
 * Logs [lazyMessage] and returns this value
 */
fun <T> T.logAndReturn(lazyMessage: () -> Any): T {
    // The receiver may be null and is returned unchanged, so the call can sit inside an
    // expression.
    return LogUtils.logAndReturn(this, lazyMessage)
}

/**
 * Logs [lazyMessage] and returns this int value
 */
fun Int.logAndReturnInt(lazyMessage: () -> Any): Int {
    // lazyMessage is invoked on every call.
    return LogUtils.logAndReturnInt(this, lazyMessage)
}

/**
 * Logs [lazyMessage] and returns this float value
 */
fun Float.logAndReturnFloat(lazyMessage: () -> Any): Float {
    return LogUtils.logAndReturnFloat(this, lazyMessage)
}

/**
 * 记录 [lazyMessage] 并返回当前值
 *
 * @param lazyMessage : 错误信息
 * @return 当前值
 */
fun <T> T.logAndReturnValue(lazyMessage: () -> Any): T {
    return LogUtils.logAndReturnValue(this, lazyMessage)
}
