package cn.gallato.cloud.culture.cloud.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The file path of the picture a picker handed back.
 */
public class UriUtils {

    public static String getImagePath(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return ImageFilePath.getPath(context, data.getData());
    }
}
