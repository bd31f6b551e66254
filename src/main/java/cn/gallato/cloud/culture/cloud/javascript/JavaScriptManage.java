/*
 * Bridge object whose @JavascriptInterface methods a web page can call. It answers queries for the
 * app version and screen size, shows toasts and dialogs, and opens an image gallery itself, while
 * most UI requests are handed straight to the JavaScriptCallBack supplied by the hosting screen.
 * The constructor finds the web view by id and keeps it as either a Tencent X5 WebView or a
 * platform WebView; getUserToken replies into whichever one was found by loading a javascript:
 * URL. Video selection goes out on EventBus instead of through the callback.
 */
package cn.gallato.cloud.culture.cloud.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.ShowWebPicBean;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionAlbumDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class JavaScriptManage {
    private Gson gson;
    private Context context;
    private Activity activity;
    private Intent intent;
    private WebView x5WebView;
    private android.webkit.WebView mWebView;
    private String redirect_url;
    private String id = "";
    private JavaScriptCallBack javaScriptCallBack;
    private static final int REQUEST_CODE_SCAN = 1;

    /**
     * 微信好友
     */
    private static final String TYPE_SHARE_PLATFORM_WECHAT = "wechat";
    /**
     * 微信朋友圈
     */
    private static final String TYPE_SHARE_PLATFORM_WX_CIRCLE = "wxcircle";
    /**
     * 新浪微博
     */
    private static final String TYPE_SHARE_PLATFORM_SINA = "sina";
    /**
     * qq好友
     */
    private static final String TYPE_SHARE_PLATFORM_QQ = "qq";
    /**
     * qq空间
     */
    private static final String TYPE_SHARE_PLATFORM_QZONE = "qzone";


    /**
     * 分享内容WEB
     */
    private static final String TYPE_SHARE_CONTENT_WEB = "Web";
    /**
     * 分享内容：视频
     */
    private static final String TYPE_SHARE_CONTENT_VIDEO = "Video";
    /**
     * 分享内容：图片
     */
    private static final String TYPE_SHARE_CONTENT_PIC = "PIC";
    /**
     * 分享内容：文字
     */
    private static final String TYPE_SHARE_CONTENT_STRING = "String";

    /**
     * web_view is a view id looked up in the activity. Exactly one of x5WebView and mWebView is
     * set when a web view is found; if the id finds nothing both stay null, and a view of any
     * other class fails the cast.
     */
    public JavaScriptManage(Activity activity, Context context, int web_view, JavaScriptCallBack javaScriptCallBack) {
        this.activity = activity;
        this.context = context;
        this.intent = this.activity.getIntent();
        this.javaScriptCallBack = javaScriptCallBack;
        gson = new Gson();
        if (this.activity.findViewById(web_view) instanceof WebView) {
            x5WebView = (WebView) this.activity.findViewById(web_view);
        } else {
            mWebView = (android.webkit.WebView) this.activity.findViewById(web_view);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads versionName for this app's own package; if the lookup fails the stack trace is printed
     * and an empty string is returned.
     */
    @JavascriptInterface
    public String getSysVerSion() {
        String versionName = "";
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @JavascriptInterface
    public void getToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Pixel height of the default display returned as a decimal string, e.g. a 1920-pixel height
     * gives "1920".
     */
    @JavascriptInterface
    public String getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels + "";
    }

    /**
     * Same as getScreenHeight but using widthPixels.
     */
    @JavascriptInterface
    public String getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "";
    }

    /**
     * The later setCancelable(false) overrides the earlier true, so back and outside taps do not
     * close the dialog; only the fixed confirm button does, and it also calls closeOptionsMenu on
     * the activity.
     */
    @JavascriptInterface
    public void commonAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", (dialog, which) -> {
            activity.closeOptionsMenu();
            return;
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @JavascriptInterface
    public void commonBack() {
        javaScriptCallBack.commonBack(activity);
    }

    /**
     * Two-button variant with labels from the page: the positive button only dismisses, the
     * negative one also closes the activity's options menu. As in commonAlert, the final
     * setCancelable(false) leaves the buttons as the only way out.
     */
    @JavascriptInterface
    public void showAlert(String title, String msg, String sureTxt, String cancelTxt, int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(sureTxt, (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(cancelTxt, (dialog, which) -> {
            dialog.dismiss();
            activity.closeOptionsMenu();
            return;
        });

        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Each URL becomes a ShowWebPicBean with an empty description. The start index is the last
     * entry equal to curPicUrl, because the loop does not stop at a match: for ["a","b","a"] and
     * "a" it is 2, and with no match it stays 0.
     */
    @JavascriptInterface
    public void openGallery(String[] picList, String curPicUrl) {
        int mPos = 0;
        List<ShowWebPicBean> allPicList = new ArrayList<>();
        for (String url : picList) {
            ShowWebPicBean showPicBean = new ShowWebPicBean();
            showPicBean.setDesc("");
            showPicBean.setUrl(url);
            allPicList.add(showPicBean);
        }
        for (int i = 0; i < allPicList.size(); i++) {
            if (TextUtils.equals(curPicUrl, allPicList.get(i).getUrl())) {
                mPos = i;
            }
        }
        // Nothing opens when context is null or picList is empty; otherwise the list travels as
        // JSON under "picList" with its start position under "index".
        if (context == null) {
            return;
        }
        if (!allPicList.isEmpty()) {
            String picLists = new Gson().toJson(allPicList);
            Bundle bundle = new Bundle();
            bundle.putInt("index", mPos);
            bundle.putString("picList", picLists);
            IntentUtil.startActivity(context, ExhibitionAlbumDetailActivity.class, bundle);
        }
    }

    /**
     * true为可刷
     *
     * @param str
     */
    @JavascriptInterface
    public void setRefreshViewEnable(String str) {
        // Only the exact string "true" enables refreshing; "True", "1" or any other value disables
        // it.
        if (str.equals("true")) {
            javaScriptCallBack.setCanRefresh(true);
        } else {
            javaScriptCallBack.setCanRefresh(false);
        }
    }

    @JavascriptInterface
    public void autoRefresh() {
        javaScriptCallBack.autoRefresh();
    }

    /**
     * true为显示
     *
     * @param str
     */
    @JavascriptInterface
    public void setHeadBarVisible(String str) {
        // Same rule as setRefreshViewEnable: only the exact string "true" shows the header bar.
        if (str.equals("true")) {
            javaScriptCallBack.setHeadBarVisible(true);
        } else {
            javaScriptCallBack.setHeadBarVisible(false);
        }
    }

    @JavascriptInterface
    public void startAppRecord() {
        javaScriptCallBack.startAppRecordCallBack();
    }

    @JavascriptInterface
    public void endAppRecord() {
        javaScriptCallBack.endAppRecordCallBack();
    }

    @JavascriptInterface
    public void cwImageQRCode(String urlstr) {
        javaScriptCallBack.imageQRCode(urlstr);
    }

    /**
     * H5请求选择视频并上传，上传结果交给回调方法
     *
     * @param json 含回调方法名callBack、最短时长minTimeLength、最长时长maxTimeLength（秒）的JSON
     */
    @JavascriptInterface
    public void videoPicture(String json) {
        // The request goes out as an EventBus EventMessage tagged "videoPicture", so whichever
        // subscriber handles that message does the picking and uploading; e.g.
        // {"callBack":"onVideo","minTimeLength":3,"maxTimeLength":60}. A missing key makes get
        // return null and the chained call throw.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        EventBus.getDefault().post(new EventMessage("videoPicture", object.get("callBack").getAsString(),
                object.get("minTimeLength").getAsInt(), object.get("maxTimeLength").getAsInt()));
    }

    @JavascriptInterface
    public void setWebviewWindows(String url) {
        javaScriptCallBack.setWebviewWindows(url);
    }

    @JavascriptInterface
    public void cwHeadBarConfig(String json) {
        javaScriptCallBack.cwHeadBarConfig(json);
    }

    @JavascriptInterface
    public void userLogout() {

    }

    public void showShareDialog() {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

    }

    /**
     * 检查token方法
     */
    @JavascriptInterface
    public void attemptLogin() {
        if (context == null) {
            return;
        }
        // TextUtils.isEmpty treats a null token as empty too, so the login screen opens whenever
        // no token is stored; with a token present the call does nothing and returns nothing to
        // the page.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(context, LoginActivity.class, null);
        }
    }

    /**
     * H5与原生通信，获取Token
     *
     * @param json 含回调方法名callBack的JSON
     */
    @JavascriptInterface
    public void getUserToken(String json) {
        // Bridge methods run off the UI thread, so the reply is posted to the web view before
        // loadUrl. For callBack "onToken" and token "abc" the script is
        // javascript:CULTURE_METHODS.onToken('abc'); with no token it passes ''. The JSON is
        // parsed inside the posted task, so malformed input fails there, on the UI thread.
        if (mWebView != null) {
            mWebView.post(() -> {
                String js = "javascript:CULTURE_METHODS." + new JsonParser().parse(json).getAsJsonObject().get("callBack").getAsString() + "('" + (TextUtils.isEmpty(Constant.CW_AUTHORIZATION) ? "" : Constant.CW_AUTHORIZATION) + "');";
                mWebView.loadUrl(js);
            });
        }
        // At most one branch runs, since the constructor assigns only one of the two web view
        // fields.
        if (x5WebView != null) {
            x5WebView.post(() -> {
                String js = "javascript:CULTURE_METHODS." + new JsonParser().parse(json).getAsJsonObject().get("callBack").getAsString() + "('" + (TextUtils.isEmpty(Constant.CW_AUTHORIZATION) ? "" : Constant.CW_AUTHORIZATION) + "');";
                x5WebView.loadUrl(js);
            });
        }
    }
}
