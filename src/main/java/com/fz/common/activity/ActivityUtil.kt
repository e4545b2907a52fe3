/*
 * Activity helpers: one runs an ApiModel request in the lifecycle scope once the activity is at
 * least CREATED, and the other finds the Activity behind a possibly wrapped Context.
 */
@file:JvmName("ActivityUtil")
@file:JvmMultifileClass

package com.fz.common.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import com.fz.common.model.ApiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <T> ComponentActivity.apiWithAsyncCreated(api: ApiModel<T>.() -> Unit): Job = lifecycleScope.launch {
    whenCreated {
        ApiModel<T>().apply(api).request()
    }
}

/**
 * A null receiver gives null, because null is not a ContextWrapper.
 */
fun Context?.getActivity(): Activity? = findActivity(this)

// Walks the ContextWrapper chain until an Activity is found.
fun Any?.findActivity(context: Context?): Activity? {
    var tempContext = context
    while (tempContext is ContextWrapper) {
        if (tempContext is Activity) {
            return tempContext
        }
        tempContext = tempContext.baseContext
    }
    // Reached for null or for a wrapper chain that holds no Activity.
    return null
}
