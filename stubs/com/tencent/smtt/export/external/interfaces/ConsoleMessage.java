// Stand-in for the Tencent X5 WebView SDK: a message the page wrote to its JavaScript console.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
}
