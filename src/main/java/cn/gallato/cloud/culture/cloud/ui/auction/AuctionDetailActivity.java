/*
 * Shows one auction lot: pictures, prices, times, bid records and rich-text tabs, plus a countdown
 * and a bottom action button whose text and clickability follow the auction and contend status.
 * Loading is a chain: requestAuctionDetail stores the goods data, then requestRecordList runs,
 * then requestConfiguration, and only that last success calls initView; any failed step shows the
 * blank view instead. While the lot is waiting or running, a WebSocket connection authenticates
 * with a goodsAuth message, sends keep-alives every 20 seconds, and receives new bids, status
 * changes and lead state. The bottom button leads to deposit payment, the bid sheet sent over the
 * socket, or address lookup, then pay parameters, then the pay SDK.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.auction.AuctionRecordAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.AuctionRecordEntity;
import cn.gallato.cloud.culture.cloud.entity.ConfigureEntity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsPayParamsRespondEntity;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.entity.ShippingAddressEntity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.TimeUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.utils.websocket.BaseWsEntity;
import cn.gallato.cloud.culture.cloud.utils.websocket.ConnectStatus;
import cn.gallato.cloud.culture.cloud.utils.websocket.WebSocketCallBack;
import cn.gallato.cloud.culture.cloud.utils.websocket.WebSocketUtil;
import cn.gallato.cloud.culture.cloud.widget.RichWebView;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 拍卖详情
 */
