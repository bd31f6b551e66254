/*
 * Shows one flash-sale goods item, fetched by an id passed in the launching intent, and lets the
 * user buy or share it. init binds views, prepares the loading dialog, blank view and WebView,
 * then requestGoodsDetailInfo fetches JSON that bindData2Ui parses into the image banner, price
 * texts, an HTML body in the WebView and a purchase button styled by sale status. A Handler ticks
 * once a second to draw the remaining time, and when it runs out it either marks a running sale
 * finished or re-requests the details of a waiting one. Fullscreen WebView video, an EventBus
 * payment message and debounced header and button clicks are handled alongside, and onDestroy
 * tears down the WebView, timer and subscriptions.
 */
package cn.gallato.cloud.culture.cloud.ui.seckill;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.javascript.JavaScriptCallBackBase;
import cn.gallato.cloud.culture.cloud.javascript.JavaScriptManage;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.MallGoodsOrderConfirmActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity that also serves as the blank view's click listener, so a tap on the error placeholder
 * retries the detail request through onBlankViewClickListener.
 */
public class SeckillDetailActivity extends BaseActivity implements BlankViewClickListener{

    @BindView(R.id.web_detail_seckill)
    WebView webView;
    @BindView(R.id.nsv_detail_seckill)
    NestedScrollView scrollView;
    @BindView(R.id.img_default_goods_detail_seckill)
    ImageView defaultImg;
    @BindView(R.id.banner_goods_detail_seckill)
    Banner banner;
    @BindView(R.id.blankview_seckill_detail)
    BlankView blankView;

    @BindView(R.id.tv_goods_detail_name_seckill)
    TextView goodsNameTv;
    @BindView(R.id.tv_count_down_hint_seckill)
    TextView seckillPriceHintTv;
    @BindView(R.id.tv_seckill_goods_price)
    TextView goodsPriceTv;
    @BindView(R.id.tv_seckill_express)
    TextView goodsExpressTv;
    @BindView(R.id.tv_goods_sale_cnt_seckill)
    TextView goodsSaleCnt;

    @BindView(R.id.tv_seckill_status)
    TextView seckillStatusTv;
    @BindView(R.id.tv_seckill_original_price_hint)
    TextView originalPriceLabelTv;
    @BindView(R.id.tv_seckill_original_price)
    TextView originalPriceTv;

    @BindView(R.id.tv_seckill_days_remain_label)
    TextView dayRemindLabelTv;
    @BindView(R.id.tv_seckill_days_remain)
    TextView dayRemindTv;
    @BindView(R.id.tv_seckill_hours_remain)
    TextView hourRemindTv;
    @BindView(R.id.tv_seckill_minutes_remain)
    TextView miuteRemindTv;
    @BindView(R.id.tv_seckill_seconds_remain)
    TextView secondRemindTv;
    @BindView(R.id.ll_seckill_day_count_down_layout)
    LinearLayout timeCountDownLayout;

    @BindView(R.id.rl_bottom_seckill)
    RelativeLayout seckillLayout;
    @BindView(R.id.btn_purchase_detail_seckill)
    TextView secikllBtn;

    private Unbinder unbinder;
    /**
     * Time of the last handled or ignored click, used by onClick to drop taps less than 500 ms
     * apart; it is first set in initData, so taps in the first half second after opening are also
     * dropped.
     */
    private long lastClickTime;
    /**
     * Remaining sale time in seconds, as given by the server and reduced by one on each timer
     * tick; a value at or below zero after loading means no countdown is shown.
     */
    private long differentTime;
    private LoadingDialog loading;
    /**
     * Id of the goods item taken from the intent extra "id"; -1 means no id was given and no
     * request is ever made.
     */
    private int goodsId;
    /**
     * Gray background for a button that cannot be pressed (waiting or finished sale); the red one
     * below marks a running sale.
     */
    private Drawable normalDrawable;
    private Drawable highLightDrawable;

    /**
     * The fullscreen video view the WebView handed over, or null when none is shown;
     * showCustomView and hideCustomView use it to tell whether fullscreen mode is active.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Callback the WebView supplied with the custom view; it must be told when the view is hidden
     * so the page can restore its inline player.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Parsed detail data, null until a successful response arrives; doShare and the purchase
     * action read it.
     */
    private GoodsDetailEntity.GoodsDetailDataBean goodsDetailDataBean = null;
    private boolean isBlankViewCanClick = true; //无网络或服务器异常下BlankView是可点击的

    private static final String STATUS_SECIKILL_WAITING = "waiting";    //未开始
    private static final String STATUS_SECIKILL_PROCES = "starting";    //进行中
    private static final String STATUS_SECIKILL_COMPLETE = "finish";    //已完成

