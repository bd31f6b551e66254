/*
 * Acts as the overlay control component for a video page. It shows a cover image before playback,
 * nothing while playing and a play icon while paused, and toggles pause and resume on tap. The
 * player hands itself over through attach, and then reports states through onPlayStateChanged.
 */
package cn.gallato.cloud.culture.cloud.widget.paike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.gallato.cloud.culture.cloud.R;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 拍客视频页的控制层：封面（iv_thumb）、标题（tv_title）和暂停图标；点击切换播放/暂停
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private ImageView thumbImg;

    private ImageView playImg;

    private MediaPlayerControl mediaPlayer;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_tik_tok_view, this, true);
        thumbImg = findViewById(R.id.iv_thumb);
        playImg = findViewById(R.id.iv_play);
        setOnClickListener(v -> {
            // Taps before attach has supplied a player are ignored.
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.resume();
            }
        });
    }

    @Override
    public void attach(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public View getView() {
        // The component itself is the view the controller adds.
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // For example, a PAUSED report hides the cover and shows the play icon; a later PLAYING
        // report hides both.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
                // 未开始播放时显示封面
                thumbImg.setVisibility(VISIBLE);
                playImg.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumbImg.setVisibility(GONE);
                playImg.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                thumbImg.setVisibility(GONE);
                playImg.setVisibility(VISIBLE);
                break;
            // Any other state leaves both images as they were.
            default:
                break;
        }
    }
}
