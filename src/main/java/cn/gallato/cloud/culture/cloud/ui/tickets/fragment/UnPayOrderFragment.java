/*
 * Shows a paged, pull-to-refresh list of ticket orders fetched with status filter "0", and lets
 * the user cancel, delete, pay for or open an order from its row. The first load is lazy: it
 * starts only once the fragment is visible and its views are bound, triggered by whichever of init
 * or setUserVisibleHint sees both conditions first. A refresh resets the page counter to 1 and
 * replaces the adapter data, while load-more appends the page the counter points to. Row actions
 * pass through per-action 500 ms click guards and confirmation dialogs, then xUtils HTTP calls
 * whose callbacks update the adapter, the loading dialog and the blank view.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.order.TicketOrderAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.OrderInfoEntity;
import cn.gallato.cloud.culture.cloud.entity.OrderPayParamsEntity;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderCancelListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderDeleteListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderPayListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderUseListener;
import cn.gallato.cloud.culture.cloud.ui.tickets.TicketOrderDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 待付款订单
 */
public class UnPayOrderFragment extends Fragment implements
        XRecyclerView.LoadingListener, OnItemClickListener, OnOrderCancelListener, OnOrderPayListener,
        OnOrderUseListener, OnOrderDeleteListener, BlankViewClickListener {

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroy, so HTTP callbacks that
     * arrive later must null-check it before use.
     */
    @BindView(R.id.recycler_un_pay_order)
    XRecyclerView recyclerView;

    /**
     * Shown in place of the list when a refresh returns an empty page, fails, is cancelled or runs
     * without network; tapping it retries the refresh.
     */
    @BindView(R.id.blank_view_un_pay_order)
    BlankView blankView;

    private Unbinder unbinder;

    /**
     * Inflated once and kept, so a later onCreateView call on the same instance returns and
     * rebinds the same view tree instead of inflating a new one.
     */
    private View decorView;

    /**
     * Set in onAttach, which runs before onViewCreated, so initData and the cancel dialog can use
     * it.
     */
    private Context context;

    /**
     * Created in onCreate rather than with the views, so its rows outlive a recreated view;
     * initList attaches it only while the recycler has no adapter.
     */
    private TicketOrderAdapter adapter;

    /**
     * Lets requestData trigger the programmatic refresh once; later refreshes come from the pull
     * gesture or the blank view.
     */
    private boolean isFirstLoad = true;

    /**
     * Cleared by the first of init or setUserVisibleHint that sees the fragment visible with views
     * ready, so those two paths call requestData at most once between them.
     */
    private boolean isFirstLoadData = true;

    /**
     * Next page number to request. A refresh sets it to 1 and a non-empty first page moves it to
     * 2; each non-empty load-more page adds one, so after pages 1 and 2 the next load-more sends
     * p=3. Empty or failed pages leave it unchanged.
     */
    private int currentPageIndex = 1;

    /**
     * Sent as the "status" query value by both refreshData and loadMoreData.
     */
    private static final String STATUS = "0";

    /**
     * Shown while a cancel, delete or pay-info request runs and closed in that request's onSuccess
     * or onError.
     */
    private LoadingDialog loading;

    /**
     * Filled by initData; its heightPixels sizes the confirmation dialogs.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Each of the five timestamps guards one click handler: a click is acted on only if at least
     * 500 ms passed since the previous click of that kind, and the new time is stored even when
     * the click is ignored. Taps 300 ms apart are therefore all ignored after the first until a
     * 500 ms pause.
     */
    private long lastClickTime;

    private long lastCancelClickTime;

    private long lastDeleteClickTime;

    private long lastUseClickTime;

    private long lastPayClickTime;

    /**
     * Compared with a row's status in onItemClick and onOrderUseClick to decide whether the detail
     * page opens.
     */
    private static final int STATUS_PAID = 2; //已支付

    /**
     * Sent as the "type" parameter of the DELETE request; the cancel and delete actions share one
     * endpoint and differ only by this value.
     */
    private static final String TYPE_CANCEL = "cancel";

    private static final String TYPE_DELETE = "delete";

    private static final int STATUS_USED = 3; //已使用

    /**
     * Mirrors whether the blank view is visible, so onBlankViewClickListener retries only while it
     * is shown.
     */
    private boolean isBlankViewCanClick = true;

    public static UnPayOrderFragment newInstance() {
        // The arguments bundle is empty; nothing in this fragment reads arguments.
        Bundle args = new Bundle();
        UnPayOrderFragment fragment = new UnPayOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TicketOrderAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_un_pay_order, container, false);
        }

        // Rebinds on every onCreateView call, including when the cached view is reused; the
        // unbinder from the latest bind is the one onDestroy releases.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init needs the bound views, so it runs here rather than in onCreate.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Order matters: initData needs context, initBlankView and initList need bound views, and
        // the list must have its listener before requestData calls refresh(), because refresh
        // reaches refreshData through onRefresh.
        initLoading();
        initData();
        initBlankView();
        initList();
        // A first load requested before the view existed is started here.
        if (getUserVisibleHint() && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取当前手机分辨率信息
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills displayMetrics with the default display size for later dialog sizing.
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // Seeding every guard with the current time means taps in the first 500 ms after the view
        // is created are ignored.
        lastClickTime = System.currentTimeMillis();
        lastCancelClickTime = System.currentTimeMillis();
        lastDeleteClickTime = System.currentTimeMillis();
        lastUseClickTime = System.currentTimeMillis();
        lastPayClickTime = System.currentTimeMillis();
    }

    /**
     * 初始化loading
     */
    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    /**
     * 初始化当前列表为空时的页面
     */
    private void initBlankView() {
        // Sets the empty-state image and text, and routes taps to onBlankViewClickListener.
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * 显示当前为空时的页面
     * @param isShowBlank 是否显示
     */
    private void showBlankView(boolean isShowBlank) {
        // Local copies with a null check, because this is also called from HTTP callbacks that may
        // run after onDestroy or ButterKnife's unbind has nulled the fields.
        final XRecyclerView recyclerView = this.recyclerView;
        final BlankView blankView = this.blankView;
        if (recyclerView != null && blankView != null) {
            // Exactly one of the two views is visible after this call, and the click flag follows
            // the blank view.
            if (isShowBlank) {
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                isBlankViewCanClick = true;
            } else {
                blankView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = false;
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Guard so re-running init on a reused view does not reset the layout manager or attach
        // listeners twice.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(true);
            // Routes the pull gesture to onRefresh and scrolling to the end to onLoadMore.
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Stops a multi-touch gesture from being split across rows, so two rows cannot take
            // taps at the same moment.
            recyclerView.setMotionEventSplittingEnabled(false);

            adapter.setOnItemClickListener(this);
            adapter.setOnOrderCancelClickListener(this);
            adapter.setOnOrderPayListener(this);
            adapter.setOnOrderUseListener(this);
            adapter.setOnOrderDeleteListener(this);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // This does not fetch data itself: refresh() shows the header and makes the recycler call
        // onRefresh, which runs refreshData. Offline, it only completes the refresh and
        // isFirstLoad stays true.
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoad && recyclerView != null) {
                isFirstLoad = false;
                recyclerView.refresh();
            }
        } else {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // A refresh always starts again from the first page.
            currentPageIndex = 1;
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", STATUS);
            params.put("p", currentPageIndex);
            // Page size is 10 rows for both refresh and load-more.
            params.put("n", 10);

            // Builds the xUtils request for the list endpoint from the map; the same builder is
            // used for load-more.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body changes neither the list nor the blank view; only the refresh
                    // header is completed below.
                    if (!TextUtils.isEmpty(result)) {
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result, OrderInfoEntity.class);

                        // A non-empty first page replaces all rows, unhides the list and moves the
                        // counter from 1 to 2.
                        if (orderInfoEntity != null && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()) {
                            adapter.setData(orderInfoEntity.getData());
                            currentPageIndex ++;
                            showBlankView(false);

                        } else {
                            if (recyclerView != null) {
                                // An empty first page disables further load-more and shows the
                                // blank view.
                                recyclerView.setNoMore(true);
                            }
                            showBlankView(true);
                        }
                    }
                    // Runs for every non-empty or empty body alike, so the header stops spinning
                    // whatever the parse gave.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On failure the blank view is shown so the user can tap to retry; rows
                    // already in the adapter stay but are hidden.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    showBlankView(true);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    showBlankView(true);
                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            // Offline refresh skips the request and goes straight to the blank view.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
            showBlankView(true);
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Uses currentPageIndex as left by the last successful page, so a failed load-more retries
        // the same page next time.
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", STATUS);
            params.put("p", currentPageIndex);
            params.put("n", 10);

            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result, OrderInfoEntity.class);
                        if (orderInfoEntity != null && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()) {
                            // Rows are appended after the existing ones and the counter moves to
                            // the following page.
                            adapter.addData(orderInfoEntity.getData());
                            currentPageIndex ++;
                        } else {
                            if (recyclerView != null) {
                                // An empty page stops further load-more calls; the counter is not
                                // advanced.
                                recyclerView.setNoMore(true);
                            }
                        }
                    }
                    if (recyclerView != null) {
                        // Completing load-more after every response lets the recycler accept the
                        // next scroll-to-end.
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager this may be called before the views exist, when recyclerView is still null;
        // init then starts the first load instead.
        if (isVisibleToUser && isFirstLoadData && recyclerView != null) {
            isFirstLoadData = false;
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        // Called by the recycler both for a user pull and for the programmatic refresh() in
        // requestData and onBlankViewClickListener.
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * 去支付
     * @param payParams 支付参数
     */
    private void doPay(String payParams) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // Hands the JSON built in doOrderPay to the payment library's page; the three literal
            // arguments are passed unchanged.
            PayAPI.startPayPage(getActivity(), payParams, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 进行取消或删除
     * @param position 位置
     * @param orderSn 订单编号
     * @param type 类型
     */
    private void doItemCancelOrDelete(final int position, String orderSn, String type) {
        if (NetUtil.isNetworkConnected(getActivity())) {

            if (loading != null) {
                loading.show();
            }

            // Capacity 1 because only the type parameter is sent.
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("type", type);

            // The order number is appended to the detail URL and the request is sent with the
            // DELETE method, the type choosing cancel or delete.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ORDER_TICKET.concat(orderSn), params);
            x.http().request(HttpMethod.DELETE, requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The loading dialog is closed before parsing, so it goes away even if the
                    // body is empty or unreadable.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }

                    if (!TextUtils.isEmpty(result)) {
                        RequestResultEntity requestResultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                        if (requestResultEntity != null) {
                            ToastUtil.showShortToast(requestResultEntity.getMsg());
                            // The server message is toasted whatever the code. The row is removed
                            // only on 200, looked up by its order number in the current list.
                            if (requestResultEntity.getCode() == 200) {
                                if (adapter != null) {
                                    adapter.deleteOrder(orderSn);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed request only closes the loading dialog; no message is shown and the
                    // row stays.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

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
     * 显示当前订单的取消提示
     * @param position 当前位置
     * @param orderSn 当前订单号
     */
    private void showOrderCancelDialog(final int position, final String orderSn) {
        // The cancel and delete dialogs share this layout; only the title text and the action of
        // the confirm button differ.
        View dialogRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        if (dialogRootView != null) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            // The dialog is shown before its window attributes and content are set; setContentView
            // after show replaces the default AlertDialog body with the inflated layout.
            dialog.show();
            final Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Transparent background and zero padding let the inflated layout, not the window
                // frame, define the dialog's look.
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                int statusBarHeight = AppUtil.getStatusBarHeight(context);
                // The dialog spans the screen below the status bar: a 1920 px display with a 72 px
                // bar gives a 1848 px tall window. A negative height from the helper falls back to
                // MATCH_PARENT.
                if (statusBarHeight >= 0) {
                    layoutParams.height = displayMetrics.heightPixels - statusBarHeight;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(layoutParams);
            }

            TextView tvTitle = (TextView) dialogRootView.findViewById(R.id.tv_title_address_dialog);
            tvTitle.setText(getString(R.string.str_cancel_confirm));
            View cancelView = dialogRootView.findViewById(R.id.btn_cancel_address_dialog);
            cancelView.setOnClickListener(view -> {
                dialog.dismiss();
            });
            View deleteView = dialogRootView.findViewById(R.id.btn_delete_address_dialog);
            deleteView.setOnClickListener(view -> {
                // The request starts and the dialog closes at once; its outcome arrives later in
                // doItemCancelOrDelete's callback.
                doItemCancelOrDelete(position, orderSn, TYPE_CANCEL);
                dialog.dismiss();
            });
            dialog.setContentView(dialogRootView);
        }
    }

    /**
     * 显示当前订单删除提示
     * @param position 当前位置
     * @param orderSn 当前订单号
     */
    private void showOrderDeleteDialog(final int position, final String orderSn) {
        View dialogRootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        if (dialogRootView != null) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            final Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                int statusBarHeight = AppUtil.getStatusBarHeight(context);
                // Logs the status bar height used for the dialog size.
                LogUtil.printD("状态栏高度 = " + statusBarHeight);
                if (statusBarHeight >= 0) {
                    layoutParams.height = displayMetrics.heightPixels - statusBarHeight;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                window.setAttributes(layoutParams);
            }

            TextView tvTitle = (TextView) dialogRootView.findViewById(R.id.tv_title_address_dialog);
            tvTitle.setText(getString(R.string.str_delete_confirm));
            View cancelView = dialogRootView.findViewById(R.id.btn_cancel_address_dialog);
            cancelView.setOnClickListener(view -> {
                dialog.dismiss();
            });
            View deleteView = dialogRootView.findViewById(R.id.btn_delete_address_dialog);
            deleteView.setOnClickListener(view -> {
                // Same flow as the cancel dialog, but sends the delete type.
                doItemCancelOrDelete(position, orderSn, TYPE_DELETE);
                dialog.dismiss();
            });
            dialog.setContentView(dialogRootView);
        }
    }

    /**
     * 订单支付
     * @param orderSn 订单编号
     */
    private void doOrderPay(String orderSn) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (loading != null) {
                loading.show();
            }

            // The order number is appended to the pay-info URL; no extra parameters are sent.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.PAY_INFO.concat(orderSn), null);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        OrderPayParamsEntity orderPayParamsEntity = JsonUtil.getObject(result, OrderPayParamsEntity.class);
                        if (orderPayParamsEntity != null) {
                            // Only code 200 with a data object leads to payment; any other code,
                            // or a missing data object, shows the server message instead.
                            if (orderPayParamsEntity.getCode() == 200) {
                                OrderPayParamsEntity.OrderPayParamsEntityInfo orderPayInfo = orderPayParamsEntity.getData();
                                if (orderPayInfo != null) {
                                    //设置支付地址
                                    if (!TextUtils.isEmpty(orderPayInfo.getPay_url())) {
                                        // The pay URL is handed to the library only when the
                                        // server supplied one.
                                        PayAPI.setPayUrl(orderPayInfo.getPay_url());
                                    }
                                    PaySdkRequestEntity paySdkRequestEntity = new PaySdkRequestEntity();
                                    PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                                    // Every missing field is replaced with an empty string, so the
                                    // Gson output carries "" rather than dropping the field, as
                                    // Gson omits null fields by default.
                                    paramContent.setOutOrderId(TextUtils.isEmpty(orderPayInfo.getPay_sn()) ? "" : orderPayInfo.getPay_sn());
                                    paramContent.setSubAppId(TextUtils.isEmpty(orderPayInfo.getSubAppId()) ?"":orderPayInfo.getSubAppId() );
                                    paramContent.setSubVendorId(TextUtils.isEmpty(orderPayInfo.getSubVendorId()) ? "" : orderPayInfo.getSubVendorId());

                                    paySdkRequestEntity.setSecret(TextUtils.isEmpty(orderPayInfo.getSecret()) ? "" : orderPayInfo.getSecret());
                                    paySdkRequestEntity.setTimeStamp(TextUtils.isEmpty(orderPayInfo.getTimeStamp()) ? "" : orderPayInfo.getTimeStamp());
                                    paySdkRequestEntity.setToken(TextUtils.isEmpty(orderPayInfo.getToken()) ? "" : orderPayInfo.getToken());
                                    paySdkRequestEntity.setParamContent(paramContent);

                                    // The request object is serialized to the JSON string that
                                    // doPay hands to the payment page.
                                    String paySdkRequestEntityParams = new Gson().toJson(paySdkRequestEntity);
                                    if (!TextUtils.isEmpty(paySdkRequestEntityParams)) {
                                        doPay(paySdkRequestEntityParams);
                                    }
                                } else {
                                    ToastUtil.showShortToast(orderPayParamsEntity.getMsg());
                                }
                            } else {
                                ToastUtil.showShortToast(orderPayParamsEntity.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed pay-info request only closes the loading dialog.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // Only acts while the blank view is visible; offline taps are ignored and the blank view
        // stays.
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(getActivity())) {
                // The blank view is hidden first; refreshData shows it again if the refreshed page
                // is empty or the request fails.
                showBlankView(false);
                recyclerView.refresh();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime >= 500L) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfoInfo = adapter.getItem(position);
                // Opens the detail page when the row is paid and has an order number, or when it
                // is used; rows in any other status do nothing. The order number travels under the
                // "id" key.
                if ((!TextUtils.isEmpty(orderInfoInfo.getOrder_sn()) && orderInfoInfo.getStatus() == STATUS_PAID) ||orderInfoInfo.getStatus() == STATUS_USED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderInfoInfo.getOrder_sn());
                    IntentUtil.startActivity(getActivity(), TicketOrderDetailActivity.class, bundle);
                }
            }
        }
        lastClickTime = clickTime;
    }

    @Override
    public void onOrderCancelClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastCancelClickTime >= 500L) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfoEntity = adapter.getItem(position);
                // The cancel dialog opens only for an existing row with a non-empty order number.
                if (orderInfoEntity != null && !TextUtils.isEmpty(orderInfoEntity.getOrder_sn())) {
                    showOrderCancelDialog(position, orderInfoEntity.getOrder_sn());
                }
            }
        }
        lastCancelClickTime = clickTime;
    }

    @Override
    public void onOrderPayClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastPayClickTime >= 500L) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfoEntity = adapter.getItem(position);
                // Logs the order number before the emptiness check, so empty numbers are logged
                // too.
                LogUtil.printE("orderSn = " + orderInfoEntity.getOrder_sn());
                if (!TextUtils.isEmpty(orderInfoEntity.getOrder_sn())) {
                    doOrderPay(orderInfoEntity.getOrder_sn());
                }
            }
        }
        lastPayClickTime = clickTime;
    }

    @Override
    public void onOrderUseClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastUseClickTime >= 500L) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfoEntity = adapter.getItem(position);
                // Same condition and target as onItemClick, with its own click guard.
                if ((!TextUtils.isEmpty(orderInfoEntity.getOrder_sn()) && orderInfoEntity.getStatus() == STATUS_PAID) || orderInfoEntity.getStatus() == STATUS_USED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderInfoEntity.getOrder_sn());
                    IntentUtil.startActivity(getActivity(), TicketOrderDetailActivity.class, bundle);
                }
            }
        }
        lastUseClickTime = clickTime;
    }

    @Override
    public void onOrderDeleteClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastDeleteClickTime >= 500L) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfoEntity = adapter.getItem(position);
                // The delete dialog opens only for an existing row with a non-empty order number.
                if (orderInfoEntity != null && !TextUtils.isEmpty(orderInfoEntity.getOrder_sn())) {
                    showOrderDeleteDialog(position, orderInfoEntity.getOrder_sn());
                }
            }
        }
        lastDeleteClickTime = clickTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付页面返回的结果
        if (requestCode == 104) {
            switch (resultCode) {
                case 200:
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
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
                case 110:
                    ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
                    break;
                case 150:
                    ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for initData and the cancel dialog, which run after attach.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recycler and clears the field so late HTTP callbacks skip it; unbind then
        // releases the ButterKnife bindings.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
