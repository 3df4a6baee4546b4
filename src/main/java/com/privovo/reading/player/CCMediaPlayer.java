package com.privovo.reading.player;

import android.media.MediaPlayer;
import android.view.Surface;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player BokeccPlayerManager hands to the video view, backed by the CC video SDK's player.
 * The sample aspect ratio is always 1/1.
 */
public class CCMediaPlayer implements IMediaPlayer {

    private final DWMediaPlayer internalPlayer = new DWMediaPlayer();

    public MediaPlayer getInternalMediaPlayer() {
        return internalPlayer;
    }

    public boolean isPlayable() {
        return true;
    }

    public void setAudioStreamType(int streamType) {
        internalPlayer.setAudioStreamType(streamType);
    }

    public void setLooping(boolean looping) {
        internalPlayer.setLooping(looping);
    }

    public void setSurface(Surface surface) {
        internalPlayer.setSurface(surface);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        internalPlayer.setVolume(leftVolume, rightVolume);
    }

    public void start() {
        internalPlayer.start();
    }

    public void stop() {
        internalPlayer.stop();
    }

    public void pause() {
        internalPlayer.pause();
    }

    public void release() {
        internalPlayer.release();
    }

    public void seekTo(long msec) {
        internalPlayer.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return internalPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return internalPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return internalPlayer.getDuration();
    }

    public int getVideoWidth() {
        return internalPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return internalPlayer.getVideoHeight();
    }

    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        return 1;
    }
}
