package cn.gallato.cloud.culture.cloud.utils;

import android.util.Log;

/**
 * 日志打印Utils
 */
public class LogUtil {
    /**
     * Every call logs under this tag, except printE(tag, msg), which uses the tag the caller
     * passes.
     */
    private static final String TAG = "YunNanCulture";

    //是否在调试模式
    private static final boolean IS_DEBUG = false;

    /**
     * 打印调试日志
     *
     * @param msg 调试日志
     */
    public static void printD(String msg) {
        // IS_DEBUG is a compile-time false constant, so these methods never log. A null message is
        // logged as an empty string.
        if (IS_DEBUG) {
            Log.d(TAG, msg == null ? "" : msg);
        }
    }

    /**
     * 打印错误日志
     *
     * @param msg 错误日志
     */
    public static void printE(String msg) {
        if (IS_DEBUG) {
            Log.e(TAG, msg == null ? "" : msg);
        }
    }

    /**
     * 打印错误日志
     *
     * @param tag 日志标签
     * @param msg 错误日志
     */
    public static void printE(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg == null ? "" : msg);
        }
    }
}
