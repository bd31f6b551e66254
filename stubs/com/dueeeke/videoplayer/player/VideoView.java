/*
 * Stand-in for the DKVideoPlayer library: the player view. It decodes and draws no video: on start
 * it adds a plain render view from its factory and goes to the playing state at once. It keeps the
 * url, looping flag and play state it is given and tells its controller each play state.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

public class VideoView<P extends AbstractPlayer> extends FrameLayout implements MediaPlayerControl {

    public static final int STATE_IDLE = 0;

    public static final int STATE_PREPARING = 1;

    public static final int STATE_PLAYING = 2;

    public static final int STATE_PAUSED = 3;

    public static final int SCREEN_SCALE_CENTER_CROP = 1;

    private String mUrl;

    private boolean mIsLooping;

    private RenderViewFactory mRenderViewFactory;

    private IRenderView mRenderView;

    private BaseVideoController mVideoController;

    private int mCurrentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * From idle: adds the render view and plays the url (nothing to prepare here). From paused:
     * plays on.
     */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE) {
            if (mRenderViewFactory != null) {
                mRenderView = mRenderViewFactory.createRenderView(getContext());
                addView(mRenderView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PLAYING);
        } else if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    @Override
    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    /**
     * Stops playing and removes the render view; the url stays until a new one is set.
     */
    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView = null;
        }
        setPlayState(STATE_IDLE);
    }

    /**
     * This stand-in has no full screen of its own, so Back has nothing to leave and is not used.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }
}
