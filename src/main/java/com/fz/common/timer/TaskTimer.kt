/*
 * Runs keyed Runnable tasks on a Handler thread and tears everything down when an observed
 * lifecycle reaches ON_DESTROY.
 */
package com.fz.common.timer

import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 定时任务器
 */
class TaskTimer @JvmOverloads constructor(private var period: Long = 0L): LifecycleObserver {

    private val tasks = SparseArray<Runnable>()
    private var enabled = true
    private var running = false
    private var handler: Handler? = null

    private var handlerThread = HandlerThread("TaskTimer")

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onStop() {
        tasks.clear()
        // Passing null removes every pending callback and message; nothing happens if no handler
        // was created.
        handler?.removeCallbacksAndMessages(null)
        handlerThread.quit()
        try {
            handlerThread.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both flags end false after teardown.
        this.enabled = false
        this.running = false
    }
}
