// Stand-in for the PictureSelector library: one picked file, by its path on this device.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Nothing is compressed here, so callers fall back to getPath(). */
    public String getCompressPath() {
        return null;
    }
}