    /**
     * Last non-empty sale status from the server; the timer reads it when the countdown ends to
     * decide between marking the sale finished and reloading.
     */
    private String seckillStatus;

    /**
     * Text shown for a time field that has reached zero.
     */
    private static final String TIME_FINISH = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seckill_detail);

        init();
    }

    /**
     * Order matters here: views must be bound before the blank view and WebView are configured,
     * and the drawables must exist before any response is bound, since bindData2Ui assigns them to
     * the button.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);

        // Registered so onMessageReceive can close this screen after a payment; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this);

        initLoading();
        initBlankView();
        setupWebView();
        initDrawable();
        initData();
    }


    private void initDrawable() {
        normalDrawable = ContextCompat.getDrawable(this, R.drawable.bg_container_gray_raduis);
        highLightDrawable = ContextCompat.getDrawable(this, R.drawable.bg_container_red_raduis);
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }


    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * The click clock starts now, so onClick's 500 ms gap is measured from screen creation for the
     * first tap.
     */
    private void initData() {
        lastClickTime = System.currentTimeMillis();

        // A missing extra yields -1, which skips the request and leaves the layout in its initial
        // state.
        goodsId = getIntent().getIntExtra("id", -1);
        if (goodsId > -1)
            requestGoodsDetailInfo(goodsId);
    }

    /**
     * 请求商品详情
     */
    private void requestGoodsDetailInfo(int goodsId) {
        // Offline, nothing is sent and the blank placeholder is shown instead; a tap on it can
        // retry once the network is back.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null)
                loading.show();

            // The request URL is the detail endpoint with the id appended as a path segment, for
            // example id 42 gives the endpoint followed by "/42".
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_GOODS + "/" + String.valueOf(goodsId), null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow())
                        loading.close();

                    // An empty body or a closing screen skips binding, so no views are touched
                    // after the user has left.
                    if (!TextUtils.isEmpty(result) && !isFinishing())
                        bindData2Ui(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow())
                        loading.close();

                    // Views are null-checked because the callback can arrive after onDestroy has
                    // unbound them; the retry flag is reopened so the placeholder can resend the
                    // request.
                    if (scrollView != null && blankView != null && secikllBtn != null) {
                        scrollView.setVisibility(View.GONE);
                        blankView.setVisibility(View.VISIBLE);
                        secikllBtn.setVisibility(View.GONE);
                        isBlankViewCanClick = true;
                    }

                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            scrollView.setVisibility(View.GONE);
            seckillLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        }
    }


    /**
     * 绑定数据到UI界面
     */
    private void bindData2Ui(String json) {
        // Only a parsed response with code 200 and a data object fills the screen; anything else,
        // including a parse failure returning null, falls through to the placeholder branch at the
        // end.
        GoodsDetailEntity detailEntity = JsonUtil.getObject(json, GoodsDetailEntity.class);
        if (detailEntity != null && detailEntity.getCode() == 200 && detailEntity.getData() != null) {
            goodsDetailDataBean = detailEntity.getData();

            // Each picture's URL becomes one banner page, cycling every 3000 ms; with no pictures
            // the banner is hidden and a default image is shown in its place.
            if (goodsDetailDataBean.getPictures() != null && !goodsDetailDataBean.getPictures().isEmpty()) {
                List<String> imgList = new ArrayList<>();
                for (GoodsDetailEntity.GoodsDetailDataBean.PicturesBean bean : goodsDetailDataBean.getPictures())
                    imgList.add(bean.getUrl());

                banner.setVisibility(View.VISIBLE);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(2);
                banner.setIndicatorGravity(7);
                banner.setImages(imgList);
                banner.setDelayTime(3000);
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
                defaultImg.setVisibility(View.VISIBLE);
            }

            // Empty name, price, freight and market price fields are shown as blank text rather
            // than a lone currency sign.
            goodsNameTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getName()) ? "" : goodsDetailDataBean.getName());
            goodsPriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getGoods_price()) ? "" : "¥" + goodsDetailDataBean.getGoods_price());
            goodsExpressTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getGoods_freight()) ? "" : "¥" + goodsDetailDataBean.getGoods_freight());
            // With no volume label the raw sales number is shown; otherwise the label text is
            // followed directly by the number, for example a label "x" and volume 12 give "x12".
            goodsSaleCnt.setText(TextUtils.isEmpty(goodsDetailDataBean.getVolumeGoods()) ? String.valueOf(goodsDetailDataBean.getSalesVolume()) : goodsDetailDataBean.getVolumeGoods() + goodsDetailDataBean.getSalesVolume());
            originalPriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getGoods_marketprice()) ? "" : "¥" + goodsDetailDataBean.getGoods_marketprice());
            // The original price is struck through and drawn anti-aliased so the sale price stands
            // out; setFlags replaces any other paint flags on that view.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);    //设置画笔抗锯齿
            if (!TextUtils.isEmpty(goodsDetailDataBean.getGoods_body())) {
                // The HTML body is wrapped by AppUtil.getHtmlData and loaded with no base URL;
                // once loaded, onPageFinished injects the image click script.
                webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(goodsDetailDataBean.getGoods_body()), "text/html", "utf-8", null);
            }

            seckillStatusTv.setText(!TextUtils.isEmpty(goodsDetailDataBean.getSeckill()) ? goodsDetailDataBean.getSeckill() : "");

            // An empty status keeps the previous seckillStatus and leaves the button as it was;
            // any status other than the three known strings is stored but changes nothing on the
            // button.
            if (!TextUtils.isEmpty(goodsDetailDataBean.getSeckill_status())) {
                seckillStatus = goodsDetailDataBean.getSeckill_status();
                if (TextUtils.equals(STATUS_SECIKILL_WAITING, goodsDetailDataBean.getSeckill_status())) {
                    secikllBtn.setBackground(normalDrawable);
                    // Making the button not clickable is what blocks purchase taps while the sale
                    // waits or is over, since the click listener itself stays attached.
                    secikllBtn.setClickable(false);
                    secikllBtn.setText(getString(R.string.str_status_seckill_waiting));
                } else if (TextUtils.equals(STATUS_SECIKILL_PROCES, goodsDetailDataBean.getSeckill_status())) {
                    secikllBtn.setBackground(highLightDrawable);
                    secikllBtn.setClickable(true);
                    secikllBtn.setText(getString(R.string.str_status_seckill_process));
                } else if (TextUtils.equals(STATUS_SECIKILL_COMPLETE, goodsDetailDataBean.getSeckill_status())) {
                    secikllBtn.setBackground(normalDrawable);
                    secikllBtn.setClickable(false);
                    secikllBtn.setText(getString(R.string.str_status_seckill_complete));
                }
            }

            // A positive remaining time starts the ticking loop; after a reload from a waiting
            // sale this can start a fresh countdown.
            differentTime = goodsDetailDataBean.getSeckill_time();  //剩余时间
            if (differentTime > 0) {
                timeCountDownLayout.setVisibility(View.VISIBLE);
                doTimeCountDown();
            } else {
                timeCountDownLayout.setVisibility(View.GONE);
            }

            scrollView.setVisibility(View.VISIBLE);
            seckillLayout.setVisibility(View.VISIBLE);
            secikllBtn.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);
            // With data on screen, taps on the now hidden placeholder must not trigger another
            // request.
            isBlankViewCanClick = false;
        } else {
            scrollView.setVisibility(View.GONE);
            seckillLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        }
    }

    /**
     * 执行倒计时
     */
    private void doTimeCountDown() {
        // The first tick is sent at once, so the display starts one second below the server value.
        timeHandler.sendMessage(timeHandler.obtainMessage());
    }

    /**
     * 使用Handler跑一个循环的任务当做计时器
     */
    private Handler timeHandler = new Handler() {
        // Each tick lowers the remaining seconds, splits them into days, hours, minutes and
        // seconds, redraws the fields and schedules the next tick one second later; the tick that
        // takes the value below zero stops the loop and runs the end-of-sale step instead.
        @Override
        public void handleMessage(Message msg) {
            // Ticks that arrive while the screen is finishing do nothing and schedule nothing,
            // which ends the loop.
            if (!isFinishing()) {
                differentTime--;
                if (differentTime >= 0) {
                    // Example: 90061 on entry becomes 90060, giving day 1, hour (90060 − 86400) /
                    // 3600 = 1, minute (90060 − 86400 − 3600) / 60 = 1 and second 90060 % 60 = 0,
                    // shown as 01 days, 01, 01 and "00".
                    long day = differentTime / (24 * 60 * 60);
                    long hour = (differentTime - day * 24 * 60 * 60) / 3600;
                    long minute = (differentTime - day * 24 * 60 * 60 - hour * 3600) / 60;
                    long second = Math.round(differentTime % 60);

                    // The day field and its label appear only while at least one full day remains;
                    // each part under 10 gets a leading zero.
                    if (day > 0) {
                        String dayStr = day >= 10 ? String.valueOf(day) : "0" + String.valueOf(day);

                        dayRemindTv.setVisibility(View.VISIBLE);
                        dayRemindLabelTv.setVisibility(View.VISIBLE);
                        dayRemindTv.setText(dayStr);
                    } else {
                        dayRemindTv.setVisibility(View.GONE);
                        dayRemindLabelTv.setVisibility(View.GONE);
                    }

                    if (hour >= 0) {
                        String hourStr = hour >= 10 ? String.valueOf(hour) : "0" + String.valueOf(hour);
                        hourRemindTv.setText(hourStr);
                    } else {
                        hourRemindTv.setText(TIME_FINISH);
                    }

                    if (minute > 0) {
                        String minuteStr = minute >= 10 ? String.valueOf(minute) : "0" + String.valueOf(minute);
                        miuteRemindTv.setText(minuteStr);
                    } else {
                        miuteRemindTv.setText(TIME_FINISH);
                    }

                    if (second > 0) {
                        String secondStr = second >= 10 ? String.valueOf(second) : "0" + String.valueOf(second);
                        secondRemindTv.setText(secondStr);
                    } else {
                        secondRemindTv.setText(TIME_FINISH);
                    }

                    // onDestroy nulls the handler, so this check keeps a tick already running from
                    // scheduling another after teardown.
                    if (timeHandler != null)
                        timeHandler.sendMessageDelayed(timeHandler.obtainMessage(), 1000);
                } else {
                    LogUtil.printE("秒杀结束 --->>>>>");

                    // A running sale whose time has run out is switched to finished locally: the
                    // day field, if shown, reads "00", the button is disabled and grayed, and the
                    // stored status changes so a later end step does nothing more.
                    if (TextUtils.equals(STATUS_SECIKILL_PROCES, seckillStatus)) {   //秒杀进行中，倒计时完毕设置为已完成
                        if (secikllBtn != null) {
                            if (dayRemindTv.getVisibility() == View.VISIBLE )
                                dayRemindTv.setText(TIME_FINISH);

                            secikllBtn.setClickable(false);
                            secikllBtn.setBackground(normalDrawable);
                            secikllBtn.setText(getString(R.string.str_status_seckill_complete));
                            seckillStatusTv.setText(getString(R.string.str_status_seckill_complete));

                            seckillStatus = STATUS_SECIKILL_COMPLETE;
                        }
                    } else if (TextUtils.equals(STATUS_SECIKILL_WAITING, seckillStatus)) {  //秒杀未开始，倒计时完毕重新请求商品详情
                        // A waiting sale whose start time has come is reloaded from the server so
                        // the new status and remaining time replace the old ones.
                        requestGoodsDetailInfo(goodsId);
                    }
                }
            }
        };
    };


    /**
     * The user agent is extended by AppUtil before the settings are applied, and the JavaScript
     * bridge is exposed under the name "YNCulture", which the image click script injected in
     * addImageClickListener calls.
     */
    private void setupWebView() {
        String agent = AppUtil.setWebViewUserAgent(webView.getSettings().getUserAgentString());
        webView.getSettings().setUserAgentString(agent);

        WebSettings settings = webView.getSettings();
        // The bridge is given this activity, the WebView's id and the callback object below, which
        // reacts to none of the calls it receives.
        JavaScriptManage javaScriptManage = new JavaScriptManage(this, this, R.id.web_detail_seckill, javaScriptCallBack);
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.addJavascriptInterface(javaScriptManage, "YNCulture");
    }

    /**
     * Every bridge callback has an empty body, so those page requests have no effect on this
     * screen.
     */
    private JavaScriptCallBackBase javaScriptCallBack = new JavaScriptCallBackBase() {
        @Override
        public void fileUploadFinish(String value, String serviceId) {

        }

        @Override
        public void fileUploadError(String value, String code) {

        }

        @Override
        public void autoRefresh() {

        }

        @Override
        public void cwHeadBarConfig(String HeadBarConfig) {

        }

        @Override
        public void commonShare(String CommonShare) {

        }

        @Override
        public void setCanRefresh(boolean canRefresh) {

        }

        @Override
        public void setWebviewWindows(String url) {

        }

        @Override
        public void setHeadBarVisible(boolean isVisible) {

        }

        @Override
        public void endAppRecordCallBack() {

        }

        @Override
        public void startAppRecordCallBack() {

        }

        @Override
        public void imageQRCode(String base64) {

        }
    };

    /**
     * Handles links tapped inside the goods description and SSL failures; the remaining overrides
     * only pass through to the default behaviour.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with a scheme other than http or https are handed to the system as a view
            // intent; if no app can take it, the exception is caught and printed.
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    SeckillDetailActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                IntentUtil.startActivity(SeckillDetailActivity.this, UrlDetailActivity.class, bundle);
            }

            // Returning true in both cases keeps the WebView on the description, so http and https
            // links open in UrlDetailActivity instead.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The image click script is injected after each finished page load, so images on the
            // loaded HTML get their handlers.
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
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
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();  //拒绝无效证书
        }
    };


    /**
     * Progress updates are ignored and the file chooser request returns true; fullscreen video
     * requests are routed to showCustomView and hideCustomView.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    };

    /**
     * Collects the src of every img element into one array and gives each image an onclick that
     * passes that array plus the tapped image's src to openGallery on the bridge object.
     */
    private void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgList = new Array();" +
                "for(var i=0;i<objs.length;i++) " +
                " { imgList[i] = objs[i].src;   " +
                " objs[i].onclick=function()     " +
                " { " +
                "        window.YNCulture.openGallery(imgList,this.src);    " +
                " }  " +
                "}" +
                "})()");
    }

    /**
     * A second request while one video is already fullscreen is refused by telling its callback
     * the view is hidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        try {
            // The video is placed in a black touch-absorbing holder added on top of the window's
            // decor view, then the screen is forced to landscape and fullscreen.
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(this);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

            customView = view;
            customViewCallback = callback;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏全屏Video
     */
    private void hideCustomView() {
        // Does nothing unless a fullscreen view is showing, so a duplicate hide request is
        // harmless.
        if (customView == null) {
            return;
        }

        try {
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            // The WebView is told the custom view is gone, then the screen returns to portrait and
            // the fullscreen and no-limits window flags are cleared.
            customViewCallback.onCustomViewHidden();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义WebViewVideo
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black holder for fullscreen video; onTouchEvent returns true so touches that reach it
         * stop there instead of passing to the views beneath.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    @Override
    public void onBlankViewClickListener(View v) {
        // The flag is cleared before the request so repeated taps during a load send only one
        // request; a tap while offline leaves it set and does nothing.
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(this)) {
                isBlankViewCanClick = false;
                if (goodsId > -1)
                    requestGoodsDetailInfo(goodsId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage message) {
        // A message labelled "paySuccess" closes this screen; other labels and empty messages are
        // ignored.
        if (message != null && !TextUtils.isEmpty(message.getLabel())) {
            if (TextUtils.equals("paySuccess", message.getLabel())) {
                finish();
            }
        }
    }


    @OnClick({R.id.btn_back_detail_seckill, R.id.img_btn_share_detail_seckill, R.id.btn_purchase_detail_seckill})
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // Taps closer than 500 ms to the previous one are ignored, and because lastClickTime is
        // updated even then, a steady stream of quick taps keeps being ignored.
        if (currentTime - lastClickTime >= 500) {
            switch (v.getId()) {
                case R.id.btn_back_detail_seckill:
                    finish();
                    break;

                case R.id.img_btn_share_detail_seckill:
                    doShare();
                    break;

                case R.id.btn_purchase_detail_seckill:
                    // With no stored authorization the user is sent to login; otherwise the order
                    // screen receives the detail data as "item" and the type "seckill".
                    if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                        IntentUtil.startActivity(this, LoginActivity.class, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", goodsDetailDataBean);
                        bundle.putString("type", "seckill");
                        IntentUtil.startActivity(this, MallGoodsOrderConfirmActivity.class, bundle);
                    }
                    break;
            }
        }

        lastClickTime = currentTime;
    }

    private void doShare() {
        // Sharing is skipped until details have loaded, since the goods id is read from them.
        if (goodsDetailDataBean == null)
            return;

        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setNewsId("");
        shareEntity.setRedirect_url("");
        shareEntity.setTitle("云南文化云");
        shareEntity.setSummary("一座云上城，一条文化街");
        shareEntity.setUrl("https://share.example/public/app/index.html");
        shareEntity.setType("news");
        // The share content is passed as a JSON string of fixed fields, with the goods type and id
        // sent as separate extras.
        bundle.putString("shareContent", gson.toJson(shareEntity));
        bundle.putString("info_type", "seckill");
        bundle.putInt("info_id", goodsDetailDataBean.getId());
        IntentUtil.startActivity(this, ShareActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner plays only while the screen is in the foreground and is stopped again in
        // onPause.
        banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (webView != null) {
                // The WebView is detached from its parent before destroy; any exception here is
                // logged and teardown continues.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printE("出错 = "+e.getMessage());
        }

        if (timeHandler != null) {
            // Pending ticks are dropped and the handler nulled so no countdown code runs after the
            // screen is gone.
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }

        // Unregistering and unbinding come last, after the WebView and timer no longer need the
        // bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
