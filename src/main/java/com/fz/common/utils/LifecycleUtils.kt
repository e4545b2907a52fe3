/*
 * Both methods pass the ApiModel block to the owner's one-argument apiWithAsyncCreated extension,
 * not to each other, and return the Job it gives.
 */
package com.fz.common.utils

import androidx.lifecycle.LifecycleOwner
import com.fz.common.model.ApiModel
import kotlinx.coroutines.Job

object LifecycleUtils {
    @JvmStatic
    fun <T> apiWithAsyncCreated(owner: LifecycleOwner, api: ApiModel<T>.() -> Unit): Job =
        owner.apiWithAsyncCreated(api)

    /**
     * 启动新的协程异步请求api
     */
    @JvmStatic
    inline fun <T> LifecycleOwner.launchApi(noinline response: ApiModel<T>.() -> Unit): Job {
        return apiWithAsyncCreated(response)
    }
}
