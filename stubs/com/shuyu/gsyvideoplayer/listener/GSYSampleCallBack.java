/*
 * Stand-in for the GSYVideoPlayer library: player events with empty bodies, for callers to
 * override. The stand-in player reports onPrepared when it starts and onQuitFullscreen when it
 * leaves window full screen; it has no seek bar and never reaches an end, so the other events do
 * not come.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onClickSeekbar(String url, Object... objects) {
    }

    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }
}
