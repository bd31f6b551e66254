/*
 * Shows one ticket's details loaded from the server, lets the user choose a quantity and enter a
 * receiver name and phone, then places an order and hands the returned payment parameters to
 * PayAPI. onCreate calls init, which binds the views, sets up the navigation, loading dialog,
 * keyboard observer and WebView, and then requests the details. A successful response fills the
 * views and stores orderId, the two prices and limitQuantity, which the minus, plus and purchase
 * handlers read later. Every button goes through one debounced onClick. The WebView shows the HTML
 * description, sends links elsewhere, makes images clickable after each page load, and can show a
 * fullscreen custom view in a FullscreenHolder placed over the decor view.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.TicketDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.TicketRespondInfoEntity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ScreenUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TicketConfirmActivity extends BaseActivity
{

	/**
	 * Holds the ButterKnife binding made in init; onDestroy calls unbind on it, so init must have
	 * run before the activity is destroyed.
	 */
	private Unbinder unbinder;

	@BindView(R.id.tv_detail_total_cast) TextView totalCastTv;

	@BindView(R.id.tv_detail_reduced) TextView reducedTv;

	@BindView(R.id.tv_total_cnt_detail_ticket) TextView totalCntTv;
	@BindView(R.id.tv_purchase_limit_cnt) TextView limitPurchaseCntTv;
	@BindView(R.id.img_ticket_cover_item_ticket_detail) ImageView ticketCoverImg;
	@BindView(R.id.tv_title_item_ticket_detail) TextView titleTv;
	@BindView(R.id.tv_time_range_ticket_detail) TextView timeTv;
	@BindView(R.id.tv_address_ticket_detail) TextView addressTv;

	@BindView(R.id.wb_des_ticket_detail) WebView webView;
	@BindView(R.id.ll_root_ticket_detail) LinearLayout rootView;
	@BindView(R.id.ll_bottom_detail_ticket) LinearLayout bottomLayout;

	@BindView(R.id.tv_navigation_middle_title) TextView navigationTitleTv;
	@BindView(R.id.rl_top_layout_ticket_detail) RelativeLayout topView;
	@BindView(R.id.nsv_ticket_detail) NestedScrollView scrollView;

	@BindView(R.id.et_username_detail_ticket) TextView receiverUsernameTv;
	@BindView(R.id.et_tel_detail_ticket) TextView receiverPhoneNumberTv;

	@BindView(R.id.tv_real_cast_item_ticket_detail) TextView realCastTv;
	@BindView(R.id.tv_original_price_item_ticket_detail) TextView originalPriceTv;
	@BindView(R.id.tv_discount_price_item_ticket_detail) TextView discountPriceTv;
	@BindView(R.id.tv_discount_cast_detail_ticket) TextView discountCastTv;

	/**
	 * A non-null customView means a WebView custom view is on screen; showCustomView and
	 * hideCustomView both use it as their guard, fullscreenContainer is the holder added to the
	 * decor view, and customViewCallback is told when the view goes away.
	 */
	private View customView;
	private FrameLayout fullscreenContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * One LayoutParams instance is used twice: once for the custom view inside the holder and once
	 * for the holder inside the decor view, so both fill their parent.
	 */
	private FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	private LoadingDialog loading;

	/**
	 * Time of the previous click, first set in initNavigation; onClick ignores any click that
	 * comes less than 500 ms after it.
	 */
	private long lastClickTime;
	/**
	 * Both prices stay 0 until the detail response supplies them; every amount on screen is
	 * computed from these two fields and currentPurchaseCnt.
	 */
	private double originalPrice = 0;
	private double discountPrice = 0;

	private static final int MIN_CNT_PURCHASE = 1;
	/**
	 * The chosen quantity starts at MIN_CNT_PURCHASE; the minus and plus handlers keep it between
	 * that value and limitQuantity, and it is sent as "num" when ordering.
	 */
	private int currentPurchaseCnt = 1;
	/**
	 * -1 means no ticket has been loaded yet; doPurchaseTicket refuses to order while this is
	 * negative, and the detail response replaces it with the ticket's id.
	 */
	private int orderId = -1;  // 门票id

	/**
	 * Stays 0 until the details arrive, so the plus button has no effect before then.
	 */
	private int limitQuantity;

	/**
	 * Makes the first keyboard opening also measure the keyboard height; later openings skip that
	 * step.
	 */
	private boolean isFirstOpenInputMethod = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_confirm);
		init();
	}

	private void init()
	{
		// Binding must come first because every later step in init uses bound views. setupWebView
		// runs before requestTicketInfo so the clients are already installed when the response
		// loads HTML into the WebView.
		unbinder = ButterKnife.bind(this);
		AppUtil.setStatusBarTranslucentStatus(this);

		initNavigation();
		initLoading();
		initInputMethodInfo();
		setupWebView();
		requestTicketInfo();

	}

	/**
	 * JavaScript is turned on because onPageFinished runs a script that makes images clickable.
	 * The user agent string is read from the current settings and passed through AppUtil before it
	 * is stored back.
	 */
	@SuppressLint("SetJavaScriptEnabled") private void setupWebView()
	{
		String userAgent = webView.getSettings().getUserAgentString();
		userAgent = AppUtil.setWebViewUserAgent(userAgent);
		webView.getSettings().setUserAgentString(userAgent);
		WebSettings websetting = webView.getSettings();
		websetting.setJavaScriptEnabled(true);
		//设置是否支持缩放
		websetting.setSupportZoom(false);
		//设置是否使用内置的缩放机制
		websetting.setBuiltInZoomControls(false);
		//设置是否显示缩放按钮(默认true)
		websetting.setDisplayZoomControls(false);
		//设置是否使用宽视口
		websetting.setUseWideViewPort(true);

		websetting.setAllowFileAccessFromFileURLs(false); //不允许file URL中的脚本访问其他file URL
		websetting.setPluginState(WebSettings.PluginState.ON); //播放插件允许
		websetting.setAllowFileAccess(true); //是否允许访问文件
		websetting.setAppCacheEnabled(true);

		websetting.setAllowContentAccess(true);  //启用或禁用WebView内容URL访问。默认启用。
		// setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
		// some insecure content, such as images.
		if (Build.VERSION.SDK_INT >= 21)
		{
			websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// With this client installed, link taps inside the page go through
		// shouldOverrideUrlLoading instead of the default navigation.
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
	}

	/**
	 * Hides the top layout while the soft keyboard is open and shows it again when the keyboard
	 * closes; the visibility checks skip setting a state the view already has.
	 */
	private void initInputMethodInfo()
	{
		ScreenUtil screenUtil = new ScreenUtil(this);
		screenUtil.observeInputlayout(rootView, new ScreenUtil.OnInputActionListener()
		{
			@Override public void onOpen()
			{
				if (isFirstOpenInputMethod)
				{
					isFirstOpenInputMethod = false;
					// The returned height is discarded here; the call runs only on the first
					// opening because of the flag.
					getSupportSoftInputHeight(TicketConfirmActivity.this);
				}

				if (topView.getVisibility() == View.VISIBLE)
				{
					topView.setVisibility(View.GONE);
				}

			}

			@Override public void onClose()
			{
				if (topView.getVisibility() == View.GONE)
				{
					topView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * 获取软键盘的高度
	 */
	private int getSupportSoftInputHeight(Activity activity) {
		// Keyboard height is the root view height minus the bottom of the visible frame. For
		// example, a root height of 1920 and a visible bottom of 1100 give 820, and a 120 px
		// navigation bar on API 20+ brings the result down to 700.
		Rect r = new Rect();
		/**
		 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
		 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
		 */
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		//获取屏幕的高度
		int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
		//计算软键盘的高度
		int softInputHeight = screenHeight - r.bottom;

		if (Build.VERSION.SDK_INT >= 20) {
			// When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
			softInputHeight = softInputHeight - getSoftButtonsBarHeight(activity);
		}

		// A negative result is only logged; the value is returned whatever its sign.
		if (softInputHeight < 0) {
			LogUtil.printD("EmotionKeyboard--Warning: value of softInputHeight is below zero!");
		}
		if (softInputHeight > 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, softInputHeight);
		}

		return softInputHeight;
	}
	/**
	 * 底部虚拟按键栏的高度
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private int getSoftButtonsBarHeight(Activity activity) {
		// getMetrics reports the height without system decorations and getRealMetrics reports the
		// full display, so the gap is the navigation bar. For example, 1920 real and 1800 usable
		// return 120; no gap returns 0.
		DisplayMetrics metrics = new DisplayMetrics();
		//这个方法获取可能不是真实屏幕的高度
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		//获取当前屏幕的真实高度
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}
	}

	private void initNavigation()
	{
		navigationTitleTv.setText(getString(R.string.str_detail_ticket));
		// Seeding the click time here means any tap within 500 ms of the screen opening is ignored
		// by onClick.
		lastClickTime = System.currentTimeMillis();
	}

	private void initLoading()
	{
		loading = AppUtil.getLoading(this);
	}

	/**
	 * Most of these overrides only call super; the ones with their own behavior are
	 * shouldOverrideUrlLoading and onPageFinished.
	 */
	private WebViewClient webViewClient = new WebViewClient()
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url)
		{
			// http and https links open in UrlDetailActivity under the bundle key "url". Because
			// the method returns true for every URL, this WebView never navigates away from the
			// loaded description.
			if (url.startsWith("http://") || url.startsWith("https://"))
			{

				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				IntentUtil.startActivity(TicketConfirmActivity.this, UrlDetailActivity.class, bundle);
			} else
			{
				try
				{
					// Any other scheme goes to the system as ACTION_VIEW with the BROWSABLE
					// category. Clearing the component and the selector (the selector only on API
					// 15+) means only the action, category and data decide which app handles it.
					// If no app can handle it, the exception is caught and printed.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
					{
						intent.setSelector(null);
					}
					startActivity(intent);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			return true;
		}

		@Override
		public void onReceivedError(WebView webView, int i, String s, String s1)
		{
			super.onReceivedError(webView, i, s, s1);
		}

		@Override
		public void onPageFinished(WebView webView, String url)
		{
			super.onPageFinished(webView, url);
			// After each page finishes, addImageClickListener runs a script that collects every
			// img src into an array and sets each image's onclick to call
			// window.YNCulture.openGallery with that list and the clicked src; this needs the
			// JavaScript setting turned on in setupWebView.
			addImageClickListener(webView);
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap bitmap)
		{
			super.onPageStarted(webView, url, bitmap);
		}

		@Override public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) @Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			return super.shouldInterceptRequest(view, request);
		}

		@Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) @Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
		}

		@Override public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			super.onFormResubmission(view, dontResend, resend);
		}

		@Override public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
			super.onUnhandledKeyEvent(view, event);
		}

		@Override public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
			super.onReceivedLoginRequest(view, realm, account, args);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
	};

	/**
	 * Sends the WebView's fullscreen show and hide events to showCustomView and hideCustomView,
	 * and closes the loading dialog based on page progress.
	 */
	private WebChromeClient webChromeClient = new WebChromeClient()
	{
		@Override
		public void onReceivedTitle(WebView webView, String s)
		{
			super.onReceivedTitle(webView, s);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback customViewCallback)
		{
			showCustomView(view, customViewCallback);
		}

		@Override
		public void onHideCustomView()
		{
			hideCustomView();
		}

		@Override public void onProgressChanged(WebView view, int newProgress)
		{
			// The dialog is closed once the page is half loaded rather than at 100. The request
			// callbacks can also close it, so each path checks isShow first.
			if (newProgress >= 50 && loading != null && loading.isShow())
			{
				loading.close();
			}
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			return true;
		}
	};


	/**
	 * Without a network connection this does nothing and shows no message. Otherwise it shows the
	 * loading dialog and sends a GET to the detail endpoint, with a token added by AppUtil and no
	 * extra parameters.
	 */
	private void requestTicketInfo()
	{
		if (NetUtil.isNetworkConnected(this))
		{
			if (loading != null)
			{
				loading.show();
			}
			RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_TICKET, null);

			x.http().get(params, new Callback.CommonCallback<String>()
			{
				@Override
				public void onSuccess(String data)
				{
					LogUtil.printE("门票详情信息 = " + data);
					if (loading != null && loading.isShow())
					{
						loading.close();
					}

					// An empty body is ignored, and a finishing activity is skipped, so no view is
					// touched once the screen is closing.
					if (!TextUtils.isEmpty(data))
					{
						if (!isFinishing())
						{
							TicketDetailEntity entity = JsonUtil.getObject(data, TicketDetailEntity.class);
							if (entity != null)
							{
								// Only code 200 with non-null data fills the views, but the scroll
								// view and bottom bar become visible for any response that parses;
								// only a body that fails to parse hides them.
								if (entity.getCode() == 200)
								{
									TicketDetailEntity.ItemTicketDetailEntity dataEntity = entity.getData();
									if (dataEntity != null)
									{
										// 图片
										AppUtil.loadHomeGoodsImg(dataEntity.getCover(), ticketCoverImg);

										// 标题
										titleTv.setText(TextUtils.isEmpty(dataEntity.getName()) ? "" : dataEntity.getName());

										// 时间
										String time = TextUtils.isEmpty(dataEntity.getStart_time()) ? "" : (dataEntity.getStart_time() + "-");
										// With start "A" and end "B" this gives "A-B"; a missing
										// start leaves just "B", and a missing end leaves "A-".
										time += TextUtils.isEmpty(dataEntity.getEnd_time()) ? "" : (dataEntity.getEnd_time());
										timeTv.setText(time);

										// 设置id号
										orderId = dataEntity.getId();

										// 活动详情介绍
										if (!TextUtils.isEmpty(dataEntity.getInfo()))
										{
											// The description is wrapped by AppUtil.getHtmlData
											// and loaded with a null base URL; an empty
											// description leaves the WebView blank.
											webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(dataEntity.getInfo()), "text/html", "utf-8", null);
										}

										// 地址
										addressTv.setText(!TextUtils.isEmpty(dataEntity.getAddress()) ? dataEntity.getAddress() : "");

										// 限制购票数量
										limitQuantity = dataEntity.getLimit_quantity();
										limitPurchaseCntTv.setText(String.valueOf(limitQuantity));

										// 原价
										if (!TextUtils.isEmpty(dataEntity.getOriginal_price()))
										{
											originalPriceTv.setText("¥".concat(dataEntity.getOriginal_price()));
											// A non-numeric price string makes Double.parseDouble
											// throw NumberFormatException; an empty string leaves
											// the price at 0.
											originalPrice = Double.parseDouble(dataEntity.getOriginal_price());
										}

										// 折后价
										if (!TextUtils.isEmpty(dataEntity.getDiscount_price()))
										{
											discountPriceTv.setText("¥".concat(dataEntity.getDiscount_price()));
											discountPrice = Double.parseDouble(dataEntity.getDiscount_price());
										}

										// The pattern "0.00" always prints two decimals and uses
										// DecimalFormat's default half-even rounding. For example,
										// original "50" and discount "40" at quantity 1 give a
										// total of 40.00 and savings of ¥10.00.
										DecimalFormat format = new DecimalFormat("0.00");
										// 支付价格
										totalCastTv.setText(format.format(discountPrice * currentPurchaseCnt));

										// 节省
										reducedTv.setText("¥".concat(format.format((originalPrice - discountPrice) * currentPurchaseCnt)));

										// 实际花费
										realCastTv.setText("¥".concat(format.format(discountPrice * currentPurchaseCnt)));

										// 折后节省
										discountCastTv.setText("¥".concat(format.format((originalPrice - discountPrice) * currentPurchaseCnt)));

									}
								}

								scrollView.setVisibility(View.VISIBLE);
								bottomLayout.setVisibility(View.VISIBLE);

							}else
							{
								scrollView.setVisibility(View.GONE);
								bottomLayout.setVisibility(View.GONE);
							}

						}

					}
				}

				// A failed or cancelled request only closes the dialog; no message is shown.
				@Override
				public void onError(Throwable throwable, boolean b)
				{
					if (loading != null && loading.isShow())
					{
						loading.close();
					}
				}

				@Override
				public void onCancelled(Callback.CancelledException e)
				{
					if (loading != null && loading.isShow())
					{
						loading.close();
					}
				}

				@Override
				public void onFinished()
				{

				}
			});
		}
	}


	/**
	 * The checks run in this order: network, name, phone, phone format, loaded ticket. Each
	 * failure shows a toast and returns before any request is sent.
	 */
	private void doPurchaseTicket()
	{
		if (NetUtil.isNetworkConnected(this))
		{
			String name = receiverUsernameTv.getText().toString().trim();
			String phone = receiverPhoneNumberTv.getText().toString().trim();

			if (TextUtils.isEmpty(name))
			{
				ToastUtil.showShortToast(getString(R.string.str_empty_receiver_name));
				return;
			}

			if (TextUtils.isEmpty(phone))
			{
				ToastUtil.showShortToast(getString(R.string.str_empty_receiver_tel));
				return;
			}

			if (!AppUtil.isChinaPhoneLegal(phone))
			{
				ToastUtil.showShortToast(getString(R.string.str_error_type_phone));
				return;
			}

			if (orderId >= 0)
			{
				if (loading != null)
				{
					loading.show();
				}
				// The order body carries the ticket id, quantity, name and phone; AppUtil builds
				// the request from the endpoint and this map and adds the token.
				HashMap<String, Object> contentMap = new HashMap<>();
				contentMap.put("tid",orderId);
				contentMap.put("num",currentPurchaseCnt);
				contentMap.put("name",name);
				contentMap.put("phone",phone);
				RequestParams params = AppUtil.configRequestParamsWithToken(Constant.TICKET_PURCHASE,contentMap);
				
				x.http().post(params, new Callback.CommonCallback<String>()
				{
					@Override
					public void onSuccess(String data)
					{
						if (loading != null && loading.isShow())
						{
							loading.close();
						}

						if (!TextUtils.isEmpty(data))
						{
							TicketRespondInfoEntity entity = JsonUtil.getObject(data, TicketRespondInfoEntity.class);
							if (entity != null)
							{
								// The server's message is shown for every parsed response,
								// whatever its code.
								ToastUtil.showShortToast(entity.getMsg());

								if (entity.getCode() == 200)
								{
									// 获取成功 进入支付界面
									TicketRespondInfoEntity.DataBean entityData = entity.getData();

									if (entityData != null)
									{
										// The payment URL is passed to PayAPI only when the
										// response contains one.
										if (!TextUtils.isEmpty(entityData.getPay_url()))
										{
											PayAPI.setPayUrl(entityData.getPay_url());
										}

										// Missing fields become empty strings rather than null.
										// Gson leaves out null fields by default, so this keeps
										// every key present in the JSON handed to the payment
										// page.
										PaySdkRequestEntity sdkEntity = new PaySdkRequestEntity();
										PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
										paramContent.setOutOrderId(TextUtils.isEmpty(entityData.getPay_sn()) ? "" : entityData.getPay_sn());
										paramContent.setSubAppId(TextUtils.isEmpty(entityData.getSubAppId()) ? "" : entityData.getSubAppId());
										paramContent.setSubVendorId(TextUtils.isEmpty(entityData.getSubVendorId()) ? "" : entityData.getSubVendorId());

										sdkEntity.setSecret(TextUtils.isEmpty(entityData.getSecret()) ? "" : entityData.getSecret());
										sdkEntity.setTimeStamp(TextUtils.isEmpty(entityData.getTimeStamp())?"":entityData.getTimeStamp());
										sdkEntity.setToken(!TextUtils.isEmpty(entityData.getToken()) ? entityData.getToken() : "");
										sdkEntity.setParamContent(paramContent);

										// The whole request, including the nested paramContent, is
										// turned into one JSON string.
										String payParams = new Gson().toJson(sdkEntity);


										if (!TextUtils.isEmpty(payParams))
										{
											doPay(payParams);
										}
									}
								}
							}
						}
					}

					@Override
					public void onError(Throwable throwable, boolean b)
					{
						if (loading != null && loading.isShow())
						{
							loading.close();
						}
					}

					@Override
					public void onCancelled(Callback.CancelledException e)
					{

						if (loading != null && loading.isShow())
						{
							loading.close();
						}
					}

					@Override
					public void onFinished()
					{

					}
				});

			} else
			{
				ToastUtil.showShortToast(getString(R.string.str_ticket_info_none));
			}

		} else
		{
			ToastUtil.showShortToast(getString(R.string.no_net));
		}
	}


	/**
	 * Checks the network again, then opens the payment page with the JSON and three fixed string
	 * arguments.
	 */
	private void doPay(String payParams)
	{
		if (NetUtil.isNetworkConnected(this))
		{
			LogUtil.printE("支付参数 = " + payParams);
			PayAPI.startPayPage(this, payParams, "1", "1", "0");
		}else
		{
			ToastUtil.showShortToast(getString(R.string.str_network_error));
		}
	}

	private void doTicketCntMinus()
	{
		// The quantity never drops below 1. Each change recomputes all four amounts with the same
		// formulas the detail load uses; for example, original 50 and discount 40 at quantity 3
		// show 120.00 and ¥30.00 saved.
		if (currentPurchaseCnt > MIN_CNT_PURCHASE)
		{
			currentPurchaseCnt -= 1;

			totalCntTv.setText(String.valueOf(currentPurchaseCnt));

			DecimalFormat format = new DecimalFormat("0.00");
			totalCastTv.setText(format.format(discountPrice * currentPurchaseCnt));

			reducedTv.setText("¥".concat(format.format((originalPrice - discountPrice) * currentPurchaseCnt)));

			realCastTv.setText("¥".concat(format.format(discountPrice * currentPurchaseCnt)));

			discountCastTv.setText("¥".concat(format.format((originalPrice - discountPrice) * currentPurchaseCnt)));
		}
	}

	private void doTicketCntPlus()
	{

		// The quantity grows only while it is below limitQuantity. For example, a limit of 3
		// allows 1→2→3, and further taps are ignored; a limit of 0 (before loading) or 1 keeps it
		// at 1.
		if (currentPurchaseCnt < limitQuantity)
		{
			currentPurchaseCnt += 1;

			totalCntTv.setText(String.valueOf(currentPurchaseCnt));

			DecimalFormat format = new DecimalFormat("0.00");
			totalCastTv.setText(format.format(discountPrice * currentPurchaseCnt));

			reducedTv.setText("¥".concat(format.format((originalPrice - discountPrice) * currentPurchaseCnt)));

			realCastTv.setText("¥".concat(format.format(discountPrice * currentPurchaseCnt)));

			discountCastTv.setText("¥".concat(format.format((originalPrice - discountPrice) * currentPurchaseCnt)));
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only requestCode 104 is handled; each listed resultCode shows its own string, and any
		// other code shows nothing.
		if (requestCode == 104)
		{
			switch (resultCode)
			{
				case 110:
					ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
					break;
				case 111:
					ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
					break;
				case 112:
					ToastUtil.showShortToast(getString(R.string.str_pay_exception));
					break;
				case 113:
					ToastUtil.showShortToast(getString(R.string.str_order_exception));
					break;
				case 150:
					ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
					break;
				case 200:
					ToastUtil.showShortToast(getString(R.string.str_pay_success));
					break;
			}
		}
	}

	@OnClick({R.id.tv_back_header_common, R.id.btn_pay_detail_ticket, R.id.img_minus_detail_ticket, R.id.img_plus_detail_ticket})
	public void onClick(View v)
	{
		long currentClickTime = System.currentTimeMillis();
		// Clicks less than 500 ms after the previous one are dropped, whichever button is tapped.
		if (currentClickTime - lastClickTime >= 500)
		{
			switch (v.getId())
			{
				case R.id.tv_back_header_common:
					finish();
					break;

				case R.id.btn_pay_detail_ticket:
					doPurchaseTicket();
					break;

				case R.id.img_minus_detail_ticket:
					doTicketCntMinus();
					break;

				case R.id.img_plus_detail_ticket:
					doTicketCntPlus();
					break;
			}
		}

		// The time is updated even for a dropped click, so a run of taps each under 500 ms apart
		// stays ignored. For example, with taps at 0, 300, 700 and 1300 ms, only the one at 1300
		// is handled.
		lastClickTime = currentClickTime;
	}

	/**
	 * 给图片添加 OnClick 事件
	 */
	private void addImageClickListener(WebView mWebView)
	{
		//遍历所有的 <img> 节点,并添加 onclick 属性
		mWebView.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"var imgList = new Array();" +
				"for(var i=0;i<objs.length;i++) " +
				" { imgList[i] = objs[i].src; " +
				"   objs[i].onclick=function() " +
				"     {" +
				"         window.YNCulture.openGallery(imgList,this.src);" +
				"     } " +
				" }" +
				"})()");
	}

	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback)
	{
		// If a custom view is already showing, the new request is refused at once by telling its
		// callback the view is hidden, so at most one is ever shown.
		if (customView != null)
		{
			callback.onCustomViewHidden();
			return;
		}

		try
		{
			FrameLayout decor = (FrameLayout) getWindow().getDecorView();
			decor = (FrameLayout) getWindow().getDecorView();
			fullscreenContainer = new FullscreenHolder(TicketConfirmActivity.this);
			fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
			decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

			// The state fields are set only after both addView calls succeed; an exception before
			// that leaves the activity in its normal layout.
			customView = view;
			customViewCallback = callback;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Undoes showCustomView: removes the holder, clears the state, tells the WebView through the
	 * saved callback, returns to portrait and clears the fullscreen and layout-no-limits window
	 * flags.
	 */
	private void hideCustomView()
	{
		if (customView == null)
		{
			return;
		}

		try
		{
			FrameLayout decor = (FrameLayout) getWindow().getDecorView();
			decor.removeView(fullscreenContainer);
			fullscreenContainer = null;
			customView = null;
			customViewCallback.onCustomViewHidden();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(params);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (customView != null)
		{
			// Hiding any custom view first restores the orientation and window flags before the
			// WebView goes away.
			hideCustomView();
		}
		try
		{
			if (webView != null)
			{
				// The WebView is removed from its parent before destroy, and the field is set to
				// null so nothing later in this method can use the destroyed view.
				ViewGroup parent = (ViewGroup) webView.getParent();
				parent.removeView(webView);
				webView.destroy();
				webView = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Unbinding comes last because the steps above still use bound views.
		unbinder.unbind();
	}

	/**
	 * A black backdrop for the fullscreen custom view. onTouchEvent returns true, so touches the
	 * custom view does not handle are taken here instead of reaching the activity layout
	 * underneath.
	 */
	static class FullscreenHolder extends FrameLayout
	{
		public FullscreenHolder(Context ctx)
		{
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt)
		{
			return true;
		}
	}
}
