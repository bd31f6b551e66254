/*
 * Stand-in for the ijkplayer library: only the option categories the app names when it builds
 * player options. No decoding happens in this stand-in.
 */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;

    public static final int OPT_CATEGORY_PLAYER = 2;

    private IjkMediaPlayer() {
    }
}
