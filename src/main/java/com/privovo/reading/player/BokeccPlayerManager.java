/*
 * Adapts a CC video player (a DWMediaPlayer wrapped in CCMediaPlayer) to GSYVideoPlayer's
 * player-manager interface. initVideoPlayer must run first: it builds the player, hands the
 * model's url to the SDK as the video id together with the account values, and applies looping and
 * speed. Later calls forward to the wrapped player and return fixed defaults such as 0, 1 or false
 * while no player exists. The released flag, set by release, stops surface, mute and speed
 * changes. Start, pause, seek and the getters still forward after release.
 */
package com.privovo.reading.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BokeccPlayerManager implements com.shuyu.gsyvideoplayer.player.IPlayerManager {

    private Surface surface;

    private CCMediaPlayer mediaPlayer;

    /**
     * True once release has run, and only initVideoPlayer resets it. Guarded methods check it so
     * they do not touch a released player.
     */
    private boolean released;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> dataSourceList,
                  com.shuyu.gsyvideoplayer.cache.ICacheManager cacheFile) {
        mediaPlayer = new CCMediaPlayer();

        //默认采用流播放
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        released = false;
        // msg.obj must be a GSYModel. This cast sits outside the try, so a wrong type propagates
        // instead of being logged.
        com.shuyu.gsyvideoplayer.model.GSYModel gsyModel = (com.shuyu.gsyvideoplayer.model.GSYModel) msg.obj;
        try {
            // The model's url is passed to the SDK as a video id, not used as a stream address.
            String videoId = gsyModel.getUrl();
            String userId = "YOUR_CC_USER_ID";
            String key = "YOUR_CC_API_KEY";
            String viewerName = "";
            ((DWMediaPlayer) mediaPlayer.getInternalMediaPlayer()).setVideoPlayInfo(videoId, userId, key, viewerName, context);
            mediaPlayer.setLooping(gsyModel.isLooping());
            //设置了播放速度，开始对函数进行回调
            if (gsyModel.getSpeed() != 1 && gsyModel.getSpeed() > 0) {
                setPlaybackSpeed(gsyModel.getSpeed());
            }

        } catch (Exception e) {
            Log.e("CCPlayerManager", String.valueOf(e.getMessage()));
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void showDisplay(Message msg) {
        // A null obj detaches the surface from a live, unreleased player. A non-null surface is
        // stored, and it is attached only if it is valid and the player is not released.
        if (msg.obj == null && mediaPlayer != null && !released) {
            mediaPlayer.setSurface(null);
        } else if (msg.obj != null) {
            // The surface is kept even when no player exists or it is released, so releaseSurface() can still
            // release it.
            Surface sur = (Surface) msg.obj;
            surface = sur;
            if (mediaPlayer != null && sur.isValid() && !released)
                mediaPlayer.setSurface(sur);
        }
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        setPlaybackSpeed(speed);
    }

    @Override
    public void setSpeedPlaying(float pitch, boolean soundTouch) {

    }

    @Override
    public void setNeedMute(boolean needMute) {
        try {
            if (mediaPlayer != null && !released) {
                // Mute sets both channels to 0. Unmute restores full volume 1 rather than any
                // earlier level.
                if (needMute) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CCPlayerManager", String.valueOf(e.getMessage()));
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void releaseSurface() {
        if (surface != null) {
            // The field is cleared after release so a second call does nothing.
            surface.release();
            surface = null;
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            // The flag is set before the player is released, so the guarded methods treat the
            // player as gone from this point.
            released = true;
            mediaPlayer.release();
        }
    }

    @Override
    public int getBufferedPercentage() {
        // Fixed values are returned here: -1 for buffered percentage and 0 for network speed, with
        // nothing read from the player.
        return -1;
    }

    @Override
    public long getNetSpeed() {
        return 0;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        if (mediaPlayer != null) {
            try {
                // A player exception is reported to Bugly and falls through to 0, the same result
                // as having no player.
                return mediaPlayer.getVideoWidth();
            } catch (Exception e) {
                Log.e("CCPlayerManager", String.valueOf(e.getMessage()));
                CrashReport.postCatchedException(e);
            }

        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getVideoHeight();
            } catch (Exception e) {
                Log.e("CCPlayerManager", String.valueOf(e.getMessage()));
                CrashReport.postCatchedException(e);
            }

        }
        return 0;
    }

    @Override
    public boolean isPlaying() {

        if (mediaPlayer != null)
            return mediaPlayer.isPlaying();

        return false;
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoSarNum();
        }
        // The sample aspect ratio defaults to 1/1, meaning square pixels, when no player exists.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoSarDen();
        }
        return 1;
    }

    /**
     * Speed is applied through PlaybackParams on the internal player, which needs API 23 (M);
     * older devices only log an error. Nothing happens after release, without an internal player,
     * or while the player is not playable.
     */
    private void setPlaybackSpeed(float speed) {
        if (released) {
            return;
        }

        if (mediaPlayer != null && mediaPlayer.getInternalMediaPlayer() != null) {
            if (mediaPlayer.isPlayable()) {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(speed);
                        mediaPlayer.getInternalMediaPlayer().setPlaybackParams(params);
                    } else {
                        Debuger.printfError(" not support setSpeed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("CCPlayerManager", String.valueOf(e.getMessage()));
                    CrashReport.postCatchedException(e);
                }
            }
        }
    }

    @Override
    public boolean isSurfaceSupportLockCanvas(){
        return false;
    }
}
