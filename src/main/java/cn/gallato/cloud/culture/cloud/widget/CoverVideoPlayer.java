package cn.gallato.cloud.culture.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的播放器：自带一张封面图作为缩略图，getThumbImageView 返回它
 */
public class CoverVideoPlayer extends StandardGSYVideoPlayer {

    public CoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }
}
