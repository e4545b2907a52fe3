/*
 * Callbacks a player reports to its owner: prepared with size, completion, error, buffering and
 * progress.
 */
package com.ralravo.kt_products.video

interface PlayerListener {
    fun onPrepared(duration: Int, videoWidth: Int, videoHeight: Int)
    fun onCompletion()
    fun onError()
    fun onBuffering(percent: Int)
    fun onProgress(duration: Int, position: Int)
}
