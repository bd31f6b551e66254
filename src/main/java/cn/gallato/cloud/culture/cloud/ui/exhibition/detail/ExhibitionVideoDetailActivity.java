/*
 * Plays one video whose address comes from the "url" extra, using a CoverVideoPlayer configured
 * through GSYVideoOptionBuilder with the system player engine. An OrientationUtils helper handles
 * rotation; it stays disabled until the video is prepared, and changes to the lock state switch it
 * off and on. isPlay and isPause limit onConfigurationChanged to times when the video is playing
 * in the foreground. The lifecycle overrides pause and resume the player, leave fullscreen on
 * back, and release videos and the orientation listener on destroy. With an empty url nothing is
 * set up and orientationUtils stays null.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.widget.CoverVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class ExhibitionVideoDetailActivity extends BaseActivity {

    CoverVideoPlayer videoPlayer;

    private Unbinder unbinder;
    /**
     * Becomes true once the video is prepared and is not reset in this class.
     */
    private boolean isPlay;
    /**
     * True between onPause and the next onResume.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_video_detail);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // Selects the player engine globally before the player is built.
            PlayerFactory.setPlayManager(SystemPlayerManager.class);
            orientationUtils = new OrientationUtils(this, videoPlayer);
            // Kept disabled so rotation does nothing until onPrepared enables it.
            orientationUtils.setEnable(false);

            // The player's own title and back button are hidden.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            if (url.startsWith("https")) {
                url.replace("https", "http");
            }
            gsyVideoOptionBuilder
                    .setThumbImageView(videoPlayer.getThumbImageView())
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(url)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // From here on, rotation is handled and configuration changes are
                            // forwarded to the player.
                            orientationUtils.setEnable(true);
                            isPlay = true;
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                // Leaving fullscreen, or reaching the end of the video, returns
                                // the screen to portrait.
                                orientationUtils.backToProtVideo();
                            }
                        }

                        @Override
                        public void onTouchScreenSeekPosition(String url, Object... objects) {
                            super.onTouchScreenSeekPosition(url, objects);
                        }

                        @Override
                        public void onClickSeekbar(String url, Object... objects) {
                            super.onClickSeekbar(url, objects);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener((view, lock) -> {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }).build(videoPlayer);

            videoPlayer.getFullscreenButton().setOnClickListener(view -> {
                // The helper resolves the orientation before the player enters window fullscreen.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(ExhibitionVideoDetailActivity.this, true, true);
            });

            // Playback starts immediately, without waiting for a tap.
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Only the back id is handled; every other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation reaches the player only after preparation and while not paused, for example not
        // during a rotation that happens while the activity is in the background.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            // The video is paused before the superclass call, and isPause is set after it.
            videoPlayer.onVideoPause();
        }
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
        super.onResume();
        isPause = false;
    }

    @Override
    public void onBackPressed() {
        // Restores portrait first; if the player was in window fullscreen, backFromWindowFull
        // leaves it and consumes the press, so the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager, not only this player's, before the
        // orientation listener is dropped and the views are unbound.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        unbinder.unbind();
    }
}
