/*
 * Stand-in for the GSYVideoPlayer library: the shared player state. It keeps the option list it is
 * given and the players that were started, so releaseAllVideos can release them, and takes a
 * player that sits in window full screen back to its place. No decoding happens here.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private static final List<StandardGSYVideoPlayer> sStartedPlayers = new ArrayList<>();

    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * Called by a player when it starts and when it is released.
     */
    public static void onPlayerStarted(StandardGSYVideoPlayer player) {
        if (!sStartedPlayers.contains(player)) {
            sStartedPlayers.add(player);
        }
    }

    public static void onPlayerReleased(StandardGSYVideoPlayer player) {
        sStartedPlayers.remove(player);
    }

    public static void releaseAllVideos() {
        List<StandardGSYVideoPlayer> players = new ArrayList<>(sStartedPlayers);
        sStartedPlayers.clear();
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }

    /**
     * Looks for a player in window full screen in the activity's content view; if there is one it
     * goes back to its place and true is returned.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer
                    && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((StandardGSYVideoPlayer) child).exitWindowFullscreen();
                return true;
            }
        }
        return false;
    }

    public static Activity scanForActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
