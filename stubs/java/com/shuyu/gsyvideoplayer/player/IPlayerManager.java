// Stand-in for GSYVideoPlayer (IPlayerManager): a plain stand-in with only the members this app
// calls or implements.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The media player behind a video player view; the view drives it through these calls. */
public interface IPlayerManager {

    IMediaPlayer getMediaPlayer();

    /** msg.obj holds the GSYModel to play. */
    void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList,
                         ICacheManager cacheManager);

    /** msg.obj holds the Surface to show the video on, or null. */
    void showDisplay(Message msg);

    void setSpeed(float speed, boolean soundTouch);

    void setSpeedPlaying(float speed, boolean soundTouch);

    void setNeedMute(boolean needMute);

    void releaseSurface();

    void release();

    int getBufferedPercentage();

    long getNetSpeed();

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getVideoSarNum();

    int getVideoSarDen();

    boolean isSurfaceSupportLockCanvas();
}
