/*
 * Player operations for load, play, pause and release, plus raw MediaPlayer access.
 */
package com.ralravo.kt_products.video

import android.media.MediaPlayer

interface VideoPlayer {
    fun load(url: String)
    fun start()
    fun pause()
    fun release()
    fun getMediaPlayer(): MediaPlayer?
    fun isPlaying(): Boolean
}
