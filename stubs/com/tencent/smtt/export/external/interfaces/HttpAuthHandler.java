// Stand-in for the Tencent X5 WebView SDK: the handler of an HTTP authentication request.
// The stand-in WebView hands it on to android.webkit.HttpAuthHandler.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    /** Answers the request without credentials. */
    void cancel();
}
