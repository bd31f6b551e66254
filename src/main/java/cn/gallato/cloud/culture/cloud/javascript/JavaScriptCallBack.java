/*
 * Hooks the hosting screen implements so JavaScriptManage can pass on page requests: recording
 * start and end, a QR image URL, header bar and refresh toggles, window and header JSON, back
 * navigation, sharing, and upload results.
 */
package cn.gallato.cloud.culture.cloud.javascript;

import android.app.Activity;

public interface JavaScriptCallBack {
    void startAppRecordCallBack();

    void endAppRecordCallBack();

    void imageQRCode(String urlstr);

    void setHeadBarVisible(boolean value);

    void setCanRefresh(boolean value);

    void setWebviewWindows(String json);

    void commonBack(Activity activity);

    void cwHeadBarConfig(String json);

    void autoRefresh();

    void commonShare(String data);

    void fileUploadFinish(String realFilePath, String remoteFilePath);

    void fileUploadError(String realFilePath, String message);
}
