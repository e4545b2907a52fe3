package com.fz.common.utils

import android.util.Log

/** Turns a failed request's error into the text that the coroutine log prints. */
object PaymentUtils {
    @JvmStatic
    fun handleError(e: Throwable): String = Log.getStackTraceString(e)
}
