// Stand-in for the Tencent X5 WebView SDK: keeps the web views' cookies in step with storage.
// Hands on to android.webkit.CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager mInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        if (mInstance == null) {
            mInstance = new CookieSyncManager();
        }
        return mInstance;
    }

    /** Throws IllegalStateException before createInstance, as the webkit class does. */
    public static synchronized CookieSyncManager getInstance() {
        if (mInstance == null) {
            throw new IllegalStateException("CookieSyncManager.createInstance() must be called first");
        }
        return mInstance;
    }

    public void startSync() {
        android.webkit.CookieSyncManager.getInstance().startSync();
    }
}
