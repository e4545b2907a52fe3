/*
 * Three request states as a sealed set, so when checks are exhaustive.
 */
package com.fz.common.model

sealed class ResultState<T> {
    class Loading<T> : ResultState<T>()
    data class Success<T>(val data: T) : ResultState<T>()
    data class Failure<T>(val error: Throwable) : ResultState<T>()
}
