/*
 * Stand-in for the GSYVideoPlayer library: the standard player view. It decodes and draws no video:
 * it is a plain black view with a thumb area, a title, a back button, a full-screen button and (in
 * full screen, when asked for) a lock button. It keeps the url, title and play state it is given,
 * reports onPrepared when started, and moves itself into the activity's content view for window
 * full screen and back.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;

    private static final int STATE_PLAYING = 1;

    private static final int STATE_PAUSE = 2;

    private final FrameLayout mThumbContainer;

    private final LinearLayout mTopContainer;

    private final ImageView mBackButton;

    private final TextView mTitleTextView;

    private final ImageView mFullscreenButton;

    private final ImageView mLockScreen;

    private View mThumbImageView;

    private String mUrl;

    private String mTitle;

    private int mCurrentState = STATE_NORMAL;

    private GSYSampleCallBack mVideoAllCallBack;

    private LockClickListener mLockClickListener;

    private boolean mNeedLockFull;

    private boolean mLockCurScreen;

    private boolean mIfCurrentIsFullscreen;

    private ViewGroup mSmallParent;

    private int mSmallIndex;

    private ViewGroup.LayoutParams mSmallLayoutParams;

    private Activity mFullActivity;

    private boolean mFullHidStatusBar;

    private boolean mFullHidActionBar;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int buttonSize = dp(40);

        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(buttonSize, buttonSize));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, buttonSize, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.END));

        mLockScreen = new ImageView(context);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            int controls = mLockCurScreen ? INVISIBLE : VISIBLE;
            mTopContainer.setVisibility(controls);
            mFullscreenButton.setVisibility(controls);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        addView(mLockScreen, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /**
     * Puts the view in the thumb area, in place of the one there before.
     */
    public void setThumbImageView(View thumbImageView) {
        if (mThumbImageView != null && mThumbImageView != thumbImageView) {
            mThumbContainer.removeView(mThumbImageView);
        }
        mThumbImageView = thumbImageView;
        if (thumbImageView.getParent() != mThumbContainer) {
            if (thumbImageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) thumbImageView.getParent()).removeView(thumbImageView);
            }
            mThumbContainer.addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        mLockScreen.setVisibility(needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    /**
     * Starts playing the url it was set up with; with nothing to decode it is prepared at once.
     */
    public void startPlayLogic() {
        mCurrentState = STATE_PLAYING;
        GSYVideoManager.onPlayerStarted(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            mCurrentState = STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            mCurrentState = STATE_PLAYING;
        }
    }

    public void release() {
        mCurrentState = STATE_NORMAL;
        GSYVideoManager.onPlayerReleased(this);
    }

    /**
     * Full screen moves this same view, so the current player is always this one.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Moves the player from its place into the activity's content view, over the whole window.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // In the library, window full screen creates a second player in the content view and
        // returns that copy. This stub moves this same view there and returns nothing.
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (mIfCurrentIsFullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mSmallParent = (ViewGroup) getParent();
        mSmallIndex = mSmallParent.indexOfChild(this);
        mSmallLayoutParams = getLayoutParams();
        mSmallParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFullActivity = activity;
        mFullHidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mFullHidActionBar = false;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                mFullHidActionBar = true;
            }
        }
        mIfCurrentIsFullscreen = true;
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
    }

    /**
     * Puts the player back where it was before full screen and reports onQuitFullscreen.
     */
    public void exitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mSmallParent.addView(this, Math.min(mSmallIndex, mSmallParent.getChildCount()), mSmallLayoutParams);
        if (mFullHidStatusBar) {
            mFullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mFullHidActionBar) {
            ActionBar bar = ((AppCompatActivity) mFullActivity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        mSmallParent = null;
        mSmallLayoutParams = null;
        mFullActivity = null;
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        mTopContainer.setVisibility(VISIBLE);
        mFullscreenButton.setVisibility(VISIBLE);
        mLockScreen.setVisibility(GONE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /**
     * Landscape takes the player into window full screen, portrait takes it back.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mIfCurrentIsFullscreen) {
            exitWindowFullscreen();
        }
    }
}
