/*
 * Stand-in for the GSYVideoPlayer library: names the system MediaPlayer backend for PlayerFactory.
 * It decodes nothing.
 */
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
