/*
 * Small thread and null checks, plus retryIO, which runs a suspend block with growing delays
 * between failed tries.
 */
@file:JvmName("Utils")
@file:JvmMultifileClass

package com.fz.common.utils

import android.os.Looper
import kotlinx.coroutines.delay

/** 判断是否为主线程 */
fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

/** 判断当前线程是否为主线程 */
fun Any?.isMainThreadWith(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

fun Any?.isNotNull(): Boolean {
    return this != null
}

fun Any?.isNull(): Boolean {
    return this == null
}

/** 重试机制 */
suspend fun <T> Any?.retryIO(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T,
): T {
    var currentDelay = initialDelay
    // The first times-1 tries are caught and logged, and the last call's exception propagates; the
    // default delays are 100, 200, 400, 800, then 1000 ms.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            this.logAndReturnValue { e.stackTraceToString() }
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block()
}
