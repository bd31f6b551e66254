/*
 * Error and debug logging that writes to the Android log only in debug builds, using a fixed tag
 * unless the caller passes one.
 */
package com.android.pay_library;

import android.util.Log;

public class MyLog {
    private static final String TAG = "MyLog";

    public static void e(String msg){
        if (BuildConfig.DEBUG){
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag,String msg){
        if (BuildConfig.DEBUG){
            Log.e(tag, msg);
        }
    }

    public static void d(String msg){
        if (BuildConfig.DEBUG){
            Log.d(TAG, msg);
        }
    }
}
