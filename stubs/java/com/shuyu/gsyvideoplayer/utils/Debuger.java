// Stand-in for GSYVideoPlayer (Debuger): a plain stand-in with only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfError(String message) {
        // This stub always logs; GSYVideoPlayer's Debuger logs only after debugging has been
        // turned on with Debuger.enable().
        Log.e("GSYVideoPlayer", message);
    }
}
