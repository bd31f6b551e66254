/*
 * Exercises the in-app browser UrlDetailActivity: the page title and loading dialog, link
 * handling, back navigation, a web form's file input, and the YNCulture JavaScript bridge. The
 * bridge picks and uploads videos and exposes native services. Every test opens the same page, the
 * backend's user agreement URL with a fixed title. It then drives the WebViewClient,
 * WebChromeClient or bridge by hand and reads the shadow web view for loaded URLs, reloads and
 * back calls. Permission flows are checked both with storage granted beforehand and with storage
 * granted after the page asks.
 */
package cn.gallato.cloud.culture.cloud.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;

import cn.gallato.cloud.culture.cloud.BuildConfig;
import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.javascript.JavaScriptManage;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app browser, file input, video upload for the page, the YNCulture bridge. */
public class WebTest extends AccountTest {
    /**
     * Built from the backend base URL when the test instance is created, so each test's page
     * points at the running backend.
     */
    private final String url = backend.baseUrl() + "/user_agreement";

    private UrlDetailActivity openPage() {
        // The activity reads the page address from the "url" extra and its initial heading from
        // the "title" extra.
        Intent intent = new Intent(app(), UrlDetailActivity.class).putExtra("url", url).putExtra("title", "文化活动");
        return open(UrlDetailActivity.class, intent);
    }

    private static View x5(Activity page) {
        return page.findViewById(R.id.webView_detail_url);
    }

