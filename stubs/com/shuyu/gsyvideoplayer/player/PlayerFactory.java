/*
 * Stand-in for the GSYVideoPlayer library: the global choice of player backend. The stand-in
 * decodes nothing, so the chosen backend class is only kept.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }
}
