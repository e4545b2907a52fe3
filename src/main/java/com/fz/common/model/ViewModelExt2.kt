/*
 * Runs suspend work for a ViewModel and publishes each step as a new ResultState: Loading, then
 * Success with the result or Failure with the thrown error. It launches on the main thread because
 * setValue must be called there, while the work runs on the IO dispatcher. The is-properties let
 * callers test the state without casts.
 */
package com.fz.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fz.common.utils.PaymentUtils
import com.fz.common.utils.logCoroutineError

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

val <T> ResultState<T>.isSuccess: Boolean get() = this is ResultState.Success
val <T> ResultState<T>.isLoading: Boolean get() = this is ResultState.Loading
val <T> ResultState<T>.isFailure: Boolean get() = this is ResultState.Failure

fun <T> ViewModel.request(
    viewState: MutableLiveData<ResultState<T>>,
    request: suspend CoroutineScope.() -> T,
) {
    viewModelScope.launch(Dispatchers.Main) {
        viewState.setValue(ResultState.Loading())
        try {
            val result = withContext(Dispatchers.IO) {
                request.invoke(this)
            }

            viewState.setValue(ResultState.Success(result))
        } catch (e: Throwable) {
            // Cancellation is rethrown instead of being shown as Failure.
            if (e is CancellationException) throw e
            logCoroutineError { PaymentUtils.handleError(e) }
            viewState.setValue(ResultState.Failure(e))
        }
    }
}
