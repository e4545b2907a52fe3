/*
 * Builds an ApiModel from the given block and executes it in lifecycleScope, suspending until the
 * owner is at least CREATED.
 */
package com.fz.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenCreated
import androidx.lifecycle.lifecycleScope
import com.fz.common.model.ApiModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * api调用并且绑定生命周期
 */
fun <T> LifecycleOwner.apiWithAsyncCreated(api: ApiModel<T>.() -> Unit): Job = lifecycleScope.launch {
    this@apiWithAsyncCreated.whenCreated {
        ApiModel<T>().apply(api).execute()
    }
}
