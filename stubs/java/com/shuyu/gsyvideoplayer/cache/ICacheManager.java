// Stand-in for GSYVideoPlayer (ICacheManager): a plain stand-in; the app only names the type.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
