// Stand-in for GSYVideoPlayer (GSYModel): a plain stand-in with only the members this app calls.
package com.shuyu.gsyvideoplayer.model;

/** What the player view asks the player manager to play. */
public class GSYModel {

    private final String url;
    private final boolean looping;
    private final float speed;

    public GSYModel(String url, boolean looping, float speed) {
        this.url = url;
        this.looping = looping;
        this.speed = speed;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getSpeed() {
        return speed;
    }
}
