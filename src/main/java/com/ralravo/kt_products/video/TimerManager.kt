/*
 * Coroutine scope on the main thread with one shared Job. startTimer runs onTick after every
 * interval until cancel, which stops every loop it launched.
 */
package com.ralravo.kt_products.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TimerManager : CoroutineScope {
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun startTimer(interval: Long, onTick: () -> Unit) {
        launch {
            while (isActive) {
                delay(interval)
                onTick()
            }
        }
    }

    fun cancel() {
        job.cancel()
    }
}
