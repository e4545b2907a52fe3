/*
 * Fragment counterparts: one runs an ApiModel request in the fragment's lifecycle scope after
 * CREATED, and the other reads a dimension resource through the fragment's context.
 */
@file:JvmName("FragmentUtil")
@file:JvmMultifileClass

package com.fz.common.fragment

import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.fz.common.model.ApiModel
import com.fz.common.utils.ContextUtils
import com.ralravo.utils.ResourceUtils
import com.fz.common.utils.logErrorAndReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <T> Fragment.apiWithAsyncCreated(api: ApiModel<T>.() -> Unit): Job = lifecycleScope.launch {
    whenCreated {
        ApiModel<T>().apply(api).request()
    }
}

/**
 * Returns 0 and logs an error when ContextUtils finds no context.
 */
fun Fragment?.getDimens(@DimenRes resId: Int): Int =
    ContextUtils.findContext(this)
        ?.let { ResourceUtils.getDimens(it, resId) } ?: logErrorAndReturn(0) {
        "Context  is null."
    }
