// Stand-in for the Tencent X5 WebView SDK: the handler a WebViewClient gets with a certificate error.
// The stand-in WebView hands it on to android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    /** Stops loading the page whose certificate failed. */
    void cancel();
}
