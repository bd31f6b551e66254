/*
 * Stand-in for the DKVideoPlayer library: the decoder type a VideoView is parameterised with. This
 * stand-in decodes nothing, so the type has no members.
 */
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
}