    /**
     * Builds a minimal FileChooserParams for opening one file of one accept type. createIntent
     * returns null, and the assertions check that the page builds its own picker whose type
     * matches the accept type.
     */
    private static WebChromeClient.FileChooserParams chooser(String type) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
    }

    @Test
    public void showsPageWithTitleLoadingAndHistory() {
        UrlDetailActivity page = openPage();
        WebView inner = inner(x5(page));
        ShadowWebView web = shadowOf(inner);
        TextView title = page.findViewById(R.id.txt_title_detail_url);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("文化活动", title.getText().toString());
        assertTrue(inner.getSettings().getJavaScriptEnabled());
        // The user agent must end with " YNCulture/" plus the build's version name, and JavaScript
        // must be enabled for the bridge to work.
        assertTrue(inner.getSettings().getUserAgentString().endsWith(" YNCulture/" + BuildConfig.VERSION_NAME));

        // Starting a page load shows a loading dialog. A received title replaces the heading, and
        // progress 70 is already enough to hide the dialog.
        web.getWebViewClient().onPageStarted(inner, url, null);
        Dialog loading = latestDialog(page);
        assertTrue(loading.isShowing());
        web.getWebChromeClient().onReceivedTitle(inner, "用户协议");
        web.getWebChromeClient().onProgressChanged(inner, 70);
        assertEquals("用户协议", title.getText().toString());
        assertFalse(loading.isShowing());

        // A tel: link is handed to the system as an ACTION_VIEW intent, while an ordinary page URL
        // is loaded inside the same web view.
        web.getWebViewClient().shouldOverrideUrlLoading(inner, "tel:10086");
        Intent other = lastStarted();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:10086", other.getDataString());
        web.getWebViewClient().shouldOverrideUrlLoading(inner, Constant.PRIVACY_POLICY);
        assertEquals(Constant.PRIVACY_POLICY, web.getLastLoadedUrl());

        // Back goes back in the web history when there is one (one goBack call, page stays open)
        // and finishes the activity only when the history is empty.
        web.setCanGoBack(true);
        tap(page.findViewById(R.id.img_back_detail_url));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        tap(page.findViewById(R.id.img_back_detail_url));
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileInputAsksPermissionThenGivesThePickedPhoto() throws IOException {
        UrlDetailActivity page = openPage();
        ShadowWebView web = web(x5(page));
        // A one-slot array lets the lambda store the Uris the page receives, since a lambda can
        // only capture effectively final locals.
        Uri[][] given = new Uri[1][];
        // Without storage permission, the first chooser call requests the permission with request
        // code 1 instead of starting a picker.
        web.getWebChromeClient().onShowFileChooser(inner(x5(page)), uris -> given[0] = uris, chooser("image/*"));
        assertEquals("no picker before the permission", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);

        grantStorage();
        web.getWebChromeClient().onShowFileChooser(inner(x5(page)), uris -> given[0] = uris, chooser("image/*"));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        File photo = file("photo.png", new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Uri.fromFile(photo), given[0][0]);
    }

    @Test
    public void pickedVideoIsUploadedAndHandedToThePageCallback() throws Exception {
        // Permission is granted before opening, so videoPicture starts the video picker at once.
        grantStorage();
        UrlDetailActivity page = openPage();
        JavaScriptManage bridge = (JavaScriptManage) web(x5(page)).getJavascriptInterface("YNCulture");
        // The JSON names the page function to call back, plus the minimum and maximum lengths for
        // the video.
        bridge.videoPicture("{\"callBack\":\"onVideo\",\"minTimeLength\":1,\"maxTimeLength\":30}");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        File video = file("clip.mp4", "video-bytes".getBytes());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The picked file triggers an upload shown by a dialog labelled "上传中".
        Dialog uploading = latestDialog(page);
        assertEquals("上传中", ((TextView) uploading.findViewById(R.id.lin_txt_loading)).getText().toString());

        // Once the success toast appears, the dialog is gone. The page function has then been
        // invoked by loading a javascript: URL with a JSON object whose url field is the uploaded
        // file.
        waitUntil("the upload", () -> "上传成功".equals(toast()));
        assertFalse(uploading.isShowing());
        String call = web(x5(page)).getLastLoadedUrl();
        String prefix = "javascript:onVideo({\"url\":\"";
        assertTrue(call, call.startsWith(prefix));
        // The URL is cut from just after the prefix up to the next double quote. Fetching it
        // returns content that ends with a newline and the uploaded bytes.
        String uploaded = call.substring(prefix.length(), call.indexOf('"', prefix.length()));
        assertTrue(fetch(uploaded).endsWith("\nvideo-bytes"));
    }

    @Test
    public void videoAskedBeforeThePermissionIsStillHandedToThePageCallback() throws Exception {
        UrlDetailActivity page = openPage();
        JavaScriptManage bridge = (JavaScriptManage) web(x5(page)).getJavascriptInterface("YNCulture");
        bridge.videoPicture("{\"callBack\":\"onVideo\",\"minTimeLength\":1,\"maxTimeLength\":30}");
        // Without permission, videoPicture first starts the permission request. This call consumes
        // that intent, so the next one read is the picker.
        shadowOf(page).getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        grantStorage();
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for every
        // requested permission, so this reports a full grant. The pending video request must still
        // end with the onVideo call.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        File video = file("clip.mp4", "video-bytes".getBytes());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitUntil("the upload", () -> "上传成功".equals(toast()));
        String call = web(x5(page)).getLastLoadedUrl();
        assertTrue("no onVideo call, last loaded: " + call, call.startsWith("javascript:onVideo({\"url\":\""));
    }

    @Test
    public void bridgeGivesPageNativeServices() throws IOException {
        String token = login("13900000001");
        UrlDetailActivity page = openPage();
        ShadowWebView web = web(x5(page));
        JavaScriptManage bridge = (JavaScriptManage) web.getJavascriptInterface("YNCulture");
        // Version and screen width come back as strings that match the app's version name and the
        // display width in pixels.
        assertEquals(AppUtil.getVersionName(page), bridge.getSysVerSion());
        assertEquals(String.valueOf(page.getResources().getDisplayMetrics().widthPixels), bridge.getScreenWidth());
        bridge.getToast("来自网页");
        assertEquals("来自网页", toast());
        bridge.commonAlert("提示", "确定离开吗");
        AlertDialog alert = (AlertDialog) latestDialog(page);
        assertTrue(alert.isShowing());
        assertEquals("确定离开吗", shadowOf(alert).getMessage().toString());

        // The token reply is posted to the looper; idling with no delay runs it. After that, the
        // page function under CULTURE_METHODS has received the bearer token.
        bridge.getUserToken("{\"callBack\":\"onToken\"}");
        idleFor(java.time.Duration.ZERO);
        assertEquals("javascript:CULTURE_METHODS.onToken('Bearer " + token + "');", web.getLastLoadedUrl());
        // While authorized, attemptLogin starts nothing. Once the global authorization is blanked,
        // it opens the login screen.
        bridge.attemptLogin();
        assertNull("logged in: no login screen", lastStarted());
        Constant.CW_AUTHORIZATION = "";
        bridge.attemptLogin();
        assertEquals(LoginActivity.class.getName(), lastStarted().getComponent().getClassName());

        // Events posted on the default EventBus reach the page: loginSuccess reloads it once, and
        // paySuccess loads the reload URL, whose served page is the payment result.
        EventBus.getDefault().post(new EventMessage("loginSuccess", "loginSuccess"));
        assertEquals(1, web.getReloadInvocations());
        EventBus.getDefault().post(new EventMessage("paySuccess", "paySuccess"));
        assertEquals(Constant.URL_RELOAD_WEBVIEW, web.getLastLoadedUrl());
        assertTrue(fetch(Constant.URL_RELOAD_WEBVIEW).contains("<h2>支付结果</h2>"));
    }
}
