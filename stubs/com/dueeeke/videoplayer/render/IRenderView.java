/*
 * Stand-in for the DKVideoPlayer library: the surface a VideoView shows its picture on.
 */
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {

    View getView();

    void setScaleType(int scaleType);
}
