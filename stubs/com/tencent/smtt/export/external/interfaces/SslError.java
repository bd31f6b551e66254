// Stand-in for the Tencent X5 WebView SDK: the certificate error a WebViewClient gets.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
