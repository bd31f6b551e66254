/*
 * Stand-in for the GSYVideoPlayer library: turns the activity between portrait and landscape for a
 * player. resolveByClick flips it, backToProtVideo returns to portrait, and while enabled the
 * device's orientation sensor turns the screen as the phone is turned, until releaseListener.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;

    private final OrientationEventListener mOrientationEventListener;

    private boolean mIsLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // This stub turns the screen even when the system's auto-rotate setting is off,
                // and it never looks at the player it was given. The library's listener returns
                // early when auto-rotate is off (its default) and checks the player before
                // turning.
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation >= 315 || rotation <= 45) {
                    if (mIsLand) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = false;
                    }
                } else if (rotation >= 225 && rotation <= 315) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mIsLand = true;
                } else if (rotation >= 45 && rotation <= 135) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    mIsLand = true;
                }
            }
        };
        mOrientationEventListener.enable();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }

    public void resolveByClick() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = false;
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = true;
        }
    }

    public void backToProtVideo() {
        if (mIsLand) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = false;
        }
    }
}
