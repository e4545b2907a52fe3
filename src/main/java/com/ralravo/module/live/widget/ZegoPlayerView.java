/*
 * Texture view that plays either a live room stream or a media file through the Zego SDK and
 * reports to a PlayerCallback. setLiveRoomMode chooses the path; playUrl then starts the stream on
 * the ZegoLiveRoom, or lazily builds a ZegoMediaPlayer that renders into this view. Media player
 * events feed setPlaying, which resumes or pauses the player and starts or stops a TickTimer
 * reporting elapsed seconds once a second. Detaching stops the timer and releases the player, so
 * the next playUrl recreates it.
 */
package com.ralravo.module.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoliveroom.ZegoLiveRoom;

import app.base.module.live.player.PlayerCallback;

// 即构SDK播放器
public class ZegoPlayerView extends TextureView {

    /**
     * Optional; every use checks it for null.
     */
    public PlayerCallback playerCallback;

    /**
     * Selects the live room path or the media player path in playUrl, seekToPercent and
     * setPlaying.
     */
    public boolean liveRoomMode;

    public ZegoLiveRoom liveRoom;

    /**
     * Stored by playUrl in live mode so setPlaying can stop and restart that same stream.
     */
    public String streamUrl;

    /**
     * Null until the first non-live playUrl, and again after detaching.
     */
    public ZegoMediaPlayer mediaPlayer;

    public ZegoPlayerView(Context context) {
        this(context, null);
    }

    public ZegoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化媒体播放器
     */
    public final void initMediaPlayer() {
        // Repeat mode is on and rendering targets this view. Every play-state event routes through
        // setPlaying, so start or resume also restarts the progress timer, while stop, pause, end
        // or error pause the player and stop it.
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(0);
        mediaPlayer.setPlayerType(0);
        mediaPlayer.enableRepeatMode(true);
        mediaPlayer.setView(this);
        mediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
            @Override
            public void onPlayStart() {
                setPlaying(true);
            }

            @Override
            public void onPlayStop() {
                setPlaying(false);
            }

            @Override
            public void onPlayPause() {
                setPlaying(false);
            }

            @Override
            public void onPlayResume() {
                setPlaying(true);
            }

            @Override
            public void onAudioBegin() {

            }

            @Override
            public void onVideoBegin() {
                if (playerCallback != null) {
                    playerCallback.onVideoStart();
                    // Duration arrives in milliseconds and is reported in whole seconds, e.g.
                    // 95500 ms gives 95.
                    playerCallback.onDuration((int) (mediaPlayer.getDuration() / 1000));
                }
            }

            @Override
            public void onPlayEnd() {
                setPlaying(false);
            }

            @Override
            public void onPlayError(int errorCode) {
                setPlaying(false);
                if (playerCallback != null) {
                    playerCallback.onPlayError();
                }
            }

            @Override
            public void onBufferBegin() {

            }

            @Override
            public void onBufferEnd() {

            }

            @Override
            public void onSeekComplete(int errorCode, long timestamp) {

            }

            @Override
            public void onLoadComplete() {

            }

            @Override
            public void onProcessInterval(long timestamp) {

            }

            @Override
            public void onSnapshot(Bitmap bitmap) {

            }
        });
    }

    /**
     * Live mode needs a room and throws IllegalArgumentException without one; the room is stored
     * as passed in either mode.
     */
    public void setLiveRoomMode(boolean liveRoomMode, ZegoLiveRoom liveRoom) {
        if (liveRoomMode) {
            if (liveRoom == null) {
                throw new IllegalArgumentException("设置为即构直播中时必须要传入ZegoLiveRoom!");
            }
        }
        this.liveRoomMode = liveRoomMode;
        this.liveRoom = liveRoom;
    }

    public void setFullScreen(boolean fullScreen) {
        // 全屏不做处理
    }

    /**
     * Live mode plays the stream into this view and reports the video start at once, since that
     * path has no media player events; otherwise the player is built on first use.
     */
    public void playUrl(String url) {
        if (liveRoomMode) {
            // 直播模式
            streamUrl = url;
            liveRoom.startPlayingStream(url, this);
            if (playerCallback != null) {
                playerCallback.onVideoStart();
            }
        } else {
            // 视频
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            mediaPlayer.start(url, true);
        }
    }

    public void seekToPercent(int percent) {
        if (liveRoomMode) {
            // 直播不可seek
            return;
        }
        if (mediaPlayer != null) {
            // getDuration is in milliseconds, so 25% of 120000 ms seeks to 30000 ms; before any
            // player exists nothing happens.
            mediaPlayer.seekTo(mediaPlayer.getDuration() * percent / 100);
        }
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void setPlaying(boolean playing) {
        // In live mode, playing and pausing mean starting and stopping the stream saved by
        // playUrl.
        if (liveRoomMode) {
            if (playing) {
                liveRoom.startPlayingStream(streamUrl, this);
            } else {
                liveRoom.stopPlayingStream(streamUrl);
            }
        } else {
            if (mediaPlayer != null) {
                if (playing) {
                    mediaPlayer.resume();
                    // The previous timer is cancelled first so only one ticks; each tick reports
                    // the position in seconds, e.g. 65400 ms as 65.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    timer = new TickTimer(1000) {
                        @Override
                        public void onTick() {
                            if (playerCallback != null) {
                                playerCallback.onProgress((int) mediaPlayer.getCurrentDuration() / 1000);
                            }
                        }
                    };
                    timer.start();
                } else {
                    mediaPlayer.pause();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时停止计时并释放播放器，之后的playUrl会重新创建
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            // The callback is cleared before stop so no stop event reaches setPlaying during
            // teardown.
            mediaPlayer.setCallback(null);
            mediaPlayer.stop();
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The running progress timer, or null while paused, stopped or detached.
     */
    public TickTimer timer;

    /**
     * Repeating tick on a Handler bound to the looper of the thread that builds the timer: each
     * handled message runs onTick and schedules the next after intervalMillis. The flag is checked
     * under the timer's lock, so a message already dispatched when cancel ran ends without ticking
     * or rescheduling.
     */
    public abstract class TickTimer {

        public final long intervalMillis;
        public boolean cancelled = false;

        @SuppressLint("HandlerLeak")
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (TickTimer.this) {
                    if (cancelled) {
                        return;
                    }
                    onTick();
                    sendMessageDelayed(obtainMessage(1), intervalMillis);
                }
            }
        };

        public TickTimer(long intervalMillis) {
            // 间隔时间（毫秒）
            this.intervalMillis = intervalMillis;
        }

        public abstract void onTick();

        public synchronized final void cancel() {
            cancelled = true;
            handler.removeMessages(1);
        }

        /**
         * Restarting clears the flag, and the first tick comes immediately rather than after one
         * interval.
         */
        public synchronized final TickTimer start() {
            cancelled = false;
            handler.sendMessage(handler.obtainMessage(1));
            return this;
        }
    }
}
