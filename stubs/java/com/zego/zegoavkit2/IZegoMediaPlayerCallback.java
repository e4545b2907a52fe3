/* Stand-in for the ZEGO live-video SDK, a live video service and player that is not rebuilt here: it keeps the play state and reports it to its callback, and decodes nothing. */
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayStop();

    void onPlayPause();

    void onPlayResume();

    void onAudioBegin();

    void onVideoBegin();

    void onPlayEnd();

    void onPlayError(int errorCode);

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int errorCode, long timestamp);

    void onLoadComplete();

    void onProcessInterval(long timestamp);

    void onSnapshot(Bitmap bitmap);
}
