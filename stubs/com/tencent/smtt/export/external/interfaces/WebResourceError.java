// Stand-in for the Tencent X5 WebView SDK: the error a request ended with.
// The stand-in WebView hands on android.webkit.WebResourceError's values.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
