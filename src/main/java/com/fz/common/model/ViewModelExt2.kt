package com.fz.common.model

import androidx.lifecycle.a0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2

import com.fz.common.utils.PaymentUtils
import com.fz.common.utils.logCoroutineError

import kotlinx.coroutines.g0_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.s0_2

val <T> ResultState<T>.isSuccess: Boolean get() = this is ResultState.Success
val <T> ResultState<T>.isLoading: Boolean get() = this is ResultState.Loading
val <T> ResultState<T>.isFailure: Boolean get() = this is ResultState.Failure

fun <T> n0_2.request(
    viewState: a0_2<ResultState<T>>,
    request: suspend g0_2.() -> T,
) {
    g_2.d(o0_2.a(this), s0_2.c()) {
        // Loading is set before the request body runs, so observers always see it first.
        viewState.m(ResultState.Loading())
        try {
            val result = g_2.e(s0_2.b()) {
                request.invoke(this)
            }

            viewState.m(ResultState.Success(result))
        } catch (e: Throwable) {
            logCoroutineError { PaymentUtils.handleError(e) }
            viewState.m(ResultState.Failure(e))
        }
    }
}
