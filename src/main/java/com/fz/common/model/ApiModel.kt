package com.fz.common.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

/**
 * The request DSL and its result state are one class: ApiModel2 holds the state, ApiModel names it in the DSL.
 */
typealias ApiModel<T> = ApiModel2<T>

/**
 * Runs the request that [apiDSL] describes in the view model's scope.
 */
fun <T> apiRequest(viewModel: ViewModel, apiDSL: ApiModel<T>.() -> Unit): Job =
    ApiModel<T>().apply(apiDSL).start(viewModel.viewModelScope)
