/*
 * Adapts the SDK's DWMediaPlayer to the IMediaPlayer interface so player code written against that
 * interface can drive it. Each method forwards to one held instance, and the few values the
 * internal player does not supply are fixed here.
 */
package com.privovo.reading.player;

import android.view.Surface;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The CC SDK's DWMediaPlayer behind BokeccPlayerManager, reached as an IMediaPlayer; each call
 * goes to the internal player.
 */
public class CCMediaPlayer implements IMediaPlayer {

    /**
     * Created with the wrapper and never replaced, so every forwarded call reaches the same
     * instance.
     */
    private final DWMediaPlayer internalMediaPlayer = new DWMediaPlayer();

    /**
     * Gives access for calls the interface does not cover; calls made on it bypass this wrapper.
     */
    public DWMediaPlayer getInternalMediaPlayer() {
        return internalMediaPlayer;
    }

    public boolean isPlayable() {
        // Always true; the wrapper does not check the internal player's state.
        return true;
    }

    public void setAudioStreamType(int streamType) {
        internalMediaPlayer.setAudioStreamType(streamType);
    }

    public void setLooping(boolean looping) {
        internalMediaPlayer.setLooping(looping);
    }

    public void setSurface(Surface surface) {
        internalMediaPlayer.setSurface(surface);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        internalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void start() {
        internalMediaPlayer.start();
    }

    public void stop() {
        internalMediaPlayer.stop();
    }

    public void pause() {
        internalMediaPlayer.pause();
    }

    public void release() {
        internalMediaPlayer.release();
    }

    public void seekTo(long msec) {
        // The position is narrowed to int before it is passed on.
        internalMediaPlayer.seekTo((int) msec);
    }

    public long getCurrentPosition() {
        return internalMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return internalMediaPlayer.getDuration();
    }

    public int getVideoWidth() {
        return internalMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return internalMediaPlayer.getVideoHeight();
    }

    /** The sample aspect ratio is square. */
    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        // Paired with getVideoSarNum, this gives a ratio of 1:1.
        return 1;
    }

    public boolean isPlaying() {
        return internalMediaPlayer.isPlaying();
    }
}
