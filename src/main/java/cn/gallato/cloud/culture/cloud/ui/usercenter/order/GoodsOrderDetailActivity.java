/*
 * Shows the details of one goods order and lets the user cancel, pay for, delete or confirm
 * receipt of it. The order id, a list position and a title come in through the launching Intent;
 * requestData loads the order over HTTP, fills the views and picks which action buttons to show
 * from the order state. Each button click is throttled, and every action except payment first asks
 * for confirmation in a dialog before a POST changes the order status. Results go back to other
 * screens through EventBus messages. Payment fetches parameters from the server, serialises them
 * with Gson and hands them to PayAPI, whose result code comes back in onActivityResult.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsOrderDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsPayParamsRespondEntity;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements BlankViewClickListener so that tapping the blank view can retry loading after a
 * failure or a missing network.
 */
public class GoodsOrderDetailActivity extends BaseActivity implements BlankViewClickListener {

    @BindView(R.id.tv_name_goods_detail_goods)
    TextView receiverUsernameTv;
    @BindView(R.id.tv_phone_goods_detail_goods)
    TextView receiveAddressTv;
    @BindView(R.id.img_cover_item_order_goods)
    CustomRoundImageView goodsCoverImg;
    @BindView(R.id.tv_type_item_order_goods)
    TextView goodsTypeTv;
    @BindView(R.id.tv_title_item_order_goods)
    TextView goodsTitleTv;
    @BindView(R.id.tv_price_item_order_goods)
    TextView goodsPriceTv;
    @BindView(R.id.tv_count_item_order_goods)
    TextView goodsCntTv;
    @BindView(R.id.tv_express_fee_goods_detail_goods)
    TextView expressFeeTv;
    @BindView(R.id.tv_total_cost_goods_detail_goods)
    TextView totalCastTv;
    @BindView(R.id.tv_real_money_goods_detail_goods)
    TextView realPayMoneyTv;
    @BindView(R.id.tv_number_goods_detail_goods)
    TextView orderNumberTv;
    @BindView(R.id.tv_create_time_goods_detail_goods)
    TextView orderCreateTimeTv;
    @BindView(R.id.tv_pay_status_goods_detail_goods)
    TextView payStatusTv;
    @BindView(R.id.ll_layout_goods_detail_collect)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_cancel_order_detail_goods)
    TextView orderCancelBtn;
    @BindView(R.id.tv_pay_order_detail_goods)
    TextView orderPayBtn;
    @BindView(R.id.tv_delete_order_detail_goods)
    TextView orderDeleteBtn;
    @BindView(R.id.tv_confirm_order_detail_goods)
    TextView orderConfirmBtn;
    @BindView(R.id.sv_order_detail_goods)
    NestedScrollView scrollView;
    @BindView(R.id.blankView_order_detail)
    BlankView blankView;

    /* 标题 */
    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;

    /**
     * Kept from ButterKnife.bind so the bindings can be released in onDestroy.
     */
    private Unbinder unbinder;
    private LoadingDialog loading;
    /**
     * Stays -1 when the Intent carries no "id"; no request is made then, and the blank-view retry
     * does nothing either.
     */
    private int orderId = -1;
    /**
     * Time of the last accepted or ignored click, in milliseconds, used by onClick to drop taps
     * that come within 500 ms of the previous one.
     */
    private long lastClickTime;
    /**
     * Starts true so the blank view responds before any data has loaded; it is set false once a
     * load succeeds and true again whenever the blank view is shown.
     */
    private boolean isBlankViewClick = true;
    /**
     * Position of this order in the calling list, taken from the Intent and only sent back in the
     * "deleteItem" event so the caller can drop that row.
     */
    private int pos = -1;
    /**
     * Null until a load succeeds. It is then used as the order number for the status POST and as
     * the pay number for obtainPayParams.
     */
    private String orderSn = null;
    /**
     * Intent "title" extra, passed along unchanged as the third argument of the "deleteItem"
     * event.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail);
        init();
    }

    /**
     * Binding must come before the navigation and blank-view setup, because those write to bound
     * views. initData runs last since requestData uses both the views and the loading dialog.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initBlankView();
        initLoading();
        initData();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.order_detail));
        // Seeding the click timer here means any tap within the first 500 ms after the screen
        // opens is ignored by onClick.
        lastClickTime = System.currentTimeMillis();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initData() {
        orderId = getIntent().getIntExtra("id", -1);
        pos = getIntent().getIntExtra("pos", -1);
        tag = getIntent().getStringExtra("title");
        // A negative id, including the -1 default for a missing extra, skips loading and leaves
        // the layout as inflated.
        if (orderId >= 0)
            requestData(orderId);
    }

    /**
     * Without a network it swaps the scroll view and bottom bar for the blank view. Otherwise it
     * sends a token-carrying GET to the detail URL with the id appended, for example "/42" for id
     * 42, and the callback fills the screen.
     */
    private void requestData(int id) {
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) loading.show();
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ORDER + "/" + id, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body, or an activity that is already finishing, updates nothing;
                    // the loading dialog is still closed below.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        GoodsOrderDetailEntity entity = JsonUtil.getObject(result, GoodsOrderDetailEntity.class);
                        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                            // Every text field falls back to an empty string when its value is
                            // empty, so a missing field clears the view instead of leaving old
                            // text. Prices get a "¥" prefix only when present.
                            GoodsOrderDetailEntity.DataBean dataBean = entity.getData();
                            /* 订单号 */
                            orderSn = dataBean.getOrder_sn();
                            /* 用户姓名 */
                            receiverUsernameTv.setText(TextUtils.isEmpty(dataBean.getReciver_name()) ? "" : dataBean.getReciver_name());
                            /* 收货地址 */
                            receiveAddressTv.setText(TextUtils.isEmpty(dataBean.getDeliver_explain()) ? "" : dataBean.getDeliver_explain());
                            /* 商品订单号 */
                            orderNumberTv.setText(TextUtils.isEmpty(dataBean.getOrder_sn()) ? "" : dataBean.getOrder_sn());
                            /* 商品总价 */
                            totalCastTv.setText(TextUtils.isEmpty(dataBean.getOrder_amount()) ? "" : "¥".concat(dataBean.getOrder_amount()));
                            /* 商品列表 */
                            if (dataBean.getOrderGoods() != null && !dataBean.getOrderGoods().isEmpty()) {
                                // Only the first goods item is shown, and the shipping fee and
                                // paid amount come from that item rather than from the order. For
                                // the type tag, "goods" hides it while "seckill" and "auction"
                                // show it with different background colours and the item's
                                // type_text; any other type leaves the tag as it was.
                                GoodsOrderDetailEntity.DataBean.OrderGoodsBean goodsBean = dataBean.getOrderGoods().get(0);
                                /* 运费 */
                                expressFeeTv.setText(TextUtils.isEmpty(goodsBean.getShipping_fee()) ? "" : "¥".concat(goodsBean.getShipping_fee()));
                                /* 实付款 */
                                realPayMoneyTv.setText(TextUtils.isEmpty(goodsBean.getGoods_pay_price()) ? "" : "¥".concat(goodsBean.getGoods_pay_price()));
                                /* 商品分类 */
                                if (TextUtils.equals("goods", goodsBean.getType())) {
                                    goodsTypeTv.setVisibility(View.GONE);
                                } else if (TextUtils.equals("seckill", goodsBean.getType())) {
                                    goodsTypeTv.setVisibility(View.VISIBLE);
                                    goodsTypeTv.setBackgroundColor(ContextCompat.getColor(GoodsOrderDetailActivity.this, R.color.color_state_audit));
                                    goodsTypeTv.setText(TextUtils.isEmpty(goodsBean.getType_text()) ? "" : goodsBean.getType_text());
                                } else if (TextUtils.equals("auction", goodsBean.getType())) {
                                    goodsTypeTv.setVisibility(View.VISIBLE);
                                    goodsTypeTv.setBackgroundColor(ContextCompat.getColor(GoodsOrderDetailActivity.this, R.color.color_status_preview_yellow));
                                    goodsTypeTv.setText(TextUtils.isEmpty(goodsBean.getType_text()) ? "" : goodsBean.getType_text());
                                }
                                /* 商品封面 */
                                AppUtil.loadBannerImg(goodsBean.getGoods_cover(), goodsCoverImg);
                                /* 商品标题 */
                                goodsTitleTv.setText(TextUtils.isEmpty(goodsBean.getGoods_name()) ? "" : goodsBean.getGoods_name());
                                /* 商品单价 */
                                goodsPriceTv.setText(TextUtils.isEmpty(goodsBean.getGoods_price()) ? "" : "¥".concat(goodsBean.getGoods_price()));
                                /* 商品数量 */
                                goodsCntTv.setText(String.valueOf(goodsBean.getGoods_num()));
                            }
                            /* 订单编号 */
                            orderSn = TextUtils.isEmpty(dataBean.getOrder_sn()) ? "" : dataBean.getOrder_sn();
                            /* 订单状态 */
                            payStatusTv.setText(TextUtils.isEmpty(dataBean.getPay_state_text()) ? "" : dataBean.getPay_state_text());
                            // The order state decides which buttons appear. A state not listed
                            // here leaves the buttons and the bottom bar as they were, which after
                            // a reload means as the previous state left them.
                            switch (dataBean.getOrder_state()) {
                                // State 0 shows the cancel and pay buttons.
                                case 0:
                                    orderCancelBtn.setVisibility(View.VISIBLE);
                                    orderPayBtn.setVisibility(View.VISIBLE);
                                    orderDeleteBtn.setVisibility(View.GONE);
                                    orderConfirmBtn.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    break;
                                // State 1 shows only the confirm-receipt button.
                                case 1:
                                    orderCancelBtn.setVisibility(View.GONE);
                                    orderPayBtn.setVisibility(View.GONE);
                                    orderDeleteBtn.setVisibility(View.GONE);
                                    orderConfirmBtn.setVisibility(View.VISIBLE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    break;
                                // State 2 shows only the delete button.
                                case 2:
                                    orderCancelBtn.setVisibility(View.GONE);
                                    orderPayBtn.setVisibility(View.GONE);
                                    orderDeleteBtn.setVisibility(View.VISIBLE);
                                    orderConfirmBtn.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    break;
                                // States -1 and -2 offer no action, so the whole bottom bar is
                                // hidden.
                                case -1:
                                case -2:
                                    orderCancelBtn.setVisibility(View.GONE);
                                    orderPayBtn.setVisibility(View.GONE);
                                    orderDeleteBtn.setVisibility(View.GONE);
                                    orderConfirmBtn.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                    break;
                            }
                            // A good response turns off blank-view retries, so a stray tap cannot
                            // reload a page that is already showing data.
                            scrollView.setVisibility(View.VISIBLE);
                            blankView.setVisibility(View.GONE);
                            isBlankViewClick = false;
                        } else {
                            // A response with a code other than 200, or with no data, is treated
                            // like no network: the blank view returns and becomes tappable for a
                            // retry.
                            scrollView.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            blankView.setVisibility(View.VISIBLE);
                            isBlankViewClick = true;
                        }
                    }
                    // Closed here and not in onFinished, after both the success and the skipped
                    // paths.
                    if (loading != null && loading.isShow()) loading.close();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A transport or parse failure only shows a toast; the views and
                    // isBlankViewClick keep their previous state.
                    if (loading != null && loading.isShow()) loading.close();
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
            // Same layout as a failed response, so the user can tap the blank view to try again.
            scrollView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewClick = true;
        }
    }

    /**
     * The delete, cancel and confirm wrappers below each differ only in name: each checks the
     * network and then forwards to doModifyOrderStatus, or shows a toast when offline.
     */
    private void doOrderDelete(final int pos, String orderSn, String status) {
        if (NetUtil.isNetworkConnected(this)) {
            doModifyOrderStatus(pos, orderSn, status);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    private void doOrderCancel(final int pos, String orderSn, String status) {
        if (NetUtil.isNetworkConnected(this)) {
            doModifyOrderStatus(pos, orderSn, status);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    private void doOrderReceiveConfirm(final int pos, String orderSn, String status) {
        if (NetUtil.isNetworkConnected(this)) {
            doModifyOrderStatus(pos, orderSn, status);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Posts the order number and the requested status string ("cancel", "delete" or "delivery") to
     * the status-change endpoint. A code of 200 either reloads this screen or closes it, depending
     * on the status.
     */
    private void doModifyOrderStatus(final int pos, String orderSn, final String status) {
        if (loading != null) loading.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("status", status);
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.STATUS_MODIFY_ORDER, map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    RequestResultEntity entity = JsonUtil.getObject(result, RequestResultEntity.class);
                    if (entity != null) {
                        // The server message is toasted whatever the code, so failures are
                        // reported with the server's own wording.
                        ToastUtil.showShortToast(entity.getMsg());
                        if (entity.getCode() == 200) {
                            // Cancel and the else branch below do the same thing: reload this
                            // order so the buttons follow the new state, and post "refreshData" so
                            // other screens reload their lists.
                            if (TextUtils.equals("cancel", status)) {
                                requestData(orderId);
                                EventBus.getDefault().post(new EventMessage("refreshData", "refreshData"));
                            } else if (TextUtils.equals("delete", status)) {
                                // A deleted order cannot be shown, so the list position and title
                                // are posted for the caller to remove its row, and the screen
                                // finishes.
                                EventBus.getDefault().post(new EventMessage("deleteItem", String.valueOf(pos), tag));
                                GoodsOrderDetailActivity.this.finish();
                            } else {
                                requestData(orderId);
                                EventBus.getDefault().post(new EventMessage("refreshData", "refreshData"));
                            }
                        }
                    }
                }
                // Runs after every outcome, including a null entity or a code other than 200, so
                // the dialog never stays open on a handled reply.
                if (loading != null && loading.isShow()) loading.close();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading != null && loading.isShow()) loading.close();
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
     * Called with orderSn, which is appended to the pay-params URL. On code 200 it builds the SDK
     * request from the returned fields and starts payment; otherwise it toasts the server message.
     */
    private void obtainPayParams(String paySn) {
        if (NetUtil.isNetworkConnected(this)) {
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.OBTAIN_PAY_PARAMS + "/" + paySn, null);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Closes the dialog before parsing in case a previous request left it open;
                    // this method does not show it itself.
                    if (loading != null && loading.isShow()) loading.close();
                    if (!TextUtils.isEmpty(result)) {
                        GoodsPayParamsRespondEntity respondEntity = JsonUtil.getObject(result, GoodsPayParamsRespondEntity.class);
                        if (respondEntity != null) {
                            if (respondEntity.getCode() == 200 && respondEntity.getData() != null) {
                                GoodsPayParamsRespondEntity.DataBean dataBean = respondEntity.getData();
                                // The pay URL is set on PayAPI only when the server sends one, so
                                // an empty value leaves whatever URL PayAPI already has.
                                if (!TextUtils.isEmpty(dataBean.getPay_url()))
                                    PayAPI.setPayUrl(dataBean.getPay_url());
                                // Each field falls back to "" when empty, so the serialised JSON
                                // always contains every key, even with blank values.
                                PaySdkRequestEntity sdkRequestEntity = new PaySdkRequestEntity();
                                PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                                paramContent.setOutOrderId(TextUtils.isEmpty(dataBean.getPay_sn()) ? "" : dataBean.getPay_sn());
                                paramContent.setSubAppId(TextUtils.isEmpty(dataBean.getSubAppId()) ? "" : dataBean.getSubAppId());
                                paramContent.setSubVendorId(TextUtils.isEmpty(dataBean.getSubVendorId()) ? "" : dataBean.getSubVendorId());
                                sdkRequestEntity.setSecret(TextUtils.isEmpty(dataBean.getSecret()) ? "" : dataBean.getSecret());
                                sdkRequestEntity.setTimeStamp(TextUtils.isEmpty(dataBean.getTimeStamp()) ? "" : dataBean.getTimeStamp());
                                sdkRequestEntity.setToken(TextUtils.isEmpty(dataBean.getToken()) ? "" : dataBean.getToken());
                                sdkRequestEntity.setParamContent(paramContent);
                                // The Gson JSON string is the whole request the payment page
                                // receives.
                                String params = new Gson().toJson(sdkRequestEntity);
                                if (!TextUtils.isEmpty(params))
                                    doPay(params);
                            } else {
                                ToastUtil.showShortToast(respondEntity.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow()) loading.close();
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
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Checks the network once more, because the pay-params request and the start of payment are
     * separate steps. The result comes back through onActivityResult.
     */
    private void doPay(String params) {
        if (NetUtil.isNetworkConnected(this)) {
            PayAPI.startPayPage(this, params, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * One confirmation dialog serves all three status changes. The status string sets the title
     * and, on confirm, which wrapper runs; the dialog closes whether or not the request could be
     * sent.
     */
    private void showItemStatusModifyDialog(final int pos, final String orderSn, final String status) {
        View view = LayoutInflater.from(GoodsOrderDetailActivity.this).inflate(R.layout.layout_dialog_delete_address, null);
        if (view != null) {
            // The dialog is shown before its window is changed or its content is set, because only
            // after show() does the AlertDialog have its window and default content to replace.
            final AlertDialog dialog = new AlertDialog.Builder(GoodsOrderDetailActivity.this).create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing this flag lets the dialog window interact with the input method. The
                // transparent, padding-free decor view and MATCH_PARENT size let the custom layout
                // draw its own full-screen background.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            /* 标题 */
            TextView title = view.findViewById(R.id.tv_title_address_dialog);
            // A status other than these three leaves the title as the layout defines it, and its
            // confirm button does nothing but dismiss.
            if (TextUtils.equals("delete", status)) {
                title.setText(getString(R.string.str_order_delete));
            } else if (TextUtils.equals("cancel", status)) {
                title.setText(getString(R.string.str_order_cancel));
            } else if (TextUtils.equals("delivery", status)) {
                title.setText(getString(R.string.str_order_goods_receive));
            }
            /* 取消 */
            View cancel = view.findViewById(R.id.btn_cancel_address_dialog);
            cancel.setOnClickListener(v -> dialog.dismiss());
            /* 确定 */
            View confirm = view.findViewById(R.id.btn_delete_address_dialog);
            // The final pos, orderSn and status were captured when the dialog opened, so a reload
            // in between does not change what is sent.
            confirm.setOnClickListener(v -> {
                if (TextUtils.equals("delete", status)) {
                    doOrderDelete(pos, orderSn, status);
                } else if (TextUtils.equals("cancel", status)) {
                    doOrderCancel(pos, orderSn, status);
                } else if (TextUtils.equals("delivery", status)) {
                    doOrderReceiveConfirm(pos, orderSn, status);
                }
                dialog.dismiss();
            });
            // Replaces the AlertDialog's default content with the inflated layout; it must follow
            // show(), as noted above.
            dialog.setContentView(view);
        }
    }

    @OnClick({
            R.id.tv_back_header_common,
            R.id.tv_cancel_order_detail_goods,
            R.id.tv_pay_order_detail_goods,
            R.id.tv_delete_order_detail_goods,
            R.id.tv_confirm_order_detail_goods,
    })
    public void onClick(View view) {
        // Throttle: a click counts only if at least 500 ms have passed since the previous click of
        // any kind. For example, taps at 1000 and 1300 ms run only the first.
        long time = System.currentTimeMillis();
        // Pay goes straight to obtainPayParams with no confirmation, while cancel, delete and
        // confirm receipt first open the dialog with their status string.
        if (time - lastClickTime >= 500) {
            switch (view.getId()) {
                /* 返回 */
                case R.id.tv_back_header_common:
                    finish();
                    break;
                /* 取消订单 */
                case R.id.tv_cancel_order_detail_goods:
                    showItemStatusModifyDialog(pos, orderSn, "cancel");
                    break;
                /* 付款 */
                case R.id.tv_pay_order_detail_goods:
                    obtainPayParams(orderSn);
                    break;
                /* 删除订单 */
                case R.id.tv_delete_order_detail_goods:
                    showItemStatusModifyDialog(pos, orderSn, "delete");
                    break;
                /* 确认收货 */
                case R.id.tv_confirm_order_detail_goods:
                    showItemStatusModifyDialog(pos, orderSn, "delivery");
                    break;
            }
        }
        // Updated even for ignored clicks, so a run of taps less than 500 ms apart is dropped
        // until the user pauses for 500 ms.
        lastClickTime = time;
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // Retries only when the blank view is in its error role and the network is back; the id
        // check prevents a request when the Intent carried no id.
        if (isBlankViewClick && NetUtil.isNetworkConnected(this)) {
            if (orderId >= 0)
                requestData(orderId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is handled. Each listed result code shows a matching toast, and
        // any other code is ignored without a message.
        if (requestCode == 104) {
            switch (resultCode) {
                case 200:
                    /* 支付成功 */
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    break;
                case 110:
                    /* 用户中途取消 */
                    ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
                    break;
                case 150:
                    /* 支付信息异常 */
                    ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
                    break;
                case 113:
                    /* 订单异常 */
                    ToastUtil.showShortToast(getString(R.string.str_order_exception));
                    break;
                case 112:
                    /* 支付异常 */
                    ToastUtil.showShortToast(getString(R.string.str_pay_exception));
                    break;
                case 111:
                    /* 支付超时 */
                    ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings after the base class has handled its own
        // teardown.
        unbinder.unbind();
    }
}
