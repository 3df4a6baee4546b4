// Stand-in for GSYVideoPlayer (GSYBaseVideoPlayer): a plain stand-in with only the members this
// app calls. Full screen here is a mode of the same view, not a separate window.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    protected ImageView mFullscreenButton;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFullscreenButton = new ImageView(context);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The player that is showing: this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        // GSYVideoPlayer returns the separate full screen player when one is showing; this stub
        // always returns this view.
        return this;
    }

    /** Enters full screen mode, or leaves it when already in it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // GSYVideoPlayer adds a new full screen player to the window and returns it; this stub
        // only flips a flag on the same view, so a second call leaves full screen.
        setFullscreen(!mIfCurrentIsFullscreen);
        return this;
    }

    /** Follows the new orientation: full screen in landscape, normal in portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    protected void setFullscreen(boolean fullscreen) {
        if (fullscreen == mIfCurrentIsFullscreen) {
            return;
        }
        mIfCurrentIsFullscreen = fullscreen;
        onFullscreenChanged();
        if (!fullscreen && mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    protected void onFullscreenChanged() {
    }
}
