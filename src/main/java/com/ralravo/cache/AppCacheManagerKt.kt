/*
 * Gives any LifecycleOwner an async group read through apiWithAsyncCreated. On error it passes
 * null to the callback, while AppCacheManager.asyncRead passes the default value.
 */
@file:JvmName("AppCacheManagerKt")

package com.ralravo.cache

import androidx.lifecycle.LifecycleOwner
import com.fz.common.utils.apiWithAsyncCreated

/**
 * 异步读取分组中的值，读取失败时回调 null
 */
fun <T> LifecycleOwner.asyncRead(group: String, key: String, defaultValue: T, callBack: (T?) -> Unit) {
    apiWithAsyncCreated<T> {
        onRequest {
            AppCacheManager.readFromGroup(group, key, defaultValue)
        }
        onSuccess {
            callBack.invoke(it)
        }
        onError {
            callBack.invoke(null)
        }
    }
}
