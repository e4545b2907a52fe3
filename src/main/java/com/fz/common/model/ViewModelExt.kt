/*
 * Runs suspend work for a ViewModel and publishes its progress as one ApiModel2 through LiveData.
 * request marks a new model as starting, runs the work on the IO dispatcher, then marks it as
 * success or error. Each set helper changes the model in place and publishes that same instance
 * again with setValue.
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

fun <T> ViewModel.requestApi(
    apiDSL: ApiModel<T>.() -> Unit
) {
    // viewModelScope is cancelled when the ViewModel is cleared.
    ApiModel<T>().apply(apiDSL).start(viewModelScope)
}

fun <T> ApiModel2<T>.setError(liveData: MutableLiveData<ApiModel2<T>>, e: Throwable) {
    liveData.setValue(apply {
        state = ApiModel2.ERROR
        data = null
        error = e
    })
}

/**
 * Leaves error unchanged; request uses a new model, so error is still null there.
 */
fun <T> ApiModel2<T>.setSuccess(liveData: MutableLiveData<ApiModel2<T>>, result: T) {
    liveData.setValue(apply {
        state = ApiModel2.SUCCESS
        data = result
    })
}

fun <T> ApiModel2<T>.setStarting(liveData: MutableLiveData<ApiModel2<T>>) {
    liveData.setValue(apply { state = ApiModel2.STARTING })
}


fun <T> ViewModel.request(
    viewState: MutableLiveData<ApiModel2<T>>,
    request: suspend CoroutineScope.() -> T,
) {
    viewModelScope.launch(Dispatchers.Main) {
        val model = ApiModel2<T>()
        model.setStarting(viewState)
        try {
            val result = withContext(Dispatchers.IO) {
                request.invoke(this)
            }
            model.setSuccess(viewState, result)
        } catch (e: Throwable) {
            // Rethrown so that cancellation is not published as an error.
            if (e is CancellationException) throw e
            logCoroutineError { PaymentUtils.handleError(e) }
            model.setError(viewState, e)
        }
    }
}
