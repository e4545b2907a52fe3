package app.base.module.live.player;

/** What a live player reports: the video started, its length and position in seconds, a failure. */
public interface PlayerCallback {

    void onVideoStart();

    void onDuration(int durationSeconds);

    void onProgress(int positionSeconds);

    void onPlayError();
}
