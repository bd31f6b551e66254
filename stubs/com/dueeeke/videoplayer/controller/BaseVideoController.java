/*
 * Stand-in for the DKVideoPlayer library: the controller a VideoView holds. It passes the player's
 * play state on to its control components and gives them the player to act on. A private
 * component's view stays where it is; the others are added to the controller's own view.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoController extends FrameLayout {

    private final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();

    private MediaPlayerControl mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    /**
     * Called by the VideoView that takes this controller.
     */
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mediaPlayer);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mMediaPlayer != null) {
            component.attach(mMediaPlayer);
        }
        if (!isPrivate) {
            addView(component.getView(), 0);
        }
    }

    public void removeAllPrivateComponents() {
        List<IControlComponent> privateComponents = new ArrayList<>();
        for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
            if (entry.getValue()) {
                privateComponents.add(entry.getKey());
            }
        }
        for (IControlComponent component : privateComponents) {
            mControlComponents.remove(component);
        }
    }

    /**
     * Called by the VideoView whenever its play state changes.
     */
    public void setPlayState(int playState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }
}
