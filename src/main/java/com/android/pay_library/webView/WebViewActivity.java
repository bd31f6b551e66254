/*
 * Loads a payment web page passed in by start and keeps the payment inside this screen: plain web
 * links load in place, while other schemes are handed to installed apps. The screen registers with
 * ActivityStackManager on create and unregisters on destroy, so finishAllActivities can close it.
 * Back steps through page history before leaving.
 */
package com.android.pay_library.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.pay_library.ActivityStackManager;
import com.android.pay_library.MyLog;

/**
 * 展示H5支付页面（如聚富通支付链接）
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";
    private static final String URL_FLAG = "url";

    private WebView webView;

    /**
     * 启动H5支付页面
     * @param context 上下文或activity
     * @param url 支付链接
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_FLAG, url);
        // Starting from a non-activity context, such as the application, requires a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().onActivityCreated(this);
        webView = new WebView(this);
        setContentView(webView);

        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are both turned on for pages that need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                //其它协议（支付宝、微信、银行客户端等）交给系统处理
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    MyLog.e(TAG, "shouldOverrideUrlLoading: " + e.toString());
                    Toast.makeText(WebViewActivity.this, "未安装支付所需的应用", Toast.LENGTH_LONG).show();
                }
                // True in both outcomes, so the WebView never tries to load a non-web scheme
                // itself, even when no app could open it.
                return true;
            }
        });

        // The url comes only from the extra that start puts in.
        String url = getIntent().getStringExtra(URL_FLAG);
        MyLog.e(TAG, "onCreate: " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and only leaves the screen when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().onActivityDestroyed(this);
        // Runs after unregistering and after the activity's own teardown, releasing the WebView.
        webView.destroy();
    }
}