public class AuctionDetailActivity extends BaseActivity implements BlankViewClickListener, WebSocketCallBack,PurchaseView.OnPurchaseListenner {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ima_icon_default)
    ImageView defaultImg;
    @BindView(R.id.tv_label_auction)
    TextView auctionStatueLabelTv;
    @BindView(R.id.tv_count_day_auction)
    TextView countDay;
    @BindView(R.id.tv_count_hour_auction)
    TextView countHour;
    @BindView(R.id.tv_count_minitue_auction)
    TextView countMinitue;
    @BindView(R.id.tv_count_second_auction)
    TextView countSecond;
    @BindView(R.id.tv_auction_title)
    TextView auctionTitleTv;
    @BindView(R.id.tv_current_price_auction)
    TextView currentPriceTv;
    @BindView(R.id.tv_start_price_auction)
    TextView startPriceTv;
    @BindView(R.id.tv_increase_price_auction)
    TextView increasePriceTv;
    @BindView(R.id.tv_security_deposit_auction)
    TextView securityDepositTv;
    @BindView(R.id.tv_start_time_auction)
    TextView startTimeTv;
    @BindView(R.id.tv_end_time_auction)
    TextView endTimeTv;
    @BindView(R.id.tv_reserve_price_auction)
    TextView reservePriceTv;
    @BindView(R.id.tv_auction_type_auction)
    TextView auctionTypeTv;
    @BindView(R.id.tv_delay_auction)
    TextView delayTimeTv;
    @BindView(R.id.ll_bottom_purchase)
    View bottomLayout;
    @BindView(R.id.web_content)
    FrameLayout webContent;
    @BindView(R.id.tv_configure_body)
    TextView configureTab1;
    @BindView(R.id.tv_configure_process)
    TextView configureTab2;
    @BindView(R.id.tv_configure_notice)
    TextView configureTab3;
    @BindView(R.id.tv_configure_safety)
    TextView configureTab4;
    @BindView(R.id.ll_auction_status)
    LinearLayout auctionStatusLayout;
    @BindView(R.id.ll_count_layout_auction)
    View countLayout;
    @BindView(R.id.tv_auction_page_finish_time)
    TextView auctionFinishTimeTv;
    @BindView(R.id.ll_bottom_deposit_pay)
    LinearLayout bottomDepositLayout;
    @BindView(R.id.tv_amount_deposit_auction)
    TextView bottomDepositTv;
    @BindView(R.id.blank_view_auction_detail)
    BlankView blankView;
    @BindView(R.id.scroll_auction_detail)
    NestedScrollView scrollView;
    @BindView(R.id.tv_purchase_auction)
    TextView purchaseBtn;
    @BindView(R.id.purchase_view_auction_detail)
    PurchaseView purchaseView;
    @BindView(R.id.empty_view_auction_record)
    View auctionRecordEmptyView;
    @BindView(R.id.recycler_view_auction_record)
    RecyclerView auctionRecordRecycleView;
    @BindView(R.id.loading_view_auction_detail)
    View loadingView;

    /**
     * Null until the first detail response succeeds; initView, the click handlers and the socket
     * handlers all read it without a null check, so they rely on loading having finished.
     */
    private GoodsDetailEntity.GoodsDetailDataBean goodsDetailDataBean = null;
    /**
     * Replaced whole by the record list response and by each "massage" socket event; element 0 is
     * taken as the latest bid, whose price becomes the current price.
     */
    private List<AuctionRecordEntity> recordData = new ArrayList<>();
    private RichWebView richWebView;
    private Unbinder unbinder;
    /**
     * Id of the tab whose HTML is shown. It starts at the goods body, so tapping that tab first
     * does nothing in switchConfigure.
     */
    private int currentConfigureId = R.id.goods_body;
    private AuctionRecordAdapter recordAdapter;
    private ConfigureEntity configureData;
    /**
     * Mirrors whether the blank view is shown, so retry taps only count while it is visible.
     */
    private boolean isBlankViewCanClick = true;
    private WebSocketUtil webSocketUtil;
    /**
     * Taken from the "id" intent extra, or -1 when absent; every reload reuses it.
     */
    private int auctionId;
    private ShippingAddressEntity.ItemShippingAddressEntity addressDetailInfoEntity;
    /**
     * Set when the buy button opens the login screen; onResume clears it and re-authenticates the
     * socket once, so the new authorization is sent.
     */
    private boolean jumpLogin = false;
    /**
     * Seconds left to the start time while waiting, or to the end time while running; timeHandler
     * decrements it once per tick.
     */
    private int activeSeconds = 0;
    /**
     * "succeed" or "succeeds" means the deposit is paid. This gates the deposit bar, the buy flow
     * and the handling of payment results.
     */
    private String depositStatus;
    /**
     * Set in init, so taps within the first 500 ms after creation are also ignored by onClick.
     */
    private long lastClickTime;
    /**
     * Created lazily by showLoading and reused afterwards.
     */
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        // The content view must be set before init binds views to it.
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Registered before any request, so payment events are delivered for the whole life of the
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before initBlankView and initList, which both touch bound views.
        unbinder = ButterKnife.bind(this);
        lastClickTime = System.currentTimeMillis();
        initBlankView();
        initList();
        initData();
    }

    /**
     * The blank view shows the no-network image and text, and reports taps back to
     * onBlankViewClickListener.
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * Sets up an empty record list; initView and socket messages give it data later.
     */
    private void initList() {
        recordAdapter = new AuctionRecordAdapter(this);
        auctionRecordRecycleView.setLayoutManager(new LinearLayoutManager(this));
        auctionRecordRecycleView.setAdapter(recordAdapter);
        auctionRecordRecycleView.setHasFixedSize(true);
        // Turning nested scrolling off lets the list scroll as part of the enclosing
        // NestedScrollView rather than on its own.
        auctionRecordRecycleView.setNestedScrollingEnabled(false);
        auctionRecordRecycleView.setMotionEventSplittingEnabled(false);
    }

    /**
     * With no valid id (the default -1), no request is made and the screen stays as the layout
     * defines it.
     */
    private void initData() {
        auctionId = getIntent().getIntExtra("id", -1);
        if (auctionId >= 0) {
            // Content is shown behind the loading view while the request chain runs.
            showBlankView(false);
            loadingView.setVisibility(View.VISIBLE);
            requestAuctionDetail(auctionId);
        }
    }

    /**
     * Fills every view from goodsDetailDataBean once the chain of three requests has succeeded. It
     * runs again on each reload (status push, payment success, deposit return), so the countdown
     * is cleared before restarting, and the socket is only created while none exists.
     */
    private void initView() {
        // Builds the banner from picture URLs with a 3000 ms page delay; with no pictures the
        // default image is shown instead.
        if (goodsDetailDataBean.getPictures() != null && !goodsDetailDataBean.getPictures().isEmpty()) {
            List<String> imgList = new ArrayList<>();
            for (GoodsDetailEntity.GoodsDetailDataBean.PicturesBean images : goodsDetailDataBean.getPictures()) {
                imgList.add(images.getUrl());
            }
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerStyle(2);
            banner.setIndicatorGravity(7);
            banner.setImages(imgList);
            banner.setDelayTime(3000);
            banner.start();
            banner.setVisibility(View.VISIBLE);
            defaultImg.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.GONE);
            defaultImg.setVisibility(View.VISIBLE);
        }

        auctionTitleTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getName()) ? "" : goodsDetailDataBean.getName());

        // Prices get a ¥ prefix, for example "120" becomes "¥120"; an empty field shows empty
        // text.
        currentPriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getAuction_now_price()) ? "" : "¥".concat(goodsDetailDataBean.getAuction_now_price()));
        startPriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getStarting_price()) ? "" : "¥".concat(goodsDetailDataBean.getStarting_price()));
        increasePriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getIncrease_price()) ? "" : "¥".concat(goodsDetailDataBean.getIncrease_price()));
        securityDepositTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getSecurity_deposit()) ? "" : "¥".concat(goodsDetailDataBean.getSecurity_deposit()));
        startTimeTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getStart_time()) ? "" : TimeUtil.getTime2(goodsDetailDataBean.getStart_time()));
        endTimeTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getEnd_time()) ? "" : TimeUtil.getTime2(goodsDetailDataBean.getEnd_time()));
        reservePriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getReserve_price()) ? "" : "¥".concat(goodsDetailDataBean.getReserve_price()));
        auctionTypeTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getAuction_type_text()) ? "" : goodsDetailDataBean.getAuction_type_text());

        auctionStatueLabelTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getAuction()) ? "" : goodsDetailDataBean.getAuction());

        depositStatus = goodsDetailDataBean.getDeposit_status();
        // A paid deposit hides the deposit bar; otherwise the bar shows the deposit amount.
        if (TextUtils.equals("succeed", depositStatus) || TextUtils.equals("succeeds", depositStatus)) {
            bottomDepositLayout.setVisibility(View.GONE);
        } else {
            bottomDepositTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getSecurity_deposit()) ? "" : "¥".concat(goodsDetailDataBean.getSecurity_deposit()));
        }

        // Waiting counts down to the start time, running ("starting") counts down to the end time.
        if (TextUtils.equals(goodsDetailDataBean.getAuction_status(), "waiting") || TextUtils.equals(goodsDetailDataBean.getAuction_status(), "starting")) {
            if (TextUtils.equals(goodsDetailDataBean.getAuction_status(), "waiting")) {
                activeSeconds = TimeUtil.timeDifference(goodsDetailDataBean.getStart_time());
            } else {
                activeSeconds = TimeUtil.timeDifference(goodsDetailDataBean.getEnd_time());
            }
            countLayout.setVisibility(View.VISIBLE);
            auctionFinishTimeTv.setVisibility(View.GONE);
            // Clearing pending ticks first keeps a reload from running two tick chains at once,
            // which would count down twice per second.
            timeHandler.removeCallbacksAndMessages(null);
            // The first tick is sent at once; because the handler decrements before displaying,
            // the first shown value is one second below the computed difference.
            timeHandler.sendMessage(timeHandler.obtainMessage());
            auctionStatusLayout.setBackgroundColor(ContextCompat.getColor(AuctionDetailActivity.this, R.color.color_state_audit));
        } else {
            // Any other status, including finish, hides the deposit bar and countdown and shows
            // the formatted end time.
            bottomDepositLayout.setVisibility(View.GONE);
            countLayout.setVisibility(View.GONE);
            auctionFinishTimeTv.setVisibility(View.VISIBLE);
            auctionFinishTimeTv.setText(String.format("结束时间: %s", TimeUtil.getTime3(goodsDetailDataBean.getEnd_time())));
            auctionStatusLayout.setBackgroundColor(ContextCompat.getColor(AuctionDetailActivity.this, R.color.color_tv_label));
        }

        // Delay period per extension, for example a value of 5 shows "5 分/次".
        delayTimeTv.setText(String.format("%s 分/次", goodsDetailDataBean.getDelay_period()));

        // recordData comes from requestRecordList; an empty list shows the empty view.
        if (recordData.size() > 0) {
            auctionRecordRecycleView.setVisibility(View.VISIBLE);
            auctionRecordEmptyView.setVisibility(View.GONE);
            recordAdapter.setData(recordData);
        } else {
            auctionRecordRecycleView.setVisibility(View.GONE);
            auctionRecordEmptyView.setVisibility(View.VISIBLE);
        }

        // The goods body is the first tab's content.
        richWebView = new RichWebView(AuctionDetailActivity.this);
        richWebView.setBackgroundColor(Color.WHITE);
        richWebView.loadDataWithBaseURL(null, AppUtil.getHtmlData(goodsDetailDataBean.getGoods_body()), "text/html", "utf-8", null);
        webContent.addView(richWebView, 0, new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));

        // Hidden only here on success; the failure paths hide it themselves before showing the
        // blank view.
        loadingView.setVisibility(View.GONE);

        purchaseView.setOnPurchaseListenner(this);
        // Before the start the button is gray and not clickable, but the socket still connects so
        // status and bid pushes reach this screen.
        if (TextUtils.equals(goodsDetailDataBean.getAuction_status(), "waiting")) {
            bottomLayout.setBackgroundResource(R.drawable.bg_container_gray_raduis);
            purchaseBtn.setText("未开始");
            bottomLayout.setClickable(false);
            if (webSocketUtil == null) {
                webSocketUtil = new WebSocketUtil(Constant.SOCKET_URL);
                webSocketUtil.setSocketIOCallBack(this);
                webSocketUtil.connect();
            }
        } else if (TextUtils.equals(goodsDetailDataBean.getAuction_status(), "finish")) {
            // A won lot with pay_state 0 offers payment; any other pay_state shows it as already
            // bought.
            if (TextUtils.equals(goodsDetailDataBean.getContend_status(), "succeed")) {
                if (goodsDetailDataBean.getPay_state() == 0) {
                    purchaseBtn.setText("竞价成功,去付款");
                    bottomLayout.setClickable(true);
                } else {
                    purchaseBtn.setText("已拍下");
                    bottomLayout.setClickable(false);
                }
                bottomLayout.setBackgroundResource(R.drawable.bg_container_red_raduis);
            } else if (TextUtils.equals(goodsDetailDataBean.getContend_status(), "failing")) {
                purchaseBtn.setText("已结束,竞价失败");
                bottomLayout.setBackgroundResource(R.drawable.bg_container_gray_raduis);
                bottomLayout.setClickable(false);
            } else {
                purchaseBtn.setText("已结束");
                bottomLayout.setBackgroundResource(R.drawable.bg_container_gray_raduis);
                bottomLayout.setClickable(false);
            }

            // A finished lot stops keep-alives and closes the socket, with its callback cleared
            // first.
            keepAliveHandler.removeCallbacksAndMessages(null);
            if (webSocketUtil != null) {
                webSocketUtil.setSocketIOCallBack(null);
                webSocketUtil.close();
            }
        } else {
            // Any remaining status, such as "starting", enables the red bid button and connects
            // the socket if needed.
            bottomLayout.setBackgroundResource(R.drawable.bg_container_red_raduis);
            purchaseBtn.setText(R.string.str_offer_price_auction);
            bottomLayout.setClickable(true);
            if (webSocketUtil == null) {
                webSocketUtil = new WebSocketUtil(Constant.SOCKET_URL);
                webSocketUtil.setSocketIOCallBack(this);
                webSocketUtil.connect();
            }
        }

        showBlankView(false);
    }

    /**
     * First step of the load chain: a token-authenticated GET for this goods id. Offline it only
     * shows the blank view.
     */
    private void requestAuctionDetail(int id) {
        if (NetUtil.isNetworkConnected(AuctionDetailActivity.this)) {
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_GOODS + "/" + id, null);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.printE("拍卖详情 = " + result);
                    // An empty body or a finishing activity skips all handling, so views are not
                    // touched after leaving.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        GoodsDetailEntity detailEntity = JsonUtil.getObject(result, GoodsDetailEntity.class);
                        // Only code 200 with data moves on to the record list; any other response
                        // ends the chain with the blank view.
                        if (detailEntity != null && detailEntity.getCode() == 200 && detailEntity.getData() != null) {
                            goodsDetailDataBean = detailEntity.getData();
                            requestRecordList();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            showBlankView(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loadingView.setVisibility(View.GONE);
                    showBlankView(true);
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
            showBlankView(true);
        }
    }

    /**
     * Second step: fetches bid records for the lot, with the goods id in both the URL and the
     * parameters and "n" set to 4. xUtils parses the body into a JSONObject.
     */
    private void requestRecordList() {
        if (NetUtil.isNetworkConnected(AuctionDetailActivity.this)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("goods_id", goodsDetailDataBean.getId());
            params.put("n", 4);

            RequestParams requestParams = AppUtil.configRequestParams(Constant.AUCTION_RECORD_LIST + "" + goodsDetailDataBean.getId(), params);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        String data = jsonObject.optString("data");
                        // An empty "data" string ends the chain with the blank view, as a failure
                        // does.
                        if (!TextUtils.isEmpty(data)) {
                            // Gson turns the data array into the record list, replacing any
                            // earlier one.
                            recordData = new Gson().fromJson(data, new TypeToken<List<AuctionRecordEntity>>() {
                            }.getType());
                            requestConfiguration();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            showBlankView(true);
                        }
                    } else {
                        ToastUtil.showLongToast(msg);
                        loadingView.setVisibility(View.GONE);
                        showBlankView(true);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    loadingView.setVisibility(View.GONE);
                    showBlankView(true);
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            showBlankView(true);
        }
    }

    /**
     * Third step: asks for four configuration entries in one comma-joined typename. Three fill the
     * tabs in switchConfigure, and the protocol text goes to the deposit screen.
     */
    private void requestConfiguration() {
        if (NetUtil.isNetworkConnected(AuctionDetailActivity.this)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("typename", "auction_process,auction_margin_notice,auction_security_service,auction_protocol");
            RequestParams requestParams = AppUtil.configRequestParams(Constant.AUCTION_CONFIGURE, params);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            configureData = JsonUtil.getObject(data, ConfigureEntity.class);
                            // initView is only reached here, after all three requests succeeded.
                            initView();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            showBlankView(true);
                        }
                    } else {
                        ToastUtil.showLongToast(msg);
                        loadingView.setVisibility(View.GONE);
                        showBlankView(true);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    loadingView.setVisibility(View.GONE);
                    showBlankView(true);
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            showBlankView(true);
        }
    }

    /**
     * Does nothing until details have loaded. Otherwise it serializes a fixed ShareEntity to JSON
     * and hands it to the share screen together with the type "auction" and the goods id.
     */
    private void doShare() {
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
        bundle.putString("shareContent", gson.toJson(shareEntity));
        bundle.putString("info_type", "auction");
        bundle.putInt("info_id", goodsDetailDataBean.getId());
        IntentUtil.startActivity(AuctionDetailActivity.this, ShareActivity.class, bundle);
    }

    /**
     * Offline it only shows a toast. Without authorization it opens login and sets jumpLogin. With
     * the deposit paid, a finished lot this user won goes to address lookup and payment, and any
     * other case opens the bid sheet. Without the deposit it opens the deposit screen under
     * request code 1024, passing the goods id, the deposit price and the protocol text.
     */
    private void doDepositPayOrPurchase() {
        if (NetUtil.isNetworkConnected(this)) {
            if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                jumpLogin = true;
                IntentUtil.startActivity(AuctionDetailActivity.this, LoginActivity.class, null);
            } else {
                if (TextUtils.equals("succeed", depositStatus) || TextUtils.equals("succeeds", depositStatus)) {
                    if (TextUtils.equals(goodsDetailDataBean.getAuction_status(), "finish") &&
                            TextUtils.equals(goodsDetailDataBean.getContend_status(), "succeed")) {
                        requestUserDefaultReceiveAddress();
                    } else {
                        if (purchaseView != null) {
                            purchaseView.setData(goodsDetailDataBean);
                            purchaseView.show();
                        }
                    }
                } else {
                    Intent intent2cashDeposit = new Intent(AuctionDetailActivity.this, AuctionCashDepositActivity.class);
                    intent2cashDeposit.putExtra("goods_id", goodsDetailDataBean.getId());
                    intent2cashDeposit.putExtra("deposit_price", goodsDetailDataBean.getSecurity_deposit());
                    intent2cashDeposit.putExtra("deposit_protocol", configureData.getAuction_protocol());
                    startActivityForResult(intent2cashDeposit, 1024);
                }
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Shows the loading dialog and fetches the user's default shipping address with a token. The
     * dialog stays up into obtainPayParams, which closes it.
     */
    private void requestUserDefaultReceiveAddress() {
        if (NetUtil.isNetworkConnected(AuctionDetailActivity.this)) {
            showLoading();

            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ADDRESS, null);

            x.http().get(params, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        String obj = jsonObject.optString("data");
                        addressDetailInfoEntity = JsonUtil.getObject(obj, ShippingAddressEntity.ItemShippingAddressEntity.class);

                        // Payment is requested by the lot's order number; an empty one stops here
                        // with a toast.
                        if (!TextUtils.isEmpty(goodsDetailDataBean.getOrder_sn())) {
                            obtainPayParams(goodsDetailDataBean.getOrder_sn());
                        } else {
                            hideLoading();
                            ToastUtil.showLongToast("订单异常,订单号为空");
                        }
                    } else {
                        hideLoading();
                        ToastUtil.showLongToast(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showShortToast(R.string.str_network_error);
        }
    }

    /**
     * Posts the address id to the pay-parameter endpoint for this order. From the response it sets
     * PayAPI's pay URL when one is given, copies each field into a PaySdkRequestEntity, using ""
     * for null or empty values, and passes the Gson JSON to doPay.
     */
    private void obtainPayParams(String payId) {
        int addressId = addressDetailInfoEntity.getAdd_id();
        HashMap<String, Object> params = new HashMap<>();
        params.put("shipping_address", addressId);

        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.OBTAIN_PAY_PARAMS + "/" + payId, params);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Closed first, so the dialog goes away whatever the response holds.
                hideLoading();

                if (!TextUtils.isEmpty(result) && !isFinishing()) {
                    GoodsPayParamsRespondEntity respondEntity = JsonUtil.getObject(result, GoodsPayParamsRespondEntity.class);
                    // A null parse result or an empty body leaves silently; a non-200 code shows
                    // the server's message.
                    if (respondEntity != null) {
                        if (respondEntity.getCode() == 200 && respondEntity.getData() != null) {
                            GoodsPayParamsRespondEntity.DataBean data = respondEntity.getData();
                            if (!TextUtils.isEmpty(data.getPay_url())) {
                                PayAPI.setPayUrl(data.getPay_url());
                            }

                            PaySdkRequestEntity entity = new PaySdkRequestEntity();
                            PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                            paramContent.setOutOrderId(TextUtils.isEmpty(data.getPay_sn()) ? "" : data.getPay_sn());
                            paramContent.setSubAppId(TextUtils.isEmpty(data.getSubAppId()) ? "" : data.getSubAppId());
                            paramContent.setSubVendorId(TextUtils.isEmpty(data.getSubVendorId()) ? "" : data.getSubVendorId());
                            entity.setSecret(TextUtils.isEmpty(data.getSecret()) ? "" : data.getSecret());
                            entity.setTimeStamp(TextUtils.isEmpty(data.getTimeStamp()) ? "" : data.getTimeStamp());
                            entity.setToken(TextUtils.isEmpty(data.getToken()) ? "" : data.getToken());
                            entity.setParamContent(paramContent);
                            String paySdkParams = new Gson().toJson(entity);
                            if (!TextUtils.isEmpty(paySdkParams)) {
                                doPay(paySdkParams);
                            }
                        } else {

                            ToastUtil.showShortToast(respondEntity.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading != null && loading.isShow()) {
                    loading.close();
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
    }

    /**
     * Launches the pay page with the JSON and three fixed string arguments; nothing here waits for
     * the outcome.
     */
    private void doPay(String paySdkRequestData) {
        if (NetUtil.isNetworkConnected(this)) {
            PayAPI.startPayPage(this, paySdkRequestData, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Switches between content (scroll view and bottom bar) and the blank view, keeping
     * isBlankViewCanClick in step. The null checks make calls after views are unbound do nothing.
     */
    private void showBlankView(boolean isShow) {
        if (isShow) {
            if (scrollView == null || bottomLayout == null || blankView == null) {
                return;
            }
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        } else {
            if (scrollView == null || bottomLayout == null || blankView == null) {
                return;
            }
            scrollView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);
            isBlankViewCanClick = false;
        }
    }

    /**
     * Tapping the tab already shown, or an unknown id, does nothing. The goods body comes from the
     * detail data and the other three tabs from configureData.
     */
    public void switchConfigure(View view) {
        int clickId = view.getId();
        if (clickId != currentConfigureId) {
            switch (clickId) {
                case R.id.goods_body:
                    setRichContent(goodsDetailDataBean.getGoods_body(), clickId);
                    break;
                case R.id.configure_auction_process:
                    setRichContent(configureData.getAuction_process().getValue(), clickId);
                    break;
                case R.id.configure_auction_margin_notice:
                    setRichContent(configureData.getAuction_margin_notice().getValue(), clickId);
                    break;
                case R.id.configure_auction_security_service:
                    setRichContent(configureData.getAuction_security_service().getValue(), clickId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Swaps the web view at index 0 for a new one with the given HTML, then restyles the four tab
     * labels: a label whose view id equals id turns black and bold, and the rest get the label
     * color and normal weight.
     */
    private void setRichContent(String htmlData, int id) {
        currentConfigureId = id;
        webContent.removeViewAt(0);
        richWebView = new RichWebView(AuctionDetailActivity.this);
        richWebView.setBackgroundColor(Color.WHITE);
        richWebView.loadDataWithBaseURL(null, AppUtil.getHtmlData(htmlData), "text/html", "utf-8", null);
        webContent.addView(richWebView, 0, new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));

        configureTab1.setTextColor(getResources().getColor(id == configureTab1.getId() ? R.color.color_txt_black : R.color.color_tv_label));
        configureTab1.setTypeface(Typeface.defaultFromStyle(id == configureTab1.getId() ? Typeface.BOLD : Typeface.NORMAL));
        configureTab2.setTextColor(getResources().getColor(id == configureTab2.getId() ? R.color.color_txt_black : R.color.color_tv_label));
        configureTab2.setTypeface(Typeface.defaultFromStyle(id == configureTab2.getId() ? Typeface.BOLD : Typeface.NORMAL));
        configureTab3.setTextColor(getResources().getColor(id == configureTab3.getId() ? R.color.color_txt_black : R.color.color_tv_label));
        configureTab3.setTypeface(Typeface.defaultFromStyle(id == configureTab3.getId() ? Typeface.BOLD : Typeface.NORMAL));
        configureTab4.setTextColor(getResources().getColor(id == configureTab4.getId() ? R.color.color_txt_black : R.color.color_tv_label));
        configureTab4.setTypeface(Typeface.defaultFromStyle(id == configureTab4.getId() ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Retries only while the blank view is shown and the network is up, by rerunning the whole
     * load chain.
     */
    @Override
    public void onBlankViewClickListener(View view) {
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(AuctionDetailActivity.this)) {
                showBlankView(false);
                loadingView.setVisibility(View.VISIBLE);
                requestAuctionDetail(auctionId);
            }
        }
    }

    /**
     * Taps less than 500 ms after the previous tap are ignored, and lastClickTime moves even for
     * ignored taps. For taps at 0, 300 and 600 ms, the second is 300 ms after the first and the
     * third 300 ms after the second, so both are dropped.
     */
    @OnClick({R.id.btn_back_auction, R.id.img_btn_share_auction, R.id.ll_purchase_auction, R.id.ll_record_auction})
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.btn_back_auction:
                    finish();
                    break;
                case R.id.img_btn_share_auction:
                    doShare();
                    break;
                case R.id.ll_purchase_auction:
                    doDepositPayOrPurchase();
                    break;
                case R.id.ll_record_auction:
                    // Opens the full record list for this lot by its goods id.
                    Bundle bundle = new Bundle();
                    bundle.putInt("goods_id", goodsDetailDataBean.getId());
                    IntentUtil.startActivity(AuctionDetailActivity.this, AuctionRecordActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    /**
     * Started by a goodsAuth reply: while the socket exists and is authenticated it sends a
     * keep-alive and schedules itself again in 20000 ms. Once those checks fail the chain stops
     * until the next goodsAuth restarts it.
     */
    private Handler keepAliveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (webSocketUtil != null && webSocketUtil.isAuth()) {
                webSocketUtil.keepLive();
                keepAliveHandler.sendMessageDelayed(keepAliveHandler.obtainMessage(), 20000);
            }
        }
    };

    /**
     * Each tick takes one second off, splits the rest into days, hours, minutes and seconds, shows
     * them with two digits, and schedules the next tick. For 90060 seconds: seconds 0, minutes
     * 1501, hours 25, days 1, then hours 25 % 24 = 1 and minutes 1501 % 60 = 1, shown as 01 01 01
     * 00. The chain ends on the tick that takes the count below zero.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activeSeconds--;
            if (activeSeconds >= 0) {
                int seconds = activeSeconds % 60;
                int minutes = activeSeconds / 60;
                int hours = minutes / 60;
                int days = hours / 24;
                // Below one day hours are already under 24, so wrapping is only needed when days
                // is positive.
                if (days > 0) {
                    hours = hours % 24;
                }
                minutes = minutes % 60;
                countDay.setText(days < 10 ? "0" + days : String.valueOf(days));
                countHour.setText(hours < 10 ? "0" + hours : String.valueOf(hours));
                countMinitue.setText(minutes < 10 ? "0" + minutes : String.valueOf(minutes));
                countSecond.setText(seconds < 10 ? "0" + seconds : String.valueOf(seconds));
                // The bid sheet shows the same countdown.
                if (purchaseView != null) {
                    purchaseView.countTime(days, hours, minutes, seconds);
                }
                timeHandler.sendMessageDelayed(timeHandler.obtainMessage(), 1000);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Autoplay stops while the screen is not in the foreground.
        banner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner autoplay starts in onResume and stops in onPause.
        banner.startAutoPlay();
        // Re-authentication after login only happens once the socket is open; otherwise jumpLogin
        // stays set for a later resume.
        if (webSocketUtil != null && webSocketUtil.getStatus() == ConnectStatus.Open && jumpLogin) {
            jumpLogin = false;
            wsAuth();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Clearing both handlers stops keep-alive and countdown ticks from touching views after
        // destruction.
        keepAliveHandler.removeCallbacksAndMessages(null);
        timeHandler.removeCallbacksAndMessages(null);
        // Close and callback removal happen whatever the socket's state.
        if (webSocketUtil != null) {
            webSocketUtil.close();
            webSocketUtil.removeSocketIOCallBack();
        }
    }

    /**
     * Sends {"event":"goodsAuth","data":{"type":"auction","goods_id":…,"authorization":…}},
     * leaving out authorization when the user is not logged in. The server's goodsAuth reply marks
     * the socket authenticated in handleMessage.
     */
    private void wsAuth() {
        JsonObject root = new JsonObject();
        root.addProperty("event", "goodsAuth");
        JsonObject data = new JsonObject();
        data.addProperty("type", "auction");
        data.addProperty("goods_id", goodsDetailDataBean.getId());
        if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            data.addProperty("authorization", Constant.CW_AUTHORIZATION);
        }
        root.add("data", data);
        webSocketUtil.send(JsonUtil.getStringFromObject(root));
    }

    @Override
    public void onConnectError(Throwable ex) {
        // Every connection error triggers an immediate reconnect through WebSocketUtil.
        webSocketUtil.reConnect();
    }

    @Override
    public void onOpen() {
        // Authenticates on each open unless the socket is already marked authenticated.
        if (!webSocketUtil.isAuth()) {
            wsAuth();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onMessage(final BaseWsEntity baseWsEntity) {
        // Socket callbacks may come off the main thread, so handling moves to the UI thread before
        // any view changes; non-200 messages only show their text.
        runOnUiThread(() -> {
            if (baseWsEntity.getCode() == 200) {
                handleMessage(baseWsEntity);
            } else {
                ToastUtil.showLongToast(baseWsEntity.getMessage());
            }
        });
    }

    /**
     * Dispatches on the event name. goodsAuth marks the socket authenticated and restarts
     * keep-alives; "massage" carries new bids; auctionStatus reloads everything; auctionContend
     * confirms the user's bid; contendStatus tells whether the user leads.
     */
    private void handleMessage(BaseWsEntity baseWsEntity) {
        if (baseWsEntity.getEvent().equals("goodsAuth")) {
            webSocketUtil.setAuth(true);
            keepAliveHandler.removeCallbacksAndMessages(null);
            keepAliveHandler.sendMessage(keepAliveHandler.obtainMessage());
        } else if (baseWsEntity.getEvent().equals("massage")) {
            JsonObject dataObj = baseWsEntity.getData();
            // The record array replaces the list, and its element 0 gives the current price, for
            // example a first bid_price of "150" shows "¥150".
            JsonArray recordArray = dataObj.get("contend_record").getAsJsonArray();
            if (recordArray != null && recordArray.size() > 0) {
                Gson gson = new Gson();
                recordData = gson.fromJson(gson.toJson(recordArray), new TypeToken<List<AuctionRecordEntity>>() {
                }.getType());
                goodsDetailDataBean.setAuction_now_price(recordData.get(0).getBid_price());
                goodsDetailDataBean.setEnd_time(dataObj.get("end_time").getAsString());

                // The countdown restarts from the new end time; the running tick chain reads the
                // new value, so no extra message is sent.
                activeSeconds = TimeUtil.timeDifference(goodsDetailDataBean.getEnd_time());
                currentPriceTv.setText("¥".concat(goodsDetailDataBean.getAuction_now_price()));
                auctionRecordRecycleView.setVisibility(View.VISIBLE);
                auctionRecordEmptyView.setVisibility(View.GONE);
                recordAdapter.setData(recordData);
                // An open bid sheet is refreshed so it reflects the new price.
                if (purchaseView != null && purchaseView.getVisibility() == View.VISIBLE) {
                    purchaseView.setData(goodsDetailDataBean);
                }
            } else {
                auctionRecordRecycleView.setVisibility(View.GONE);
                auctionRecordEmptyView.setVisibility(View.VISIBLE);
            }

        } else if (baseWsEntity.getEvent().equals("auctionStatus")) {
            // A status change reruns the full load chain, which rebuilds the button and socket
            // state for the new status.
            showBlankView(false);
            loadingView.setVisibility(View.VISIBLE);
            requestAuctionDetail(auctionId);
        } else if (baseWsEntity.getEvent().equals("auctionContend")) {
            ToastUtil.showShortToast("出价成功");
            purchaseView.hide();
        } else if (baseWsEntity.getEvent().equals("contendStatus")) {
            JsonObject object = baseWsEntity.getData();
            String status = object.get("contend_status").getAsString();
            // "lead" restores the normal bid text; "join" tells the user they were outbid. Other
            // values change nothing.
            if (TextUtils.equals(status, "lead")) {
                purchaseBtn.setText(R.string.str_offer_price_auction);
                if (purchaseView != null) {
                    purchaseView.setContendStatus(getString(R.string.str_offer_price_auction));
                }
            } else if (TextUtils.equals(status, "join")) {
                purchaseBtn.setText("被超越，继续出价");
                if (purchaseView != null) {
                    purchaseView.setContendStatus("被超越，继续出价");
                }
            }
        }
    }

    /**
     * Code 1024 (return from the deposit screen) reloads details so the new deposit status
     * applies. Code 104 results only act when the deposit is paid, each result code maps to a
     * toast, and 200 also reloads the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1024) {
            requestAuctionDetail(auctionId);
        } else if (requestCode == 104) {
            if (TextUtils.equals("succeed", depositStatus) || TextUtils.equals("succeeds", depositStatus)) {
                switch (resultCode) {
                    case 150:
                        ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
                        break;
                    case 200:
                        ToastUtil.showShortToast(getString(R.string.str_pay_success));
                        showBlankView(false);
                        loadingView.setVisibility(View.VISIBLE);
                        requestAuctionDetail(auctionId);
                        break;
                    case 110:
                        ToastUtil.showShortToast("取消支付");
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
                    default:
                        break;
                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread. paySuccess reloads the screen and payFailure
     * shows a toast; both are ignored unless the deposit is paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        if (TextUtils.equals("succeed", depositStatus) || TextUtils.equals("succeeds", depositStatus)) {
            if (eventMessage != null && !TextUtils.isEmpty(eventMessage.getLabel())) {
                if (TextUtils.equals("paySuccess", eventMessage.getLabel())) {
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    showBlankView(false);
                    loadingView.setVisibility(View.VISIBLE);
                    requestAuctionDetail(auctionId);
                } else if (TextUtils.equals("payFailure", eventMessage.getLabel())) {
                    ToastUtil.showShortToast(getString(R.string.str_pay_failure));
                }
            }
        }
    }

    /**
     * Creates the dialog once and shows it only if it is not already showing, so repeated calls
     * don't stack dialogs.
     */
    private void showLoading() {
        if (loading == null) {
            loading = AppUtil.getLoading(this);
        }

        if (!loading.isShow()) {
            loading.show();
        }
    }

    private void hideLoading() {
        if (loading != null && loading.isShow()) {
            loading.close();
        }
    }

    /**
     * Called by the bid sheet with the chosen price. It sends
     * {"event":"auction","data":{"event":"auctionContend","bid_price":…,"goods_id":…,"authorization":…}},
     * and the server's auctionContend reply then hides the sheet in handleMessage.
     */
    @Override
    public void purchase(double price) {
        JsonObject root = new JsonObject();
        root.addProperty("event", "auction");
        JsonObject data = new JsonObject();
        data.addProperty("event", "auctionContend");
        data.addProperty("bid_price", price);
        data.addProperty("goods_id", goodsDetailDataBean.getId());
        data.addProperty("authorization", Constant.CW_AUTHORIZATION);
        root.add("data", data);
        webSocketUtil.send(JsonUtil.getStringFromObject(root));
    }
}
