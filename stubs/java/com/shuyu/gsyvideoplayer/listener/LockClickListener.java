// Stand-in for GSYVideoPlayer (LockClickListener): a plain stand-in with only the members this
// app implements.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    /** The lock button was clicked; lock tells whether the screen is now locked. */
    void onClick(View view, boolean lock);
}
