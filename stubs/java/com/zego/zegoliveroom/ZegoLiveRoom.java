/* Stand-in for the ZEGO live-video SDK, a live video service and player that is not rebuilt here: it keeps the play state and reports it to its callback, and decodes nothing. A live room plays streams by id; it keeps which ones play. */
package com.zego.zegoliveroom;

import java.util.HashSet;
import java.util.Set;

public class ZegoLiveRoom {
    private final Set<String> playing = new HashSet<>();

    public boolean startPlayingStream(String streamId, Object view) {
        playing.add(streamId);
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        return playing.remove(streamId);
    }

    public boolean isPlaying(String streamId) {
        return playing.contains(streamId);
    }
}
