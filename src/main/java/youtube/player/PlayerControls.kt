package youtube.player

/**
 * Every setter returns PlayerControls so calls can be chained, e.g.
 * setShowSeekBar(true).setEnableSeekBar(false). Icon parameters are Int drawable resource ids.
 * Showing the seek bar and allowing it to be dragged are set separately.
 */
interface PlayerControls {
    /**
     * 设置播放|重播图标的资源
     * @param playIcon 资源图标drawable
     * @return 当前对象的实例（PlayerControls）
     */
    fun setPlayIcon(playIcon: Int): PlayerControls

    /**
     * 设置当前进度条开始时间的显示
     */
    fun setShowCurrentTime(showCurrentTime: Boolean): PlayerControls

    /**
     * 设置当前进度条结束时间的显示
     */
    fun setShowDuration(showDuration: Boolean): PlayerControls

    /**
     * 设置进度条的显示
     */
    fun setShowSeekBar(showSeekBar: Boolean): PlayerControls

    /**
     * 设置播放暂停按钮是否显示在界面
     */
    fun setShowPlayPauseButton(showPlayPauseButton: Boolean): PlayerControls

    /**
     * 设置全屏按钮是否显示在界面
     */
    fun setShowFullscreenButton(showFullscreenButton: Boolean): PlayerControls

    /**
     * 设置视频标题是否显示在界面
     */
    fun setShowVideoTitle(showVideoTitle: Boolean): PlayerControls

    /**
     * 设置进度条是否可以拖动
     * @param enableSeekBar 是否可以拖动进度条
     * @return 当前对象的实例（PlayerControls）
     */
    fun setEnableSeekBar(enableSeekBar: Boolean): PlayerControls

    /**
     * 设置暂停按钮
     * @param pauseIcon 资源图标drawable
     * @return 当前对象的实例（PlayerControls）
     */
    fun setPauseIcon(pauseIcon: Int): PlayerControls
}
