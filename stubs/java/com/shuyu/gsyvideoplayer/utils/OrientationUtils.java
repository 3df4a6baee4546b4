// Stand-in for GSYVideoPlayer (OrientationUtils): a plain stand-in with only the members this app
// calls. It turns the screen when asked; it does not follow the device's sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        // The video player argument is ignored in this stub; GSYVideoPlayer's OrientationUtils
        // keeps it and starts listening to the orientation sensor.
        this.activity = activity;
    }

    /** Turns the screen to landscape, or back to portrait when it is landscape. */
    public void resolveByClick() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backToProtVideo();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Whether the screen may turn by itself; this stand-in never turns it by itself. */
    public void setEnable(boolean enable) {
    }

    /** Turns the screen back to portrait. */
    public void backToProtVideo() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Does nothing in this stub; the library's OrientationUtils turns off its orientation sensor
     * listener here.
     */
    public void releaseListener() {
    }
}
