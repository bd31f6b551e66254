/*
 * Shows a web page from the launching intent's url extra in a WebView, with a title bar, loading
 * dialogs and native helpers the page can call. File inputs on the page go through
 * onShowFileChooser. It stores the page's callback in mFilePathCallback, requests storage and
 * camera permission when they are missing, and opens a PictureSelector gallery. onActivityResult
 * turns the gallery's result into file Uris and hands them back to the page. A separate path,
 * started by a "videoPicture" EventBus message, picks a video within the message's length limits,
 * uploads it as multipart form data and passes the server's data to a JavaScript function named in
 * that message. QR images, from the page's imageQRCode bridge call or a "scanResult" message, are
 * decoded on a worker thread and routed through handler to judgeScanResult, while other EventBus
 * labels reload the page or load a new address.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.qrscan.util.CodeUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.ResourceUploadResponseEntity;
import cn.gallato.cloud.culture.cloud.javascript.JavaScriptCallBackBase;
import cn.gallato.cloud.culture.cloud.javascript.JavaScriptManage;
import cn.gallato.cloud.culture.cloud.ui.qr.ScanResultActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.ImageFilePath;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ThreadUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.utils.UriUtils;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks, so a grant or denial reported through
 * onRequestPermissionsResult comes back here with the request code that decides which picker to
 * open or which pending callback to cancel.
 */
