/* Stand-in for the ZEGO live-video SDK, a live video service and player that is not rebuilt here: it keeps the play state and reports it to its callback, and decodes nothing. */
package com.zego.zegoavkit2;

public class ZegoMediaPlayer {
    private IZegoMediaPlayerCallback callback;
    private String url;
    private boolean playing;

    public void init(int playerType) {
    }

    public void setPlayerType(int type) {
    }

    public void enableRepeatMode(boolean enable) {
    }

    public void setView(Object view) {
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start(String url, boolean repeat) {
        this.url = url;
        playing = true;
        if (callback != null) {
            callback.onPlayStart();
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (!playing && url != null) {
            playing = true;
            if (callback != null) {
                callback.onPlayResume();
            }
        }
    }

    public void stop() {
        playing = false;
        url = null;
        if (callback != null) {
            callback.onPlayStop();
        }
    }

    public void seekTo(long position) {
        if (callback != null) {
            callback.onSeekComplete(0, position);
        }
    }

    public long getDuration() {
        return 0L;
    }

    public long getCurrentDuration() {
        return 0L;
    }

    public void uninit() {
        stop();
    }
}
