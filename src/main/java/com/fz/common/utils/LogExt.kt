package com.fz.common.utils

import android.util.Log

private const val TAG = "FzCommon"

/** Logs the message at debug level. */
fun debugLog(lazyMessage: () -> Any?) {
    Log.d(TAG, lazyMessage().toString())
}

fun logDebug(lazyMessage: () -> Any?) {
    Log.d(TAG, lazyMessage().toString())
}

fun logInfo(lazyMessage: () -> Any?) {
    Log.i(TAG, lazyMessage().toString())
}

fun logError(lazyMessage: () -> Any?) {
    Log.e(TAG, lazyMessage().toString())
}

/** Logs a failure inside a coroutine. */
fun logCoroutineError(lazyMessage: () -> Any?) {
    Log.e("$TAG-coroutine", lazyMessage().toString())
}

/** Logs the message under the receiver's class name. */
fun Any?.log(lazyMessage: () -> Any?) {
    Log.d(this?.javaClass?.simpleName ?: TAG, lazyMessage().toString())
}

/** Logs the error and returns [value]. */
fun <T> logErrorAndReturn(value: T, lazyMessage: () -> Any?): T {
    logError(lazyMessage)
    return value
}

/** Logs why the [value] stands in for a missing result, and returns it. */
fun <T> fallback(value: T, lazyMessage: () -> Any?): T = logErrorAndReturn(value, lazyMessage)

fun fallbackInt(value: Int, lazyMessage: () -> Any?): Int = logErrorAndReturn(value, lazyMessage)
