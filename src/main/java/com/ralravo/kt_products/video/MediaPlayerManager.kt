/*
 * Wraps one MediaPlayer created at construction and forwards its prepared, completion, error and
 * buffering events to the PlayerListener. While playing, it polls progress once a second through a
 * TimerManager. load prepares asynchronously, so start is meant to follow the listener's
 * onPrepared.
 */
package com.ralravo.kt_products.video

import android.content.Context
import android.media.MediaPlayer

class MediaPlayerManager(private val context: Context, val listener: PlayerListener) :
    VideoPlayer {
    private lateinit var mediaPlayer: MediaPlayer
    private val timerManager = TimerManager()

    init {
        initPlayer()
    }

    private fun initPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                listener.onPrepared(this.duration, this.videoWidth, this.videoHeight)
            }
            setOnCompletionListener {
                listener.onCompletion()
            }
            // Returning false marks the error as unhandled, so MediaPlayer then also calls the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                listener.onError()
                false
            }
            setOnBufferingUpdateListener { _, percent ->
                listener.onBuffering(percent)
            }
        }
    }

    override fun load(url: String) {
        // Only a playing player is stopped and reset before the new source is set.
        if (isPlaying()) {
            resetPlayer()
        }

        mediaPlayer.setDataSource(url)
        mediaPlayer.prepareAsync()
    }

    override fun start() {
        // If already playing, it returns without starting another timer.
        if (isPlaying()) return
        mediaPlayer.start()
        // 启动进度更新定时器，仅在播放时执行
        startProgressTimer()
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    private fun startProgressTimer() {
        timerManager.startTimer(1000L) {
            // Ticks while paused report nothing.
            if (isPlaying()) {
                listener.onProgress(mediaPlayer.duration, mediaPlayer.currentPosition)
            }
        }
    }

    fun resetPlayer() {
        mediaPlayer.stop()
        mediaPlayer.reset()
    }

    override fun pause() {
        mediaPlayer.pause()
    }

    override fun release() {
        mediaPlayer.release()
        timerManager.cancel()  // 释放播放器时同时取消定时器
    }

    override fun getMediaPlayer(): MediaPlayer {
        return mediaPlayer
    }
}
