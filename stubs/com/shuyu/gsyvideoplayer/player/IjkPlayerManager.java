/*
 * Stand-in for the GSYVideoPlayer library: names the ijkplayer backend for PlayerFactory. It
 * decodes nothing.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
