// Stand-in for the CC video SDK player (DWMediaPlayer): a plain stand-in with only the members
// this app calls. It fetches no video: it keeps a play/pause state and a position, and its video
// has no length.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

public class DWMediaPlayer extends MediaPlayer {

    private boolean playing;
    private int position;

    /**
     * The arguments are ignored. The CC SDK player uses them to fetch the video's play info, so
     * nothing ever loads here.
     */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode,
                                 Context context) {
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        position = 0;
    }

    @Override
    public void seekTo(int msec) {
        position = msec;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
}
