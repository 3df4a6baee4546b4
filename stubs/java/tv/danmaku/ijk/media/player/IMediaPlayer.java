// Stand-in for ijkplayer (IMediaPlayer): only the members this app calls (none; the app's
// CCMediaPlayer is used through its own type).
package tv.danmaku.ijk.media.player;

/**
 * Empty, unlike ijkplayer's interface, which declares the player's methods and constants.
 */
public interface IMediaPlayer {
}
