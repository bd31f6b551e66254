package cn.gallato.cloud.culture.cloud.utils;

import android.util.Base64;

/**
 * Base64 text of bytes and back, for objects kept in preferences.
 */
public class Base64CoderUtils {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
