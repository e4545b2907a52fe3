package com.fz.common.model

import androidx.lifecycle.a0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2

import com.fz.common.utils.PaymentUtils
import com.fz.common.utils.logCoroutineError

import kotlinx.coroutines.g0_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.s0_2

fun <T> n0_2.requestApi(
    apiDSL: ApiModel<T>.() -> Unit
) {
    ApiModel<T>().apply(apiDSL).start(o0_2.a(this))
}

/**
 * The same instance is changed and posted again; data is cleared so a failed model never carries
 * stale data.
 */
fun <T> ApiModel2<T>.setError(liveData: a0_2<ApiModel2<T>>, e: Throwable) {
    liveData.o(apply {
        state = ApiModel2.ERROR
        data = null
        error = e
    })
}

/**
 * Error is not reset here; request builds a fresh model per call, so it stays null.
 */
fun <T> ApiModel2<T>.setSuccess(liveData: a0_2<ApiModel2<T>>, result: T) {
    liveData.o(apply {
        state = ApiModel2.SUCCESS
        data = result
    })
}

fun <T> ApiModel2<T>.setStarting(liveData: a0_2<ApiModel2<T>>) {
    liveData.o(apply { state = ApiModel2.STARTING })
}


fun <T> n0_2.request(
    viewState: a0_2<ApiModel2<T>>,
    request: suspend g0_2.() -> T,
) {
    g_2.d(o0_2.a(this), s0_2.c()) {
        // A new model per call keeps state from an earlier request out of this one.
        val model = ApiModel2<T>()
        model.setStarting(viewState)
        try {
            val result = g_2.e(s0_2.b()) {
                request.invoke(this)
            }
            model.setSuccess(viewState, result)
        } catch (e: Throwable) {
            logCoroutineError { PaymentUtils.handleError(e) }
            model.setError(viewState, e)
        }
    }
}
