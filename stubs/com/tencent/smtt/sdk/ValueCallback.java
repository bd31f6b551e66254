// Stand-in for the Tencent X5 WebView SDK: a callback that gets one value (here: files picked for a
// page's file input). It is an android.webkit.ValueCallback, so the stand-in WebView hands the values on.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
