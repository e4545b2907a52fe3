package com.ralravo.kt_vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fz.common.model.ApiModel2
import com.fz.common.model.ResultState
import com.fz.common.model.request
import kotlinx.coroutines.CoroutineScope

/** The form `request(viewModel, state) { ... }` that the view models call: runs [block] as ViewModel.request does. */
internal fun <T> request(viewModel: ViewModel, viewState: MutableLiveData<ApiModel2<T>>, block: suspend CoroutineScope.() -> T) =
    viewModel.request(viewState, block)

/** The same form for a ResultState holder: `request(viewModel = vm, ui = state, block = { ... })`. */
@JvmName("requestResultState")
internal fun <T> request(viewModel: ViewModel, ui: MutableLiveData<ResultState<T>>, block: suspend CoroutineScope.() -> T) =
    viewModel.request(ui, block)