public class UrlDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    TextView titleTv;
    WebView webView;
    /**
     * title starts as the intent's title extra and is replaced by each non-empty page title. url
     * is the intent's url extra, and initNavigation turns a missing one into an empty string.
     */
    private String title;
    private String url;

    /**
     * loading covers page loads: onPageStarted shows it, and it closes at 70 percent progress or
     * on an error. loading2 covers only the video upload in doVideoUpload2QuKanServer.
     */
    private LoadingDialog loading;
    private LoadingDialog loading2;
    private Unbinder unbinder;
    /**
     * Worker pool used by asyncThread. It is set in initNavigation, so work handed to asyncThread
     * before init runs is dropped.
     */
    private ThreadUtil threadUtil;


    /**
     * Pending answers to the page's file input: mUploadMessage serves the single-Uri
     * openFileChooser path and mFilePathCallback serves onShowFileChooser. Each is cleared after
     * it is answered, so a request is answered at most once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Activity request code for the openFileChooser intent. onActivityResult tests it first, in
     * the same chain as the picker codes below.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 6;
    /**
     * Permission request codes, passed to EasyPermissions and returned in onPermissionsGranted and
     * onPermissionsDenied to choose a picker. They are a separate number space from the activity
     * result codes below, so CODE_ALL_REQUEST is 4 while the matching picker code
     * INPUT_FILE_ALL_REQUEST_CODE is 5.
     */
    private final static int CODE_PIC_SINGLE_REQUEST = 1;
    private final static int CODE_PIC_MULTIPLE_REQUEST = 2;
    private final static int CODE_VIDEO_REQUEST = 3;
    private final static int CODE_VIDEO_2_REQUEST = 5;
    private final static int CODE_ALL_REQUEST = 4;


    /**
     * Activity result codes given to PictureSelector.forResult and matched in onActivityResult to
     * decide how the selection is delivered.
     */
    private final static int INPUT_FILE_PIC_REQUEST_CODE = 1;
    private final static int INPUT_FILE_PIC_REQUEST_MULTIPLE_CODE = 2;
    private final static int INPUT_FILE_VIDEO_REQUEST_CODE = 3;
    private final static int INPUT_FILE_VIDEO2_REQUEST_CODE = 4;
    private final static int INPUT_FILE_ALL_REQUEST_CODE = 5;
    /**
     * Tags a handler Message whose obj carries decoded QR text. It travels in arg1, which is the
     * only field handleMessage checks.
     */
    private static final int CODE_PARSE = 2;
    /**
     * Shares the value 1 with INPUT_FILE_PIC_REQUEST_CODE. onActivityResult tests the picture
     * branch first, so a result with code 1 reaches the scan branch only when mFilePathCallback is
     * null.
     */
    private final static int REQUEST_CODE_SCAN = 1;
    /**
     * MIME patterns. TYPE_IMG and TYPE_VIDEO are compared with the first accept type in
     * onShowFileChooser, and openFileChooser sets TYPE_IMG on its intent.
     */
    private final static String TYPE_FILE = "*/*";
    private final static String TYPE_IMG = "image/*";
    private final static String TYPE_VIDEO = "video/*";
    /**
     * Name of the page's JavaScript function that receives the upload response. It is set from a
     * "videoPicture" message and is empty when the message has none, and an empty name stops
     * doVideoUpload2QuKanServer from calling into the page.
     */
    private String callback;


    /**
     * Every picker path checks these three permissions together and requests them as one group
     * with a single rationale text.
     */
    private static final String [] permissionList ={
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    };

    /**
     * Video length limits in seconds for openInputFileVideo2. The defaults 1 and 60 hold until a
     * "videoPicture" message overwrites both. They are kept in fields so onPermissionsGranted can
     * open the picker with the same values after the prompt.
     */
    private int minTimeLength = 1;
    private int maxTimeLength = 60;

    /**
     * Native bridge callbacks handed to JavaScriptManage. Every method here is empty except
     * imageQRCode.
     */
    private JavaScriptCallBackBase javaScriptCallBack = new JavaScriptCallBackBase() {
        @Override
        public void autoRefresh() {
        }

        @Override
        public void commonBack(Activity activity) {
        }

        @Override
        public void commonShare(String shareInfo) {
        }

        @Override
        public void cwHeadBarConfig(String config) {
        }

        @Override
        public void endAppRecordCallBack() {
        }

        @Override
        public void fileUploadError(String callBackMethod, String message) {
        }

        @Override
        public void fileUploadFinish(String callBackMethod, String result) {
        }

        @Override
        public void imageQRCode(String imageUrl) {
            // Download and decode run on the worker pool because getSync blocks. Any failure, such
            // as a download error or an image with no code, leaves result null, and handleMessage
            // reports that with a toast.
            asyncThread(() -> {
                String result = null;
                try {
                    RequestParams params = new RequestParams(imageUrl);
                    // The image is saved to one fixed file, qr_image, in the cache directory,
                    // overwritten by each download, and the decoder reads it back from that path.
                    params.setSaveFilePath(new File(getCacheDir(), "qr_image").getPath());
                    result = CodeUtils.parseCode(x.http().getSync(params, File.class).getPath());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The result goes back through handler so that judgeScanResult, which starts
                // activities and shows toasts, runs on the main thread.
                Message message = Message.obtain();
                message.obj = result;
                message.arg1 = CODE_PARSE;
                handler.sendMessage(message);
            });
        }

        @Override
        public void setCanRefresh(boolean canRefresh) {
        }

        @Override
        public void setHeadBarVisible(boolean visible) {
        }

        @Override
        public void setWebviewWindows(String windows) {
        }

        @Override
        public void startAppRecordCallBack() {
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every path returns true, so the WebView never navigates on its own. Addresses that
            // isUrl accepts load in this same view. Anything else, for example tel:123, goes to
            // the system as an ACTION_VIEW intent, and if no app handles it the exception is
            // printed and the current page stays.
            if (isUrl(url)) {
                view.loadUrl(url);
            } else {
                // 非网页链接交给系统处理
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only the older overload with errorCode and failingUrl closes the loading dialog;
            // this one just calls super.
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (loading != null && loading.isShow()) {
                loading.close();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Finishing a load does not close the loading dialog; onProgressChanged closes it at
            // 70 percent.
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The isShow check keeps a dialog that is already visible from being shown again when
            // a new load starts before it closes.
            if (loading != null && !loading.isShow()) {
                loading.show();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error responses close the dialog as well, so it does not stay up when the page
            // or one of its resources fails with an error status.
            if (loading != null && loading.isShow()) {
                loading.close();
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            // Empty titles are ignored, so the intent's title stays in the bar until the page
            // supplies a real one.
            if (!TextUtils.isEmpty(pageTitle)) {
                titleTv.setText(pageTitle);
                title = pageTitle;
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The dialog closes once progress reaches 70 rather than 100, so the page shows while
            // its last resources load. For example, progress 65 keeps the dialog open and 70
            // closes it.
            if (newProgress >= 70 && loading != null && loading.isShow()) {
                loading.close();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // A chooser callback left unanswered would be replaced here, so the earlier one is
            // first answered with null, which cancels that request in its page.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            mFilePathCallback = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // With no accept types the page gets the any-type picker. Returning true tells the
            // WebView that this activity will answer filePathCallback, either now or after the
            // permission prompt.
            if (acceptTypes == null) {
                if (!EasyPermissions.hasPermissions(UrlDetailActivity.this, permissionList)) {
                    EasyPermissions.requestPermissions(UrlDetailActivity.this, "云南文化云申请以下权限\n手机存储和相机\n拍照或上传图片，以及视频录制\n权限申请\n为了能够正常的使用拍照、图片、视频录制服务，请允许云南文化云使用您的手机存储和相机权限", CODE_ALL_REQUEST, permissionList);
                } else {
                    pickAllTypeFile();
                }
                return true;
            }
            LogUtil.printE("type = " + acceptTypes[0]);
            if (TYPE_IMG.equals(acceptTypes[0])) {
                if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    if (!EasyPermissions.hasPermissions(UrlDetailActivity.this, permissionList)) {
                        EasyPermissions.requestPermissions(UrlDetailActivity.this, "云南文化云申请以下权限\n\n手机存储和相机\n拍照或上传图片，以及视频录制\n为了能够正常的使用拍照、图片、视频录制服务，请允许云南文化云使用您的手机存储和相机权限", CODE_PIC_MULTIPLE_REQUEST, permissionList);
                    } else {
                        openMultiplePic();
                    }
                } else {
                    LogUtil.printE("单图");
                    if (!EasyPermissions.hasPermissions(UrlDetailActivity.this, permissionList)) {
                        EasyPermissions.requestPermissions(UrlDetailActivity.this, "云南文化云申请以下权限\n\n手机存储和相机\n拍照或上传图片，以及视频录制\n为了能够正常的使用拍照、图片、视频录制服务，请允许云南文化云使用您的手机存储和相机权限", CODE_PIC_SINGLE_REQUEST, permissionList);
                    } else {
                        openInputFileAppImage();
                    }
                }
            } else if (TYPE_VIDEO.equals(acceptTypes[0]) || view.getUrl().startsWith("https://ida.webank.com/")
                    || "video/webank".equals(acceptTypes[0])) {
                // The single-video picker also serves a page whose address starts with one fixed
                // host prefix, or one specific custom video accept type, whatever else the type
                // says.
                if (!EasyPermissions.hasPermissions(UrlDetailActivity.this, permissionList)) {
                    EasyPermissions.requestPermissions(UrlDetailActivity.this, "云南文化云申请以下权限\n手机存储和相机\n拍照或上传图片，以及视频录制\n权限申请\n为了能够正常的使用拍照、图片、视频录制服务，请允许云南文化云使用您的手机存储和相机权限", CODE_VIDEO_REQUEST, permissionList);
                } else {
                    openInputFileVideo();
                }
            } else {
                // 其它类型均按任意文件选择
                if (!EasyPermissions.hasPermissions(UrlDetailActivity.this, permissionList)) {
                    EasyPermissions.requestPermissions(UrlDetailActivity.this, "云南文化云申请以下权限\n手机存储和相机\n拍照或上传图片，以及视频录制\n权限申请\n为了能够正常的使用拍照、图片、视频录制服务，请允许云南文化云使用您的手机存储和相机权限", CODE_ALL_REQUEST, permissionList);
                } else {
                    pickAllTypeFile();
                }
            }
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Older WebView entry point with a single-Uri callback. It ignores acceptType and
            // capture, always asks the system for an image, and skips the permission check. The
            // result comes back to onActivityResult under FILE_CHOOSER_RESULT_CODE.
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(TYPE_IMG);
            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_url_detail);
        AppUtil.setStatusBarTranslucentStatus(this);
        // init runs after setContentView, because binding and the WebView setup need the inflated
        // layout.
        init();
    }




    /**
     * initNavigation runs before setUpWebView, because setUpWebView reads url for the host check
     * and the first load. The EventBus registration here pairs with the unregister in onDestroy.
     */
    private void init() {
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initNavigation();
        initLoading();
        setUpWebView();
    }

    /**
     * loading comes preconfigured from AppUtil. loading2 is built here with style 1 and the upload
     * label, and doVideoUpload2QuKanServer sets that label again each time it shows the dialog.
     */
    private void initLoading(){
        loading = AppUtil.getLoading(this);
        loading2 = new LoadingDialog(this);
        loading2.setLoadStyle(1);
        loading2.setInterceptBack(false);
        loading2.setLoadingText("上传中");
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setUpWebView() {
        // Cookies keep syncing but session cookies are dropped, and cache and history are cleared.
        // Together with LOAD_NO_CACHE below, each opening starts without the previous session's
        // pages or cached responses.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);



        // The bridge object is created every time, but it is exposed to the page only after the
        // host check below.
        JavaScriptManage manage = new JavaScriptManage(this,this,R.id.webView_detail_url,javaScriptCallBack);
        String userAgent = AppUtil.setWebViewUserAgent(webView.getSettings().getUserAgentString());
        webView.getSettings().setUserAgentString(userAgent);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        // 1024 * 1024 * 8 is 8,388,608 bytes, or 8 MiB, for the application cache, which
        // setAppCacheEnabled(false) below turns off.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setAppCachePath(getDir("appcache", 0).getPath());

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCachePath(getDir("appcache", 0).getPath());

        webView.getSettings().setDatabasePath(getDir("databases", 0).getPath());

        webView.getSettings().setGeolocationDatabasePath(getDir("geolocation", 0).getPath());

        // Both clients are set before loadUrl, so the first page's start, progress, title and
        // file-input events already reach them.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Only the app's own server pages get the native bridge, not a scanned or other site.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constant.BASE_URL).getHost())) {
            webView.addJavascriptInterface(manage, "YNCulture");
        }
        // An empty url leaves the view blank and no load starts.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }



    private void initNavigation() {
        // Missing or empty extras become empty strings, so later code can call string methods and
        // Uri.parse on url without null checks.
        title = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
        url = TextUtils.isEmpty(getIntent().getStringExtra("url")) ? "" : getIntent().getStringExtra("url");
        titleTv.setText(!TextUtils.isEmpty(title) ? title: "");
        // threadUtil is obtained here, inside init, and asyncThread does nothing until this has
        // run.
        threadUtil = ThreadUtil.getInstance();
    }


    private void openInputFileAppImage() {

        // Single image with the camera allowed, square aspect and compression. The result returns
        // under INPUT_FILE_PIC_REQUEST_CODE and goes back to the page as one file Uri.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.4f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)
                .cropCompressQuality(20)
                .minimumCompressSize(80)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(false)
                .forResult(INPUT_FILE_PIC_REQUEST_CODE);
    }

    private void openMultiplePic(){
        // Same settings as the single-image picker, but it allows one to nine images, and all of
        // them return to the page in one Uri array.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.4f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)
                .cropCompressQuality(20)
                .minimumCompressSize(80)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(false)
                .forResult(INPUT_FILE_PIC_REQUEST_MULTIPLE_CODE);
    }



    private void openInputFileVideo() {


        // Single video, for both library selection and recording, limited to 15 * 60 = 900
        // seconds. The result returns under INPUT_FILE_VIDEO_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)
                .sizeMultiplier(0.4f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)
                .cropCompressQuality(20)
                .minimumCompressSize(80)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(false)
                .videoMaxSecond( 15 * 60)
                .videoMinSecond( 1)
                .recordVideoSecond(15 * 60)//录制视频秒数
                .forResult(INPUT_FILE_VIDEO_REQUEST_CODE);
    }




    private void pickAllTypeFile() {

        // Images, videos and audio in one gallery with one item selectable and videos limited to 1
        // to 900 seconds. The result returns under INPUT_FILE_ALL_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.4f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)
                .cropCompressQuality(20)
                .minimumCompressSize(80)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(false)
                .videoMinSecond( 1)
                .videoMaxSecond( 15 * 60)
                .forResult(INPUT_FILE_ALL_REQUEST_CODE);

    }

    /**
     * Video picker for the upload path, with limits from the "videoPicture" message. For example,
     * min 1 and max 60 allow clips of one second to one minute and cap recording at 60 seconds.
     * Its result is not given to mFilePathCallback; it goes to doVideoUpload2QuKanServer.
     */
    private void openInputFileVideo2(int min,int max) {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)
                .sizeMultiplier(0.4f)
                .setOutputCameraPath("/CustomPath")
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)
                .cropCompressQuality(20)
                .minimumCompressSize(80)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(false)
                .videoMaxSecond(max)
                .videoMinSecond(min)
                .recordVideoSecond(max)
                .forResult(INPUT_FILE_VIDEO2_REQUEST_CODE);


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order, and the picker branches also require mFilePathCallback. A
        // result whose code has no pending callback falls through to later branches or to super.
        if (requestCode==FILE_CHOOSER_RESULT_CODE){
            if (mUploadMessage == null) {
                return;
            }
            // A cancel or missing data gives null, which the page reads as no file chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            if (result!=null){
                String path = ImageFilePath.getPath(this, result);
                if (!TextUtils.isEmpty(path)){
                    result = Uri.parse("file:///" + path);
                }
            }
            // The callback is cleared on success and on failure, so it is never answered twice.
            try {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }catch (Exception e){
                e.printStackTrace();
                mUploadMessage = null;
            }
        }else if (requestCode==INPUT_FILE_PIC_REQUEST_CODE && mFilePathCallback!=null){
            if (resultCode == Activity.RESULT_OK) {

                // On an empty selection or empty path the method returns without answering
                // mFilePathCallback. The next onShowFileChooser call then answers it with null
                // before storing the new one.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList==null||selectList.isEmpty()) return;
                String path = selectList.get(0).getPath();
                if (TextUtils.isEmpty(path) ) return;
                Uri uri = Uri.fromFile(new File(path));
                if (uri==null) {
                    mFilePathCallback = null;
                    return;
                }
                // The WebView callback takes an array even for a single file.
                Uri[] uris = new Uri[1];
                uris[0] = uri;
                try{
                    mFilePathCallback.onReceiveValue(uris);
                    mFilePathCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                // A cancelled picker answers null, so the page's file input can be used again.
                try {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.printE("UrlDetailActivity 上传空照片出错 =  " );
                    mFilePathCallback = null;
                }



            }


        }else if (requestCode==INPUT_FILE_PIC_REQUEST_MULTIPLE_CODE && mFilePathCallback!=null){
            if (resultCode==Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList==null||selectList.isEmpty()) return;
                try{
                    // Each selected path becomes one file Uri, in selection order. An exception
                    // while building or delivering the array is only printed, and it leaves
                    // mFilePathCallback set.
                    Uri[] uris = new Uri[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        String path = selectList.get(i).getPath();
                        uris[i] = Uri.fromFile(new File(path));
                    }
                    mFilePathCallback.onReceiveValue(uris);
                    mFilePathCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                try{
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }catch (Exception ex){
                    mFilePathCallback = null;
                }
            }
        }else if (requestCode == INPUT_FILE_VIDEO_REQUEST_CODE && mFilePathCallback!=null){
            if(resultCode == Activity.RESULT_OK){

                // Same delivery as the single-image branch. Here an exception while answering also
                // clears the callback.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList==null||selectList.isEmpty()) return;
                String path = selectList.get(0).getPath();
                if (TextUtils.isEmpty(path) ) return;
                Uri uri = Uri.fromFile(new File(path));
                if (uri==null) {
                    mFilePathCallback = null;
                    return;
                }
                Uri[] uris = new Uri[1];
                uris[0] = uri;
                try{
                    mFilePathCallback.onReceiveValue(uris);
                    mFilePathCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                    mFilePathCallback = null;
                }



            }
            else {

                try {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }else if (requestCode == INPUT_FILE_ALL_REQUEST_CODE && mFilePathCallback!=null){
            if (resultCode == Activity.RESULT_OK){

                // Same single-item delivery for the any-type picker. An exception is logged with
                // its message and clears the callback.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList==null||selectList.isEmpty()) return;
                String path = selectList.get(0).getPath();
                if (TextUtils.isEmpty(path) ) return;
                Uri uri = Uri.fromFile(new File(path));
                if (uri==null) {
                    mFilePathCallback = null;
                    return;
                }
                Uri[] uris = new Uri[1];
                uris[0] = uri;
                try{
                    mFilePathCallback.onReceiveValue(uris);
                    mFilePathCallback = null;
                }catch (Exception e){
                    LogUtil.printE("UrlDetailActivity 上传所有文件出错 =  " + e.getMessage());
                    e.printStackTrace();
                    mFilePathCallback = null;
                }



            }else {
                try {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                    mFilePathCallback = null;
                }

            }

        }else if (requestCode == INPUT_FILE_VIDEO2_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){

                // The network is checked before the selection is read, and checked again inside
                // doVideoUpload2QuKanServer. A cancelled picker does nothing here, since nothing
                // waits on mFilePathCallback for this path.
                if (NetUtil.isNetworkConnected(this)){
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList==null||selectList.isEmpty()) return;
                    String path = selectList.get(0).getPath();
                    LogUtil.printE("视频地址 = " + path);
                    if (TextUtils.isEmpty(path) ) return;
                    doVideoUpload2QuKanServer(path);
                }else {
                    ToastUtil.showShortToast(getString(R.string.str_network_error));
                }

            }
        }else if (requestCode == REQUEST_CODE_SCAN){
            // 没有待回调的文件选择时，按扫码结果处理
            if (data==null) return;
            // The scanner returns its text in the SCAN_RESULT extra, and empty text shows the
            // unrecognized-code toast.
            String parseResult = data.getStringExtra("SCAN_RESULT");
            if(!TextUtils.isEmpty(parseResult)){
                judgeScanResult(parseResult);
            }else {
                ToastUtil.showShortToast(getString(R.string.hit_code_incognizant));
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Uploads one video as multipart form data with fixed app fields and a signature from AppUtil,
     * and shows loading2 until the request ends. A response with code 1 and non-null data is
     * turned back into JSON and passed to the page's callback function.
     */
    private void doVideoUpload2QuKanServer(String videoPath){
        if (!NetUtil.isNetworkConnected((this))){
            ToastUtil.showShortToast(getString(R.string.str_network_error));
            return;
        }


        if (loading2!=null && !loading2.isShow()){
            loading2.setLoadingText("上传中");
            loading2.show();
        }
        // Fields are sent in list order, with the file part last.
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("appid","10"));
        params.add(new KeyValue("sign", AppUtil.generateSignString()));
        params.add(new KeyValue("appKey","YOUR_APP_KEY"));
        params.add(new KeyValue("memberId","YOUR_MEMBER_ID"));
        params.add(new KeyValue("file",new File(videoPath)));

        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.UPLOAD_VIDEO_QUKAN,null);

        requestParams.setRequestBody(new MultipartBody(params,"UTF-8"));
        requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loading2!=null && loading2.isShow()){
                    loading2.close();
                }
                // isFinishing keeps the response from reaching the page once the activity has
                // begun closing.
                if (!TextUtils.isEmpty(result) && !isFinishing()){
                    LogUtil.printE("上传视频到趣看 = " + result);

                    ResourceUploadResponseEntity entity = JsonUtil.getObject(result, ResourceUploadResponseEntity.class);

                    if (entity!=null){
                        // The server message is shown before the code check, so failed uploads
                        // show it too.
                        ToastUtil.showShortToast(entity.getMsg());
                        if (entity.getData()==null || entity.getCode()!=1) return;
                        // Example: callback onVideo and data serialized as {"id":7} give
                        // javascript:onVideo({"id":7}), which runs that function in the current
                        // page with the object as its argument.
                        String respondStr = new Gson().toJson(entity.getData());
                        if (!TextUtils.isEmpty(respondStr) && !TextUtils.isEmpty(callback)){
                            LogUtil.printE("respondStr = " + respondStr);
                            LogUtil.printE("callback = " + callback + "   ");
                            String callStr = "javascript:" + callback + "(" + respondStr + ")";
                            LogUtil.printE("callStr = " + callStr);
                            webView.loadUrl("javascript:"+ callback + "(" + respondStr + ")");
                        }

                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading2!=null && loading2.isShow()){
                    loading2.close();
                }
                // Failures close loading2 and show the network error toast. Cancellation closes it
                // without a toast.
                ToastUtil.showShortToast(getString(R.string.str_network_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (loading2!=null && loading2.isShow()){
                    loading2.close();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Used by the "scanResult" message. UriUtils resolves the picked image's path from the intent,
     * and the image is decoded on the worker pool and reported through handler in the same way as
     * imageQRCode.
     */
    private void parsePhoto(Intent data) {
        String photoPath = UriUtils.getImagePath(this, data);
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtil.showShortToast(getString(R.string.hit_code_incognizant));
            return;
        }
        asyncThread(() -> {
            String result = CodeUtils.parseCode(photoPath);
            Message message = Message.obtain();
            message.obj = result;
            message.arg1 = CODE_PARSE;
            handler.sendMessage(message);
        });
    }

    /**
     * Created while the activity's fields are initialized, which happens on the main thread, so it
     * delivers worker results on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) return;
            // Only messages tagged CODE_PARSE in arg1 are handled, and a null obj means decoding
            // failed.
            if (msg.arg1 == CODE_PARSE) {
                if (msg.obj != null) {
                    String parseResult = (String) msg.obj;
                    judgeScanResult(parseResult);
                } else {
                    ToastUtil.showShortToast(getString(R.string.hit_code_incognizant));
                }
            }
        }
    };

    /**
     * Routes decoded QR text. Text containing cw_type is only logged. Text that isUrl accepts
     * opens a new instance of this activity with it as url. Anything else, such as plain words,
     * goes to ScanResultActivity as result.
     */
    private void judgeScanResult(String parseResult) {
        if (parseResult.contains("cw_type")) {
            //二维码加了类型
            LogUtil.printE("扫描结果  parseResult= " + parseResult);


        } else {
            if (isUrl(parseResult)) {

                Bundle bd = new Bundle();
                bd.putString("url", parseResult);
                // The new instance runs the host check in setUpWebView, so a scanned address gets
                // the bridge only when its host matches the app's own.
                IntentUtil.startActivity(this, UrlDetailActivity.class, bd);
            } else {
                Bundle bd = new Bundle();
                bd.putString("result", parseResult);
                IntentUtil.startActivity(this, ScanResultActivity.class, bd);
            }
        }
    }


    private void asyncThread(Runnable runnable) {
        // Work is dropped without notice when threadUtil is null.
        if (threadUtil!=null){
            threadUtil.execute(runnable);
        }
    }


    private boolean isUrl(String parseResult) {
        return parseResult.startsWith("http") || parseResult.startsWith("https") || parseResult.startsWith("www");
    }


    @OnClick({R.id.img_back_detail_url, R.id.img_share_detail_url})
    public void onClick(View view) {
        // The back icon acts like the hardware back key in onKeyDown: it steps back in the page
        // history first and closes the screen only when there is none.
        switch (view.getId()) {
            case R.id.img_back_detail_url:
                if (webView!=null && webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
                break;
            case R.id.img_share_detail_url:
                share();
                break;
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so every branch can touch the WebView
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message == null || TextUtils.isEmpty(message.getLabel())) return;
        // User-info, login and mobile-number changes reload the current page, and the log line
        // prints the current user agent.
        if (TextUtils.equals("updateUserInfo",message.getLabel())){
            if (webView!=null){
                LogUtil.printE("ua = " + webView.getSettings().getUserAgentString());
                webView.reload();
            }
        } else if (TextUtils.equals("loginSuccess",message.getLabel())){
            if (webView!=null){
                LogUtil.printE("ua = " + webView.getSettings().getUserAgentString());
                webView.reload();
            }
        }else if (TextUtils.equals("paySuccess",message.getLabel())){
            // After a payment the page loads Constant.URL_RELOAD_WEBVIEW, a shared static address,
            // when one is set.
            LogUtil.printE("发送来的 url = " + Constant.URL_RELOAD_WEBVIEW);
            if (!TextUtils.isEmpty(Constant.URL_RELOAD_WEBVIEW)){
                LogUtil.printE("执行 。。。");
                LogUtil.printE("ua = " + webView.getSettings().getUserAgentString());
                webView.loadUrl(Constant.URL_RELOAD_WEBVIEW);
            }

        }else if (TextUtils.equals("payFailure",message.getLabel())){


        }else if (TextUtils.equals("updateMobile",message.getLabel())){
            if (webView!=null){
                LogUtil.printE("ua = " + webView.getSettings().getUserAgentString());
                webView.reload();
            }
        }else if (TextUtils.equals("refresh",message.getLabel())){
            if (webView!=null){
                // The message content is loaded as the new address.
                webView.loadUrl(message.getContent());
            }
        }else if (TextUtils.equals("scanResult",message.getLabel())){
            Intent intentData = message.getIntentData();
            if (intentData==null){
                ToastUtil.showShortToast("无法识别的图片");
                return ;
            }
            parsePhoto(intentData);
        }else if (TextUtils.equals("videoPicture",message.getLabel())) {

            // The callback name and length limits are stored before the permission check, so both
            // the direct path and the path through onPermissionsGranted use them.
            callback = TextUtils.isEmpty(message.getCallBackMethod()) ? "" : message.getCallBackMethod();
            minTimeLength = message.getMinTimeLength();
            maxTimeLength = message.getMaxTimeLength();
            if (!EasyPermissions.hasPermissions(this, permissionList)) {
                EasyPermissions.requestPermissions(this, "云南文化云申请以下权限\n\n手机存储和相机\n拍照或上传图片，以及视频录制\n为了能够正常的使用拍照、图片、视频录制服务，请允许云南文化云使用您的手机存储和相机权限", CODE_VIDEO_2_REQUEST, permissionList);
            } else {

                openInputFileVideo2(minTimeLength,maxTimeLength);
            }
        }
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Each permission code opens the picker chosen before the prompt. minTimeLength and
        // maxTimeLength still hold the values from the "videoPicture" message.
        if (requestCode == CODE_PIC_SINGLE_REQUEST) {
            //打开相机或者图库
            openInputFileAppImage();
        } else if (requestCode == CODE_PIC_MULTIPLE_REQUEST) {
            openMultiplePic();
        } else if (requestCode == CODE_VIDEO_REQUEST) {
            //视频权限
            openInputFileVideo();
        } else if (requestCode == CODE_ALL_REQUEST) {
            pickAllTypeFile();
        } else if (requestCode == CODE_VIDEO_2_REQUEST) {
            openInputFileVideo2(minTimeLength,maxTimeLength);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Each denied request answers a pending mFilePathCallback with null, so the page's file
        // input is not left waiting.
        if (requestCode == CODE_PIC_SINGLE_REQUEST) {
            if (mFilePathCallback!=null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        } else if (requestCode == CODE_PIC_MULTIPLE_REQUEST) {
            if (mFilePathCallback!=null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        } else if (requestCode == CODE_VIDEO_REQUEST) {
            if (mFilePathCallback!=null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        } else if (requestCode == CODE_ALL_REQUEST) {
           if (mFilePathCallback!=null){
               mFilePathCallback.onReceiveValue(null);
           }
           mFilePathCallback = null;
        } else if (requestCode == CODE_VIDEO_2_REQUEST) {
            if (mFilePathCallback!=null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first, and only when there is none does the activity
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!=null && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }





    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    protected void onPause() {
        super.onPause();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (webView!=null){
                ((ViewGroup)webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.printE("出错 = " + e.getMessage());
        }
        ThreadUtil.destroy();
        // Dialogs are closed only when showing, and the fields are set to null only in that case.
        if (loading!=null && loading.isShow()){
            loading.close();
            loading = null;
        }
        if (loading2!=null && loading2.isShow()){
            loading2.close();
            loading2 = null;
        }

        // Unregisters from EventBus and unbinds at the end, pairing with the registration and
        // binding in init.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void share() {

    }
}
