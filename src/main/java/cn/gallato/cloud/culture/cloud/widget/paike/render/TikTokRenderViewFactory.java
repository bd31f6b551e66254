/*
 * Supplies the player with a TextureRenderView set to center-crop, so the video fills the whole
 * view and whatever overflows its aspect ratio is cut off.
 */
package cn.gallato.cloud.culture.cloud.widget.paike.render;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * 抖音式全屏播放的渲染视图：画面铺满页面，超出部分裁掉
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    /**
     * Returns a new factory on every call; the factory holds no state.
     */
    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        IRenderView renderView = new TextureRenderView(context);
        renderView.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        return renderView;
    }
}
