// Stand-in for the Tencent X5 WebView SDK: the HTTP response a request got.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceResponse {
}
