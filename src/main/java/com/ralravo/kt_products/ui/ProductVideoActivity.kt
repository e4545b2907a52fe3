/*
 * Full-screen product video screen that shows the title, price and image from the launching Intent
 * and plays the "video_url" extra through a MediaPlayerManager. The player is created in onCreate
 * and the source is loaded on the first resume. The listener's onPrepared fits the SurfaceView to
 * the video's aspect ratio and starts playback only while the activity is resumed. Resume, pause
 * and completion all go through togglePlayback; the surface callback and onResume attach the
 * SurfaceHolder to the MediaPlayer, and onDestroy releases it.
 */
package com.ralravo.kt_products.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowInsets
import com.ralravo.kt_common.DLActivity
import com.ralravo.kt_products.video.MediaPlayerManager
import com.ralravo.kt_products.video.PlayerListener
import com.ralravo.kt_products.video.VideoPlayer
import com.fz.common.view.utils.ViewUtilsFacade
import com.valvato.app.ralravo.R
import app.logging.AppLogger
import app.binding.GoodsVideoBinding

class ProductVideoActivity : DLActivity() {
    private val tag: String = "Player"

    /**
     * Set when load() is called; onError clears it so the next togglePlayback loads again instead
     * of calling start().
     */
    private var sourceSet = false
    private var player: VideoPlayer? = null

    /**
     * When null or empty, togglePlayback returns at once, so nothing is ever loaded.
     */
    private var videoUrl: String? = null
    /**
     * Filled by onPrepared and read by adjustVideoLayout to compute the aspect ratio.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * True from load() until onPrepared or onError; togglePlayback ignores calls in between.
     */
    private var loading = false
    /**
     * True between onResume and onPause; a video that finishes preparing while this is false stays
     * unstarted until the next resume.
     */
    private var resumed = false
    private var duration = 0
    /**
     * Lets onResume attach the display only when the surface callback has not already done so.
     */
    private var surfaceReady = false

    private lateinit var binding: GoodsVideoBinding

    companion object {
        /**
         * Puts the extras under the same keys onCreate reads; a null context starts nothing.
         */
        fun start(
            context: Context?,
            videoUrl: String?,
            goodsImg: String?,
            goodsTitle: String?,
            goodsPrice: Double
        ) {
            context?.startActivity(
                Intent(context, ProductVideoActivity::class.java).putExtra(
                    "video_url",
                    videoUrl
                ).putExtra("GOODS_IMG", goodsImg).putExtra("GOODS_TITLE", goodsTitle)
                    .putExtra("GOODS_PRICE", goodsPrice)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_video
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 11 and later hide the bars through the insets controller; older versions use the
        // legacy visibility flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        }

        binding = GoodsVideoBinding.bind(findViewById<View>(R.id.root)!!)

        // onCreate runs after every property initializer, so playerListener is already set when it
        // is handed over here.
        player = MediaPlayerManager(this, playerListener)

        intent?.let {
            videoUrl = it.getStringExtra("video_url")
            binding.titleText.text = it.getStringExtra("GOODS_TITLE")
            // A missing price extra shows 0.0.
            binding.priceText.setCurrency(it.getDoubleExtra("GOODS_PRICE", 0.0))
            binding.goodsImage.setUrl(it.getStringExtra("GOODS_IMG"))
        }
        setupListeners()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Pauses without releasing, so the next resume can start the same source again.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Covers a surface that is already valid but not yet marked ready, so the video still has
        // a display to render to.
        if (!surfaceReady && binding.videoView.holder.surface.isValid) {
            surfaceReady = true
            player?.getMediaPlayer()?.setDisplay(binding.videoView.holder)
        }
        // The first resume loads the source; later resumes find it paused and start it.
        togglePlayback()
    }

    private fun setupListeners() {

        ViewUtilsFacade.setSafeClickListener(binding.closeButton) {
            onBackClick(it)
        }
        ViewUtilsFacade.setSafeClickListener(binding.backButton) {
            onCloseClick(it)
        }

        // Each newly created surface is attached to the MediaPlayer; surfaceDestroyed only clears
        // the flag.
        binding.videoView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceReady = true
                player?.getMediaPlayer()?.setDisplay(holder)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceReady = false
            }
        })
    }

    private val playerListener = object : PlayerListener {

        override fun onBuffering(percent: Int) {
            AppLogger.logPrint(tag, "缓冲中..." + percent)
        }

        override fun onPrepared(totalDuration: Int, videoWidth: Int, videoHeight: Int) {
            AppLogger.logPrint(tag, "资源准备完成")
            duration = totalDuration
            loading = false
            this@ProductVideoActivity.videoWidth = videoWidth
            this@ProductVideoActivity.videoHeight = videoHeight
            binding.loadingAnimation.visibility = View.GONE
            // Starts only if the player still exists and the screen is resumed; the layout is
            // fitted before playback begins.
            player?.let {
                adjustVideoLayout() // 根据视频的宽高调整视图大小
                if (resumed) it.start() // 准备完成后开始播放
            }
        }

        override fun onProgress(totalDuration: Int, currentProgress: Int) {
            AppLogger.logPrint(tag, "播放进度（$totalDuration）_$currentProgress")
        }

        override fun onCompletion() {
            AppLogger.logPrint(tag, "播放完成")
            // With the source set and playback ended, this calls start() again, which replays the
            // video. After an error the source is unset, and nothing reloads until the next resume.
            if (sourceSet) togglePlayback()
        }

        override fun onError() {
            AppLogger.logPrint(tag, "播放异常")
            loading = false
            sourceSet = false
            binding.loadingAnimation.visibility = View.GONE
            // Back to the idle state, so the next resume can load the source again.
            player?.getMediaPlayer()?.reset()
        }
    }

    /**
     * Fits the SurfaceView inside its current size while keeping the video's ratio. Example: a
     * 1080x1920 view and a 1920x1080 video give videoRatio 1.78 against viewRatio 0.56, so the
     * height becomes 1080 / 1.78 = 607. On the same view, a 480x1280 video (ratio 0.375) keeps the
     * height of 1920 and narrows the width to 720.
     */
    private fun adjustVideoLayout() {
        try {
            var viewWidth = binding.videoView.width
            var viewHeight = binding.videoView.height
            val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
            val viewRatio = viewWidth.toFloat() / viewHeight.toFloat()

            // 判断是否需要调整以更好地适应视频的原始比例
            if (videoRatio > viewRatio) {
                // 视频比视图更宽，按视图宽度调整高度
                viewHeight = (viewWidth / videoRatio).toInt()
            } else {
                // 视频比视图更高，按视图高度调整宽度
                viewWidth = (viewHeight * videoRatio).toInt()
            }

            // 调整 videoView 的布局参数
            binding.videoView.layoutParams.width = viewWidth
            binding.videoView.layoutParams.height = viewHeight
            // Needed so the changed size takes effect on the next layout pass.
            binding.videoView.requestLayout()
        } catch (e: Exception) {
            // 处理异常并打印错误信息
            e.printStackTrace()
        }
    }

    /**
     * With a source set, it pauses if playing and starts otherwise. Without one, it calls load(),
     * marks the source as set and loading, and shows the spinner until onPrepared or onError hides
     * it.
     */
    private fun togglePlayback() {
        if (videoUrl.isNullOrEmpty() || loading) return
        player?.let {
            if (sourceSet) {
                if (it.isPlaying()) {
                    it.pause()
                } else {
                    it.start()
                }
            } else {
                it.load(videoUrl!!)
                sourceSet = true
                loading = true
                binding.loadingAnimation.visibility = View.VISIBLE
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
