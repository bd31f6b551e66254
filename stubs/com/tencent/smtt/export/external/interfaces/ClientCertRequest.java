// Stand-in for the Tencent X5 WebView SDK: a server's request for a client certificate.
// The stand-in WebView hands it on to android.webkit.ClientCertRequest.
package com.tencent.smtt.export.external.interfaces;

public interface ClientCertRequest {
    /** Goes on without a client certificate. */
    void cancel();
}
