/*
 * Stand-in for the DKVideoPlayer library: what a control component may do to the player it is
 * attached to.
 */
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {

    boolean isPlaying();

    void pause();

    void resume();
}
