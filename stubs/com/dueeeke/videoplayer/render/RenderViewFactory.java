/*
 * Stand-in for the DKVideoPlayer library: makes the render view a VideoView adds when it starts.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {

    public abstract IRenderView createRenderView(Context context);
}
