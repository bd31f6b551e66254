package cn.gallato.cloud.culture.cloud.utils.paike.cache;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 拍客视频本地缓存：预加载的视频存放在应用缓存目录下，文件名取视频地址的MD5
 */
public class ProxyVideoCacheManager {

    private static final String CACHE_DIR_NAME = "video-cache";

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR_NAME);
    }

    /**
     * The finished file for a video address; it exists only once the whole video is cached.
     */
    public static File getCacheFile(Context context, String rawUrl) {
        return new File(getCacheDir(context), md5(rawUrl));
    }

    /**
     * 清除全部视频缓存
     */
    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are always present on Android.
            throw new IllegalStateException(e);
        }
    }
}
