/*
 * Shows the order confirmation screen for one goods item and takes it through ordering and
 * payment. The item arrives in the intent extra "item" and fills the price, freight and total
 * fields; the user's default shipping address is fetched at the same time. The plus and minus
 * buttons change the quantity between 1 and the item's limit, and the totals are recomputed on
 * each change. The pay button calls createGoodsOrder; an unpaid order then goes through
 * obtainPayParams and doPay to the payment page. Address changes and payment outcomes come back
 * through EventBus messages and onActivityResult, and all of these read and update the shared
 * address, quantity and loading-dialog fields.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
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
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.AddressDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsOrderSubmitResultEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsPayParamsRespondEntity;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.ShippingAddressEntity;
import cn.gallato.cloud.culture.cloud.entity.UploadGoodsInfoEntity;
import cn.gallato.cloud.culture.cloud.ui.address.AddressChooseActivity;
import cn.gallato.cloud.culture.cloud.ui.address.ShippingAddressIncreaseActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.GoodsOrderActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品下单界面
 */
public class MallGoodsOrderConfirmActivity extends BaseActivity implements BlankViewClickListener {

    /**
     * Views bound by ButterKnife in init and released in onDestroy, so they can only be used
     * between those two calls.
     */
    @BindView(R.id.tv_title_header_common_activity)
    TextView navigationTitleTv;
    @BindView(R.id.blank_view_mall_goods_order_confirm)
    BlankView blankView;
    @BindView(R.id.nsv_mall_goods_order_confirm)
    NestedScrollView scrollView;
    /**
     * Prompt shown while no address is known; it is hidden once a default address loads or one
     * arrives through a "changeReceiveAddress" event.
     */
    @BindView(R.id.tv_hint_no_address)
    TextView addressChooseHintTv;
    @BindView(R.id.ll_address_info_mall_goods_order_confirm)
    LinearLayout receiverAddressLayout;
    @BindView(R.id.ll_receive_content_mall_goods_order_confirm)
    LinearLayout receiverLayout;// 收货人信息

    @BindView(R.id.tv_address_receiver_mall_goods_order_confirm)
    TextView receiverUserNameTv;// 收货人
    @BindView(R.id.tv_address_content_mall_goods_order_confirm)
    TextView receiverAddressTv;// 收货地址

    @BindView(R.id.img_show_goods_information_mall_goods_order_confirm)
    ImageView goodsImg;
    @BindView(R.id.tv_brief_goods_information_mall_goods_order_confirm)
    TextView goodsNameTv;
    @BindView(R.id.tv_price_goods_information_mall_goods_order_confirm)
    TextView goodsPriceTv;
    @BindView(R.id.tv_total_cnt_goods_information_mall_goods_order_confirm)
    TextView totalCastTv;
    @BindView(R.id.tv_goods_cnt_info_mall_goods_order_confirm)
    TextView goodsCntTv;//商品数量

    @BindView(R.id.tv_price_goods_total_mall_goods_order_confirm)
    TextView goodsTotalPrice;

