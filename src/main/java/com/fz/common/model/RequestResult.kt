package com.fz.common.model

/**
 * The outcome of one request: its data, or the error it failed with.
 */
sealed class RequestResult<out T> {
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Error(val exception: Throwable) : RequestResult<Nothing>()
}

fun RequestResult<*>.isRequestSuccess(): Boolean = this is RequestResult.Success
