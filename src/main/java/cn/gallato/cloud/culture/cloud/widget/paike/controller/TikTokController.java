/*
 * Keeps only the latest private component: adding a private one first drops all earlier private
 * ones, so only the most recent page's overlay follows the player, while shared components are
 * added as usual.
 */
package cn.gallato.cloud.culture.cloud.widget.paike.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 抖音式播放控制器：播放器在页面间移动，只有播放器当前所在页面的控件（私有控件）跟随播放状态
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (isPrivate) {
            // The page the player leaves no longer follows its state.
            removeAllPrivateComponents();
        }
        super.addControlComponent(component, isPrivate);
    }
}
