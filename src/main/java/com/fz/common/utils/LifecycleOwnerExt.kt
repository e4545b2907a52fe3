package com.fz.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.b
import androidx.lifecycle.lifecycleScope
import com.fz.common.model.ApiModel
import kotlinx.coroutines.d
import kotlinx.coroutines.j1_2

/**
 * api调用并且绑定生命周期
 */
fun <T> LifecycleOwner.apiWithAsyncCreated(api: ApiModel<T>.() -> Unit): j1_2 = lifecycleScope.d {
    this@apiWithAsyncCreated.b {
        // A new ApiModel is configured by api before execute runs, inside lifecycleScope, which is
        // cancelled when the owner is destroyed.
        ApiModel<T>().apply(api).execute()
    }
}
