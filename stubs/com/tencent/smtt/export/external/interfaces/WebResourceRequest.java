// Stand-in for the Tencent X5 WebView SDK: a request the page made.
// The stand-in WebView hands on android.webkit.WebResourceRequest's values.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
