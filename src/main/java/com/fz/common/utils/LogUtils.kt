package com.fz.common.utils

import app.logging.AppLogger

object LogUtils {
    /**
     * Logs [lazyMessage] and returns [value]
     */
    @JvmStatic
    fun <T> logAndReturn(value: T, lazyMessage: () -> Any): T {
        // lazyMessage runs on every call before logging, so the message is always built.
        AppLogger.log(6, 2, null, lazyMessage())
        return value
    }

    /**
     * Logs [lazyMessage] and returns the int [value]
     */
    @JvmStatic
    fun logAndReturnInt(value: Int, lazyMessage: () -> Any): Int {
        AppLogger.log(6, 2, null, lazyMessage())
        return value
    }

    /**
     * Logs [lazyMessage] and returns the float [value]
     */
    @JvmStatic
    fun logAndReturnFloat(value: Float, lazyMessage: () -> Any): Float {
        // The Float and generic-value variants pass 5 where logAndReturn and logAndReturnInt pass
        // 2.
        AppLogger.log(6, 5, null, lazyMessage())
        return value
    }

    /**
     * 记录 [lazyMessage] 并返回值 [value]
     *
     * @param value : 需要返回的值
     * @param lazyMessage : 错误信息
     * @return [value]
     */
    @JvmStatic
    fun <T> logAndReturnValue(value: T, lazyMessage: () -> Any): T {
        AppLogger.log(6, 5, null, lazyMessage())
        return value
    }
}
