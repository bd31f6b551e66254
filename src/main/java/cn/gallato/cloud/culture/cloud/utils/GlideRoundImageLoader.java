package cn.gallato.cloud.culture.cloud.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.gallato.cloud.culture.cloud.glide.GlideApp;

/**
 * Loads a banner's pictures with Glide, cropped to fill, with rounded corners.
 */
public class GlideRoundImageLoader extends GlideImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).transform(new GlideRoundTransform(context, 8)).into(imageView);
    }
}
