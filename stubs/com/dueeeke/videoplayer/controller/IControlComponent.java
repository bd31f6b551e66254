/*
 * Stand-in for the DKVideoPlayer library: a view that follows the player's play state through a
 * controller.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    void attach(MediaPlayerControl mediaPlayer);

    View getView();

    void onPlayStateChanged(int playState);
}
