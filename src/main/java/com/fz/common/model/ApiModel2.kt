package com.fz.common.model

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApiModel2<T> {

    companion object {
        const val STARTING = 11
        const val SUCCESS = 12
        const val ERROR = 13
    }

    val isStarting: Boolean get() = state == STARTING
    val isSuccess: Boolean get() = state == SUCCESS
    val isError: Boolean get() = state == ERROR

    /**
     * New instances read as STARTING, with null data and error.
     */
    var state = STARTING
    var data: T? = null
    var error: Throwable? = null


    private var startBlock: (() -> Unit)? = null
    private var requestBlock: (suspend CoroutineScope.() -> T)? = null
    private var successBlock: ((T) -> Unit)? = null
    private var errorBlock: ((Throwable) -> Unit)? = null
    private var completeBlock: (() -> Unit)? = null

    /** Runs on the caller's thread before the request. */
    fun onStart(block: () -> Unit) {
        startBlock = block
    }

    /** The request itself; it runs on the IO dispatcher. */
    fun onRequest(block: suspend CoroutineScope.() -> T) {
        requestBlock = block
    }

    fun request(block: suspend CoroutineScope.() -> T) = onRequest(block)

    /** The work, off the main thread (the same as onRequest). */
    fun async(block: suspend CoroutineScope.() -> T) = onRequest(block)

    fun asyncCreate(block: suspend CoroutineScope.() -> T) = onRequest(block)

    fun onSuccess(block: (T) -> Unit) {
        successBlock = block
    }

    fun onError(block: (Throwable) -> Unit) {
        errorBlock = block
    }

    /** Runs after success or error. */
    fun onComplete(block: () -> Unit) {
        completeBlock = block
    }

    /**
     * Runs the request in the calling coroutine: start, the request on IO, then success or error,
     * then complete. The state, data and error fields follow it.
     */
    suspend fun execute() {
        state = STARTING
        startBlock?.invoke()
        try {
            val result = withContext(Dispatchers.IO) { requestBlock!!.invoke(this) }
            data = result
            error = null
            state = SUCCESS
            successBlock?.invoke(result)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            error = e
            data = null
            state = ERROR
            errorBlock?.invoke(e)
        } finally {
            completeBlock?.invoke()
        }
    }

    suspend fun request() = execute()

    /** Launches the request in [scope] on the main thread. */
    fun start(scope: CoroutineScope): Job = scope.launch(Dispatchers.Main) { execute() }
}
