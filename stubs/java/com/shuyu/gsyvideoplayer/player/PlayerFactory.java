// Stand-in for GSYVideoPlayer (PlayerFactory): a plain stand-in with only the members this app
// calls, plus the getter its player view uses.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    /** The class of the player manager that the video views create when they play. */
    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    /** A new player manager of the set class; null when none is set. */
    public static IPlayerManager getPlayManager() {
        // Null is returned here when no class is set; GSYVideoPlayer instead falls back to its IJK
        // player manager.
        if (playManager == null) {
            return null;
        }
        try {
            return playManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
