package cn.gallato.cloud.culture.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 直播播放器：标准播放器，由所在页面自己释放（getCurrentPlayer().release()）
 */
public class MultipleVideoPlayer extends StandardGSYVideoPlayer {

    public MultipleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
