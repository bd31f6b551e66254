/*
 * Stand-in for the GSYVideoPlayer library: one player option (category, name, value) handed to
 * GSYVideoManager. There is no decoder here, so the option is only kept.
 */
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    private final int category;

    private final String name;

    private final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
