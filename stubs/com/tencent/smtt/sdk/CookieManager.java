// Stand-in for the Tencent X5 WebView SDK: the cookie store of the web views.
// Hands on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager mInstance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (mInstance == null) {
            mInstance = new CookieManager();
        }
        return mInstance;
    }

    /** Drops the cookies that last only for the session. */
    public void removeSessionCookie() {
        android.webkit.CookieManager.getInstance().removeSessionCookies(null);
    }
}
