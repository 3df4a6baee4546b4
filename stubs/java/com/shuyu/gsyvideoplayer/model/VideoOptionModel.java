// Stand-in for GSYVideoPlayer (VideoOptionModel): a plain stand-in; the app only names the type.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
}
