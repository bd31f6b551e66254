/*
 * Stand-in for the DKVideoPlayer library: the render surface. Nothing is decoded, so it is a plain
 * view that draws nothing and only keeps the scale type it is given.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.View;

public class TextureRenderView extends View implements IRenderView {

    private int mScaleType;

    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
    }
}
