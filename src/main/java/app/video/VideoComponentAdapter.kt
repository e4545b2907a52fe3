/*
 * Renders CMS items of type 113 as a YouTube player sized to the screen width, covered by a
 * thumbnail. Binding takes the first menu entry's video id and image URL and passes them to the
 * holder. The holder registers its listener at construction and keeps the player it reports, the
 * last playback second and a firstPlaying flag. If firstPlaying is set when the player becomes
 * ready, the video loads at once. Otherwise the thumbnail stays until the play icon or the
 * thumbnail is tapped.
 */
package app.video

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.delegate.ItemViewDelegate
import app.logging.AppLogger
import com.ralravo.utils.StringUtils

import com.bumptech.glide.Glide
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.view.widget.ThrottledClickListener
import com.fz.common.view.utils.inflateView
import com.valvato.app.ralravo.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import kotlin.math.roundToInt

class VideoComponentAdapter(private val lifecycle: Lifecycle, private val screenWidth: Int) : ItemViewDelegate<CmsAdapterBean<*>>() {

  private var youTubePlayer: YouTubePlayer? = null
  /**
   * Starts true and is cleared on every bind, so only holders created before the first bind are
   * told to auto-play.
   */
  private var firstPlaying = true

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return VideoViewHolder(inflateView(parent, R.layout.cms_item_home_video_component), firstPlaying)
  }

  override fun isForViewType(item: CmsAdapterBean<*>): Boolean {
    // type id of the video component
    return item.type == 113
  }

  override fun onBindViewHolder(item: CmsAdapterBean<*>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    // The cast throws if a type-113 item carries any other value type.
    val videoComponent = item.value as MenuData
    holder as VideoViewHolder
    val menuItem = videoComponent.menuList
    // Only the first menu entry is used; a null or empty list leaves the id and thumbnail null.
    val item = menuItem?.getOrNull(0)
    val videoId = item?.video_id
    val thumbUrl = item?.imageUrl
    // The item height follows the ratio; for example, a width of 1080 with a ratio of 0.5625 gives
    // 607.5, which rounds to 608.
    val thumbHeight = (screenWidth * videoComponent.heightRatio).roundToInt()
    val params = holder.itemView.layoutParams
    params.width = screenWidth
    params.height = thumbHeight
    firstPlaying = false
    lifecycle.a(holder.getPlayerView())
    // A missing id becomes an empty string, which setVideoId won't load and loadVideo rejects with
    // an error log.
    holder.setVideoId(videoId ?: "")
    holder.setThumb(thumbUrl, screenWidth, thumbHeight)
    holder.setPlayListener(object : VideoViewHolder.PlayerReadyListener{
      override fun onPlayerReady(player: YouTubePlayer) {
        youTubePlayer = player
      }
    })
  }

  class VideoViewHolder(view: View, private var firstPlaying: Boolean) : RecyclerView.ViewHolder(view) {
    private val playerView: YouTubePlayerView = view.findViewById(R.id.youtube_player_view)
    private val playIcon: ImageView = view.findViewById(R.id.iv_play_icon)
    private var thumbView: ImageView? = null
    private var player: YouTubePlayer? = null
    /**
     * The last reported playback position, used as the start point whenever this holder loads the
     * video again.
     */
    private var currentSecond = 0f
    private var videoId: String? = null
    private var playListener: PlayerReadyListener? = null
    private var thumbUrl: String? = null
    private var thumbWidth = 0
    private var thumbHeight = 0

    private val listener: YouTubePlayerListener = object : AbstractYouTubePlayerListener(){
      override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Progress callbacks also capture the player, so loadVideo can reuse it later.
        setPlayer(youTubePlayer)
        currentSecond = second
      }

      override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        AppLogger.d("CmsYouTubePlayerListener>>>videoId  is $videoId,PlayerState:$state")
        when (state) {
          PlayerConstants.PlayerState.PLAYING -> {
            // Reports the player to the adapter each time playback starts.
            playListener?.onPlayerReady(youTubePlayer)
          }
          else ->{

          }
        }
      }

      override fun onReady(youTubePlayer: YouTubePlayer) {
        setPlayer(youTubePlayer)
        playListener?.onPlayerReady(youTubePlayer)
        AppLogger.d("CmsYouTubePlayerListener>>>videoId  is $videoId,isFirsPlaying:$firstPlaying")
        // Auto-play path; the flag is cleared so a later onReady shows the thumbnail instead.
        if (firstPlaying && StringUtils.isNotEmpty(videoId)) {
          firstPlaying = false
          playIcon.visibility = View.GONE
          videoId?.let {id->
            youTubePlayer.loadVideo(id, currentSecond)
          }
        } else {
          val thumbView = getThumbView()!!
          thumbView.visibility = View.VISIBLE
          // Uses the size stored by setThumb, so setThumb must run before the player becomes ready
          // for this to have real dimensions.
          Glide.with(thumbView).load(thumbUrl).override(getThumbWidth(), getThumbHeight()).into(thumbView)
        }
      }
    }

    init {
      thumbView = view.findViewById<ImageView>(R.id.iv_video_thumb)
      thumbView!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
      val controller = playerView.playerUiController
      controller.n(false)
      controller.i(true)
      controller.r(false)
      controller.d(false)
      controller.b(R.mipmap.ic_video_play)
      controller.u(R.mipmap.ic_video_pause)
      playerView.addYouTubePlayerListener(listener)
      // Both the play icon and the thumbnail lead to the same loadVideo call.
      playIcon.setOnClickListener(object : ThrottledClickListener() {
        override fun onSafeClick(v: View) {
          loadVideo()
        }
      })
      thumbView!!.setOnClickListener (object : ThrottledClickListener(){
        override fun onSafeClick(v: View) {
          loadVideo()
        }
      })
    }

    fun getThumbHeight(): Int {
      return thumbHeight
    }

    fun getPlayIcon(): ImageView {
      return playIcon
    }

    fun getThumbView(): ImageView? {
      return thumbView
    }

    fun getThumbWidth(): Int {
      return thumbWidth
    }

    fun getPlayerView(): YouTubePlayerView {
      return playerView
    }

    /**
     * With a known player the video loads at currentSecond. Without one, firstPlaying is set and
     * the listener is re-added, so the next onReady auto-loads it.
     */
    fun loadVideo() {
      if (TextUtils.isEmpty(videoId)) {
        AppLogger.e("CmsYouTubePlayerListener>>>videoId  is null.")
        return
      }
      playIcon.visibility = View.GONE
      thumbView!!.visibility = View.GONE
      if (player != null) {
        videoId?.let { id ->
          player?.loadVideo(id, currentSecond)
        }
      } else {
        firstPlaying = true
        playerView.addYouTubePlayerListener(listener)
      }
    }

    fun setPlayer(player: YouTubePlayer?) {
      this.player = player
    }

    fun setPlayListener(listener: PlayerReadyListener?) {
      playListener = listener
    }

    fun setVideoId(videoId: String) {
      // The position resets only when the id changes, so rebinding the same video resumes where it
      // was.
      if (this.videoId != videoId) {
        currentSecond = 0f
      }
      this.videoId = videoId
      // With no player yet, loading is left to onReady, which checks the same firstPlaying flag.
      val player = this.player ?: return
      AppLogger.d("CmsYouTubePlayerListener>>>videoId  is $videoId,PlayerState:${player.playerState}")
      if (firstPlaying && StringUtils.isNotEmpty(videoId)) {
        playIcon.visibility = View.GONE
        firstPlaying = false
        player.loadVideo(videoId, currentSecond)
      }
    }

    /**
     * The URL and size are kept so onReady can show the thumbnail again later.
     */
    fun setThumb(thumbUrl: String?, width: Int, height: Int) {
      this.thumbUrl = thumbUrl
      thumbWidth = width
      thumbHeight = height
      thumbView?.let {
        it.visibility = View.VISIBLE
        Glide.with(it).load(thumbUrl).override(width, height).into(it)
      }
    }

    interface PlayerReadyListener{
      fun onPlayerReady(player: YouTubePlayer)
    }
  }
}
