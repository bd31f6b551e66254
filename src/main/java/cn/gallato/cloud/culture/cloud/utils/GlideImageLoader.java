package cn.gallato.cloud.culture.cloud.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import cn.gallato.cloud.culture.cloud.glide.GlideApp;

/**
 * Loads a banner's pictures with Glide, cropped to fill.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(context).load(path).into(imageView);
    }
}
