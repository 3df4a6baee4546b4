// Stand-in for GSYVideoPlayer (GSYVideoView): a plain stand-in with only the members this app
// calls, plus the play logic its player views share.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.ArrayList;

/**
 * Plays through a player manager made by PlayerFactory. Playing prepares and starts it, seeks to
 * the start position if one is set, and reports prepared; when the manager's duration has run,
 * it reports the video complete. Shows no picture.
 */
public abstract class GSYVideoView extends FrameLayout {

    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    protected static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    protected long mSeekOnStart;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;

    private IPlayerManager playerManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYVideoView.this);
            }
        }
    };

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getCurrentPositionWhenPlaying() {
        if (playerManager != null
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return playerManager.getCurrentPosition();
        }
        return 0;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            handler.removeCallbacks(completion);
            playerManager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void release() {
        handler.removeCallbacks(completion);
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Start button: plays from the start, pauses while playing, resumes while paused. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
            playerManager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            scheduleCompletion();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    protected void startPlayLogic() {
        release();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // GSYVideoPlayer prepares asynchronously and reports onPrepared from the player's prepared
        // event; this stub makes, starts and reports the manager as prepared in one call on the
        // calling thread.
        try {
            playerManager = PlayerFactory.getPlayManager();
            Message msg = Message.obtain();
            // Looping off and speed 1 are fixed in this stub; GSYVideoPlayer passes the view's own
            // looping and speed settings.
            msg.obj = new GSYModel(mUrl, false, 1f);
            playerManager.initVideoPlayer(getContext(), msg, new ArrayList<VideoOptionModel>(), null);
            if (mSeekOnStart > 0) {
                playerManager.seekTo(mSeekOnStart);
                mSeekOnStart = 0;
            }
            playerManager.start();
        } catch (RuntimeException e) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        // Completion comes from this timer over the time left, not from the player's completion
        // event as in GSYVideoPlayer; a pause cancels the timer and a resume posts it again.
        long left = playerManager.getDuration() - playerManager.getCurrentPosition();
        handler.postDelayed(completion, Math.max(0, left));
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }
}