    @BindView(R.id.tv_tips_get_money_used_mall_goods_order_confirm)
    TextView getExpressPriceTv;
    @BindView(R.id.tv_tips_prefix_express_price_mall_goods_order_confirm)
    TextView expressPriceDescribeTv;
    @BindView(R.id.tv_distribution_content_mall_goods_order_confirm)
    TextView distributionTypeTv;
    @BindView(R.id.ll_bottom_layout_mall_goods_order_confirm)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_cast_order_confirm)
    TextView bottomPayMoneyTv;
    private Unbinder unbinder;
    /**
     * Time of the previous tap, used by onClick to drop taps that come within 500 ms of it;
     * initNavigation sets the starting value.
     */
    private long lastClickTime;
    /**
     * Item read from the intent in initData; createGoodsOrder takes the store id and goods id from
     * it.
     */
    private GoodsDetailEntity.GoodsDetailDataBean goodsDetailDataBean = null;
    /**
     * Receiver address, null until the default-address request succeeds or an address event
     * delivers one. createGoodsOrder refuses to order while it is null, and
     * chooseOrIncreaseAddress uses it to pick the next screen.
     */
    private ShippingAddressEntity.ItemShippingAddressEntity addressDetailInfoEntity;
    /**
     * One dialog shared by the address request and the chained order and pay-parameter requests;
     * each callback checks isShow before closing it.
     */
    private LoadingDialog loading;
    /**
     * Guards the blank-view retry so that only one address request runs at a time; onFinished and
     * the offline path set it back to true.
     */
    private boolean isBlankViewCanClick = true;


    /**
     * Quantity sent with the order; it stays between MIN_CNT_PURCHASE and limitPurchaseCnt.
     */
    private int currentPurchaseCnt = 1;// 最少购买一件
    /**
     * Unit price parsed from the item's price string; it stays 0 when the string is empty.
     */
    private double goodsPrice = 0;
    /**
     * Upper bound for doGoodsCntPlus, replaced by the item's limit in initData; with a limit of 1
     * or less the plus button does nothing.
     */
    private int limitPurchaseCnt = 1;// 限购数量
    private double goodsExpressFee = 0;// 商品运费
    /**
     * Price times quantity plus freight, rounded to two decimals through DecimalFormat and parsed
     * back to a double.
     */
    private double totalPayMoney = 0;// 待支付总金额
    private static final int MIN_CNT_PURCHASE = 1;// 默认最小商品数量

    /**
     * Chooses the order endpoint in createGoodsOrder: "goods" uses the normal endpoint and any
     * other value uses the other one.
     */
    private String orderType = null;// 下单的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_order_confirm);
        init();
    }

    /**
     * The views must be bound before the init helpers touch them, and initData runs last because
     * the address request uses the loading dialog and the blank view.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(MallGoodsOrderConfirmActivity.this);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initLoading();
        initBlankView();

        initData();
    }

    /**
     * 占位图
     */
    private void initBlankView() {
        // Placeholder shown when there is no network; tapping it calls onBlankViewClickListener to
        // retry.
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_order_confirm));
        // Setting the start time at creation means onClick ignores taps made in the first 500 ms
        // after the screen opens.
        lastClickTime = System.currentTimeMillis();
        // A missing or empty "type" extra falls back to "goods", so the normal order endpoint is
        // the default.
        orderType = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "goods" : getIntent().getStringExtra("type");
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    /**
     * Without the "item" extra, nothing is requested or filled in, and the views keep the state
     * the layout gives them.
     */
    private void initData() {
        // 获取上一个界面传过来的信息，并更新界面
        goodsDetailDataBean = (GoodsDetailEntity.GoodsDetailDataBean) getIntent().getSerializableExtra("item");
        if (goodsDetailDataBean != null) {
            // The address request runs asynchronously, so the fields below are filled in before
            // its result arrives.
            requestUserDefaultReceiveAddress();
            AppUtil.loadGoodsImg(goodsDetailDataBean.getCover(), goodsImg);
            goodsNameTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getName()) ? "" : goodsDetailDataBean.getName());
            // 商品金额
            if (!TextUtils.isEmpty(goodsDetailDataBean.getGoods_price())) {
                // The price string has to parse as a number. The same text, prefixed with the
                // currency sign, goes to both the unit price and the goods subtotal, since the
                // quantity starts at 1.
                goodsPrice = Double.parseDouble(goodsDetailDataBean.getGoods_price());
                goodsPriceTv.setText("\u00a5".concat(goodsDetailDataBean.getGoods_price()));
                goodsTotalPrice.setText("\u00a5".concat(goodsDetailDataBean.getGoods_price()));
            }
            // 商品限购数量
            limitPurchaseCnt = goodsDetailDataBean.getLimit();
            // 运费
            if (!TextUtils.isEmpty(goodsDetailDataBean.getGoods_freight())) {
                // Freight is added once per order, not per item; it is shown with a leading "+" in
                // the price breakdown.
                goodsExpressFee = Double.parseDouble(goodsDetailDataBean.getGoods_freight());
                expressPriceDescribeTv.setText("+ \u00a5".concat(goodsDetailDataBean.getGoods_freight()));
                getExpressPriceTv.setText("\u00a5".concat(goodsDetailDataBean.getGoods_freight()));
            }
            // 配送服务
            distributionTypeTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getDeliverGoods()) ? "" : goodsDetailDataBean.getDeliverGoods());
            // 商品支付的总金额
            DecimalFormat format = new DecimalFormat("0.00");
            // Example: price "12.50" and freight "8" give 20.5, which formats as "20.50".
            // Formatting also hides double errors: 0.1 + 0.2 prints as "0.30".
            String totalMoney = format.format(goodsPrice + goodsExpressFee);
            totalPayMoney = Double.parseDouble(totalMoney);
            totalCastTv.setText("\u00a5".concat(totalMoney));
            // 底部的支付价格
            bottomPayMoneyTv.setText("\u00a5".concat(totalMoney));
        }
    }

    /**
     * 收货人
     */
    private void chooseOrIncreaseAddress() {
        // The "from" value is the same label that onMessageReceive matches when a changed address
        // comes back.
        Bundle bundle = new Bundle();
        bundle.putString("from", "changeReceiveAddress");
        // A known address opens the address chooser; without one, the add-address screen opens
        // instead.
        if (addressDetailInfoEntity != null) {
            IntentUtil.startActivity(MallGoodsOrderConfirmActivity.this, AddressChooseActivity.class, bundle);
        } else {
            IntentUtil.startActivity(MallGoodsOrderConfirmActivity.this, ShippingAddressIncreaseActivity.class, bundle);
        }
    }

    /**
     * 获取用户默认收货人地址
     */
    private void requestUserDefaultReceiveAddress() {
        // When offline, no request is made; the content is hidden and the no-network placeholder
        // is shown.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ADDRESS, null);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is closed before parsing, so it also closes when the response is
                    // empty or the screen is finishing.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // Skips view updates once the activity is finishing, because the response
                        // can arrive after the user has left.
                        if (!isFinishing()) {
                            AddressDetailEntity entity = JsonUtil.getObject(result, AddressDetailEntity.class);
                            // 保证地址有默认数据显示
                            if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                                addressDetailInfoEntity = entity.getData();
                                receiverLayout.setVisibility(View.VISIBLE);
                                receiverAddressLayout.setVisibility(View.VISIBLE);
                                addressChooseHintTv.setVisibility(View.GONE);
                                receiverUserNameTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getUsername()) ? "" : addressDetailInfoEntity.getUsername());

                                receiverAddressTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getAddress()) ? "" : addressDetailInfoEntity.getAddress());
                            }
                            // The content is revealed for any non-empty response, whether or not
                            // an address was found.
                            scrollView.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            blankView.setVisibility(View.GONE);
                        }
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
                    // Runs after both success and error, so the blank view accepts a new retry
                    // once this request has ended.
                    isBlankViewCanClick = true;
                }
            });
        } else {
            // The retry flag is also reset here because no request runs, so onFinished would never
            // restore it.
            scrollView.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        }
    }

    /**
     * 创建商品订单
     */
    private void createGoodsOrder() {
        // Network and address are checked before any request; each failed check only shows a
        // toast.
        if (NetUtil.isNetworkConnected(this)) {
            if (addressDetailInfoEntity != null) {
                if (loading != null) {
                    loading.show();
                }
                // Both ids are read from the current state, so an address changed through an event
                // is the one ordered to.
                int storeId = goodsDetailDataBean.getStore_id();
                int shippingAddressId = addressDetailInfoEntity.getAdd_id();
                LogUtil.printE("storeId = " + storeId + " shippingAddressId=  " + shippingAddressId);
                // The goods go as a one-element list of item id and current quantity, serialized
                // by Gson into a JSON array string and sent as a single form value.
                UploadGoodsInfoEntity uploadGoodsInfoEntity = new UploadGoodsInfoEntity(goodsDetailDataBean.getId(), currentPurchaseCnt);
                List<UploadGoodsInfoEntity> goodsInfoEntityList = new ArrayList<>();
                goodsInfoEntityList.add(uploadGoodsInfoEntity);
                String goodsJson = new Gson().toJson(goodsInfoEntityList);
                HashMap<String, Object> paramsMap = new HashMap<>(3);
                paramsMap.put("store_id", storeId);
                paramsMap.put("shipping_address", shippingAddressId);
                paramsMap.put("goods", goodsJson);
                RequestParams requestParams = null;
                // A type of exactly "goods" selects the normal order endpoint; every other value
                // selects the second endpoint.
                if (TextUtils.equals(orderType, "goods")) {
                    requestParams = AppUtil.configRequestParamsWithToken(Constant.CREATE_ORDER_GOODS_NORMAL, paramsMap);
                } else {
                    requestParams = AppUtil.configRequestParamsWithToken(Constant.CREATE_ORDER_SECKILL, paramsMap);
                }
                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.printE("下单信息 = " + result);
                        if (!TextUtils.isEmpty(result)) {
                            if (!isFinishing()) {
                                GoodsOrderSubmitResultEntity orderSubmitResultEntity = JsonUtil.getObject(result, GoodsOrderSubmitResultEntity.class);
                                if (orderSubmitResultEntity != null) {
                                    // The server's message is shown whatever the result code is.
                                    ToastUtil.showShortToast(orderSubmitResultEntity.getMsg());
                                    if (orderSubmitResultEntity.getCode() == 200 && orderSubmitResultEntity.getData() != null) {
                                        int orderState = orderSubmitResultEntity.getData().getOrder_state();// 0未支付--1支付成功
                                        // An order that comes back already paid skips payment. The
                                        // order list opens only when the authorization constant is
                                        // non-empty. This activity is itself registered for
                                        // EventMessage, so the "paySuccess" post also reaches its
                                        // own onMessageReceive, which shows the success toast.
                                        if (orderState == 1) {
                                            if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                                                IntentUtil.startActivity(MallGoodsOrderConfirmActivity.this, GoodsOrderActivity.class);
                                            }
                                            EventBus.getDefault().post(new EventMessage("paySuccess", "paySuccess"));
                                            finish();
                                        } else if (orderState == 0) {
                                            String orderSn = orderSubmitResultEntity.getData().getOrder_sn();
                                            if (!TextUtils.isEmpty(orderSn)) {
                                                obtainPayParams(orderSn);
                                            }
                                        }
                                    } else {
                                        // A result code other than 200, or missing data, ends the
                                        // flow here after the server message has been shown.
                                        if (loading != null && loading.isShow()) {
                                            loading.close();
                                        }
                                    }
                                } else {
                                    if (loading != null && loading.isShow()) {
                                        loading.close();
                                    }
                                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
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
            } else {
                ToastUtil.showShortToast(getString(R.string.str_address_receive_empty));
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 获取商品支付参数
     */
    private void obtainPayParams(String orderSn) {
        // Reuses the address that createGoodsOrder checked for null before ordering.
        int shippingAddressId = addressDetailInfoEntity.getAdd_id();
        HashMap<String, Object> paramsMap = new HashMap<>(1);
        paramsMap.put("shipping_address", shippingAddressId);

        // The order number is added to the endpoint path, e.g. "<endpoint>/<order_sn>".
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.OBTAIN_PAY_PARAMS + "/" + orderSn, paramsMap);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                if (!TextUtils.isEmpty(result)) {
                    if (!isFinishing()) {
                        GoodsPayParamsRespondEntity goodsPayParamsRespondEntity = JsonUtil.getObject(result, GoodsPayParamsRespondEntity.class);
                        if (goodsPayParamsRespondEntity != null) {
                            if (goodsPayParamsRespondEntity.getCode() == 200 && goodsPayParamsRespondEntity.getData() != null) {
                                GoodsPayParamsRespondEntity.DataBean payParams = goodsPayParamsRespondEntity.getData();

                                // The payment URL is changed only when the server sends one.
                                if (!TextUtils.isEmpty(payParams.getPay_url())) {
                                    PayAPI.setPayUrl(payParams.getPay_url());
                                }
                                PaySdkRequestEntity paySdkRequestEntity = new PaySdkRequestEntity();
                                // Missing fields are stored as "" rather than null. Gson leaves
                                // null fields out by default, so this keeps every key in the JSON.
                                paySdkRequestEntity.setSecret(TextUtils.isEmpty(payParams.getSecret()) ? "" : payParams.getSecret());
                                paySdkRequestEntity.setTimeStamp(TextUtils.isEmpty(payParams.getTimeStamp()) ? "" : payParams.getTimeStamp());
                                paySdkRequestEntity.setToken(TextUtils.isEmpty(payParams.getToken()) ? "" : payParams.getToken());

                                PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                                // The server's pay_sn is used as the outer order id, and the
                                // sub-app and sub-vendor ids go into the nested parameter block.
                                paramContent.setOutOrderId(TextUtils.isEmpty(payParams.getPay_sn()) ? "" : payParams.getPay_sn());
                                paramContent.setSubAppId(TextUtils.isEmpty(payParams.getSubAppId()) ? "" : payParams.getSubAppId());
                                paramContent.setSubVendorId(TextUtils.isEmpty(payParams.getSubVendorId()) ? "" : payParams.getSubVendorId());

                                paySdkRequestEntity.setParamContent(paramContent);
                                // The whole request, including the nested ParamContent, becomes
                                // one JSON string that is handed to the payment library.
                                String payParamsJson = new Gson().toJson(paySdkRequestEntity);
                                if (!TextUtils.isEmpty(payParamsJson)) {
                                    // 支付步骤
                                    doPay(payParamsJson);
                                }
                            } else {
                                // Refusals are reported with the server's message, and the user
                                // stays on this screen.
                                ToastUtil.showShortToast(goodsPayParamsRespondEntity.getMsg());
                            }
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
     * 调用支付步骤
     */
    private void doPay(String payParamsJson) {
        // Network is checked again because time may have passed since the order was created.
        if (NetUtil.isNetworkConnected(this)) {
            // The result of the payment page is handled in onActivityResult when it carries
            // request code 104.
            PayAPI.startPayPage(this, payParamsJson, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 事件触发回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage message) {
        // Runs on the main thread and reacts only to the three labels below; messages with a null
        // or empty label are ignored.
        if (message != null && !TextUtils.isEmpty(message.getLabel())) {
            if (TextUtils.equals("changeReceiveAddress", message.getLabel())) {
                // A null address from the event clears the field without changing the views, so
                // the next pay tap will refuse to order.
                addressDetailInfoEntity = message.getItemShippingAddressEntity();
                if (addressDetailInfoEntity != null) {
                    addressChooseHintTv.setVisibility(View.GONE);
                    receiverAddressLayout.setVisibility(View.VISIBLE);
                    receiverLayout.setVisibility(View.VISIBLE);

                    receiverAddressTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getAddress()) ? "" : addressDetailInfoEntity.getAddress());
                    receiverUserNameTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getUsername()) ? "" : addressDetailInfoEntity.getUsername());
                }
            } else if (TextUtils.equals("paySuccess", message.getLabel())) {
                // Also reached from this activity's own "paySuccess" posts, both after an
                // already-paid order and after a payment result of 200.
                ToastUtil.showShortToast(getString(R.string.str_pay_success));
                finish();
            } else if (TextUtils.equals("payFailure", message.getLabel())) {
                // A failure only shows a toast; the screen stays open so the user can pay again.
                ToastUtil.showShortToast(getString(R.string.str_pay_failure));
            }
        }
    }

    /**
     * 减少商品数量
     */
    private void doGoodsCntMinus() {
        // The quantity never drops below 1; at 1 the tap does nothing.
        if (currentPurchaseCnt > MIN_CNT_PURCHASE) {
            DecimalFormat format = new DecimalFormat("0.00");
            currentPurchaseCnt -= 1;
            // Example: price 12.50, freight 8, quantity 3 to 2 gives a goods total of "25.00" and
            // an amount to pay of "33.00".
            String totalMoney = format.format(goodsPrice * currentPurchaseCnt + goodsExpressFee);
            String goodsTotalMoney = format.format(goodsPrice * currentPurchaseCnt);
            totalPayMoney = Double.parseDouble(totalMoney);
            totalCastTv.setText("\u00a5".concat(totalMoney));

            goodsTotalPrice.setText("\u00a5".concat(goodsTotalMoney));
            goodsCntTv.setText(String.valueOf(currentPurchaseCnt));// 减少用户购买的商品数量

            bottomPayMoneyTv.setText("\u00a5".concat(totalMoney));// 底部的支付金额减少
        }
    }

    /**
     * 添加商品数量
     */
    private void doGoodsCntPlus() {
        // Example: with a limit of 3, the quantity goes 1, 2, 3, and further taps do nothing.
        if (currentPurchaseCnt < limitPurchaseCnt) {
            DecimalFormat format = new DecimalFormat("0.00");
            currentPurchaseCnt += 1;

            String totalMoney = format.format(goodsPrice * currentPurchaseCnt + goodsExpressFee);
            String goodsTotalMoney = format.format(goodsPrice * currentPurchaseCnt);
            totalPayMoney = Double.parseDouble(totalMoney);
            totalCastTv.setText("\u00a5".concat(totalMoney));

            goodsTotalPrice.setText("\u00a5".concat(goodsTotalMoney));
            goodsCntTv.setText(String.valueOf(currentPurchaseCnt));// 增加用户购买的商品数量

            bottomPayMoneyTv.setText("\u00a5".concat(totalMoney));// 底部的支付金额增加
        }
    }

    @OnClick({R.id.tv_back_header_common, R.id.ll_address_info_mall_goods_order_confirm, R.id.btn_pay_mall_goods_order_confirm,
            R.id.img_plus_mall_goods_order_confirm, R.id.img_minus_mall_goods_order_confirm})
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // Taps within 500 ms of the previous one are dropped, which keeps a double tap on pay from
        // sending two orders.
        if (clickTime - lastClickTime >= 500) {
            switch (v.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.ll_address_info_mall_goods_order_confirm:
                    // 选择收货人(切换)
                    chooseOrIncreaseAddress();
                    break;
                case R.id.btn_pay_mall_goods_order_confirm:
                    // 创建商品订单
                    createGoodsOrder();
                    break;
                case R.id.img_minus_mall_goods_order_confirm:
                    // 减少商品数量
                    doGoodsCntMinus();
                    break;
                case R.id.img_plus_mall_goods_order_confirm:
                    // 增加商品数量
                    doGoodsCntPlus();
                    break;
            }
        }
        // Updated even for dropped taps, so a steady run of fast taps keeps being ignored until
        // there is a 500 ms pause.
        lastClickTime = clickTime;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is handled here. Each known result code maps to a toast; 200 also
        // posts "paySuccess" and closes the screen.
        if (requestCode == 104) {
            switch (resultCode) {
                case 110:
                    // 用户取消
                    ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
                    break;
                case 111:
                    // 支付超时
                    ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
                    break;
                case 112:
                    // 支付异常
                    ToastUtil.showShortToast(getString(R.string.str_pay_exception));
                    break;
                case 113:
                    // 订单异常
                    ToastUtil.showShortToast(getString(R.string.str_order_exception));
                    break;
                case 200:
                    // 支付成功
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    EventBus.getDefault().post(new EventMessage("paySuccess", "paySuccess"));
                    finish();
                    break;
                case 150:
                    //信息不足
                    ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
                    break;
                // Unlisted result codes are ignored without any message.
                default:
                    break;
            }
        }
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // While offline a tap does nothing, and the placeholder stays on screen.
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(this)) {
                // The flag is cleared before the request so that repeated taps while it runs are
                // ignored. It is set again when the request finishes or on the offline path.
                isBlankViewCanClick = false;
                requestUserDefaultReceiveAddress();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and unbinding releases
        // the bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
