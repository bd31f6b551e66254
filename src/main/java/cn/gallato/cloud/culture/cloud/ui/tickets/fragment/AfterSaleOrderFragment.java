/*
 * Shows a paged list of ticket orders fetched with a fixed status filter, and lets the user
 * refresh, load more, open details, cancel, delete or pay for an order. Pages come from xUtils GET
 * requests, are parsed into OrderInfoEntity and pushed into a TicketOrderAdapter, and the adapter
 * reports row taps back through the listener interfaces this fragment implements. The first load
 * runs once, from whichever of onViewCreated or setUserVisibleHint finds the fragment both visible
 * and bound, and goes through recyclerView.refresh() into onRefresh and refreshData. Cancel and
 * delete go through a confirmation dialog before an HTTP DELETE request. Payment fetches server
 * parameters, serializes them with Gson and opens the pay page, and its outcome arrives in
 * onActivityResult. Network callbacks check recyclerView for null because onDestroy clears it and
 * replies can arrive afterwards.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * 售后门票订单列表Fragment
 */
public class AfterSaleOrderFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener, OnOrderCancelListener,
        OnOrderPayListener, OnOrderUseListener, OnOrderDeleteListener, BlankViewClickListener {

    /**
     * Sent as the string value of the "status" parameter on every list request, both refresh and
     * load-more.
     */
    private static final String STATUS = "3";
    /**
     * Values of the "type" parameter on the order DELETE request; which dialog the user confirms
     * decides which one is sent.
     */
    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_DELETE = "delete";
    /**
     * Item status values that allow opening the detail page, from a row tap and from the use
     * button alike; any other status makes those taps do nothing.
     */
    private static final int STATUS_PAID = 2;
    private static final int STATUS_USED = 3;

    /**
     * Filled by ButterKnife in onCreateView. The blank view and the list are shown one at a time
     * through showBlankView.
     */
    @BindView(R.id.bv_after_sale_order_fragment)
    BlankView blankView;
    @BindView(R.id.rv_after_sale_order_fragment)
    XRecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Set in onAttach; initData and the dialogs' status bar lookup read it, so they rely on the
     * fragment being attached.
     */
    private Context context;
    private TicketOrderAdapter adapter;
    private LoadingDialog loading;
    /**
     * Inflated once and reused on later onCreateView calls, so a recreated view hierarchy gets the
     * same list back; initList then finds an adapter already set and skips the wiring.
     */
    private View decorView;

    /**
     * Time of the last tap for each action, whether accepted or dropped, compared with the current
     * time to drop taps under 500 ms apart. All of them are stamped in initData, so a tap within
     * 500 ms of view creation is dropped too.
     */
    private long lastClickTime;
    private long lastCancelClickTime;
    private long lastDeleteClickTime;
    private long lastUseClickTime;
    private long lastPayClickTime;

    /**
     * isFirstLoadData makes the visibility-driven first load run once, and isFirstLoad makes
     * requestData start the list refresh once. If the first attempt finds no network,
     * isFirstLoadData is already false while isFirstLoad stays true, so later loads start only
     * from a pull, a load-more or a blank-view tap.
     */
    private boolean isFirstLoad = true;
    private boolean isFirstLoadData = true;
    /**
     * 1-based number of the next page to fetch. Refresh resets it to 1 and each non-empty page
     * advances it: refresh fetches p=1 and leaves 2, then load-more fetches p=2 and leaves 3.
     */
    private int currentPageIndex = 1;
    /**
     * Filled with the default display size in initData; the dialogs take their height from
     * heightPixels.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * True only while the blank view is showing, so taps on it are ignored while the list is
     * visible.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static AfterSaleOrderFragment newInstance() {
        AfterSaleOrderFragment fragment = new AfterSaleOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before any view exists, so the loaded rows stay with
        // the fragment when its view is reused.
        adapter = new TicketOrderAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_after_sale_order, container, false);
        }
        // Binding runs on every call, including when decorView is reused, and each call yields a
        // new Unbinder.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.printE("onViewCreated");
        // init has to run before the first load, because requestData calls refresh() on the list
        // that initList configures.
        init();
        // 已可见但视图刚创建时补做首次加载
        if (getUserVisibleHint() && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    private void init() {
        // initData reads context and stamps the click times. initList has to finish before any
        // refresh, because it sets the loading listener that turns refresh() into onRefresh.
        initLoading();
        initData();
        initBlankView();
        initList();
    }

    private void initData() {
        // Uses the Context stored in onAttach, which has run by the time the view is created.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        lastClickTime = System.currentTimeMillis();
        lastCancelClickTime = System.currentTimeMillis();
        lastDeleteClickTime = System.currentTimeMillis();
        lastUseClickTime = System.currentTimeMillis();
        lastPayClickTime = System.currentTimeMillis();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    private void initList() {
        // Wiring happens once per list view: a reused decorView keeps its adapter, so the layout
        // manager and listeners are not set a second time.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Load-more starts enabled; a page with no rows later switches the list to its no-more
            // state through setNoMore.
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // 禁止多点触控同时分发到多个子View
            recyclerView.setMotionEventSplittingEnabled(false);
            // The fragment receives every row callback, and each handler looks the item up in the
            // adapter again by position.
            adapter.setOnItemClickListener(this);
            adapter.setOnOrderCancelClickListener(this);
            adapter.setOnOrderPayListener(this);
            adapter.setOnOrderUseListener(this);
            adapter.setOnOrderDeleteListener(this);
        }
    }

    private void initBlankView() {
        // The same no-content image and text stand for empty, failed, cancelled and offline loads
        // alike.
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * Switches between the two views and records whether the blank view accepts taps.
     */
    private void showBlankView(boolean isShow) {
        // 防止Fragment销毁时的空指针异常
        if (recyclerView != null && blankView != null) {
            if (isShow) {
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

    @Override
    public void onBlankViewClickListener(View view) {
        // 无数据情况下点击刷新
        if (isBlankViewCanClick) {
            // Offline taps do nothing and leave the blank view up. Online, the blank view is
            // hidden first so the list becomes visible before its refresh starts.
            if (NetUtil.isNetworkConnected(getActivity())) {
                showBlankView(false);
                recyclerView.refresh();
            }
        }
    }

    /**
     * Starts the first load by refreshing the list rather than calling refreshData directly, so it
     * takes the same path as a pull gesture and ends in onRefresh.
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoad) {
                isFirstLoad = false;
                recyclerView.refresh();
            }
        } else {
            // 防止Fragment销毁时的空指针异常
            if (recyclerView != null) {
                // Without network only the list's refresh state is closed, and isFirstLoad stays
                // true.
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 刷新Data
     */
    private void refreshData() {
        // Offline, the refresh is closed and the blank view replaces the list, so the user has a
        // retry target.
        if (NetUtil.isNetworkConnected(getActivity())) {
            // 重置页数
            currentPageIndex = 1;
            // Query: status filter, page p and page size n of 10 rows.
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", STATUS);
            params.put("p", currentPageIndex);
            params.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body changes nothing in the list but still reaches refreshComplete
                    // below. A non-empty page replaces the adapter contents, while a page with no
                    // rows, such as a first page of zero orders, sets no-more and shows the blank
                    // view.
                    if (!TextUtils.isEmpty(result)) {
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result, OrderInfoEntity.class);
                        if (orderInfoEntity != null && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()) {
                            adapter.setData(orderInfoEntity.getData());
                            // 页数自增
                            currentPageIndex++;
                            showBlankView(false);
                        } else {
                            // 没有数据
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                            showBlankView(true);
                        }
                    }
                    // 防止Fragment销毁时的空指针异常
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                // Failure and cancellation both end the refresh and show the blank view, which the
                // user can tap to retry.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // 防止Fragment销毁时的空指针异常
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    showBlankView(true);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // 防止Fragment销毁时的空指针异常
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
            // 防止Fragment销毁时的空指针异常
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
            showBlankView(true);
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Uses currentPageIndex as the last successful page left it and does not reset it, so a
        // failed load-more asks for the same page next time.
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
                            // Appends rather than replaces. The index advances only here, so an
                            // empty page leaves it unchanged and sets no-more instead.
                            adapter.addData(orderInfoEntity.getData());
                            // 页数自增
                            currentPageIndex++;
                        } else {
                            // 没有更多数据
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    }
                    // 防止Fragment销毁时的空指针异常
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                // Errors only close the load-more state; the rows and the page index stay as they
                // were.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // 防止Fragment销毁时的空指针异常
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // 防止Fragment销毁时的空指针异常
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // 防止Fragment销毁时的空指针异常
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before the view exists. The recyclerView check then defers the
        // first load to onViewCreated, which reads getUserVisibleHint again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 仅在第一次加载数据（可见）时才去初始化数据
            if (isFirstLoadData && recyclerView != null) {
                isFirstLoadData = false;
                requestData();
            }
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Reached from a pull gesture and from the recyclerView.refresh() calls in requestData and
        // the blank-view tap.
        refreshData();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * 请求支付SDK
     * @param jsonData Json
     */
    private void doPay(String jsonData) {
        // Network is checked again when the pay page is about to open, after the parameter request
        // has already finished.
        if (NetUtil.isNetworkConnected(getActivity())) {
            PayAPI.startPayPage(getActivity(), jsonData, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 发起取消或删除订单请求
     * @param position 条目位置
     * @param orderSn 订单号
     * @param type 操作类型（取消或删除）
     */
    private void doItemCancelOrDelete(final int position, String orderSn, String type) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // The loading dialog covers the request and is closed on success and on error.
            if (loading != null) {
                loading.show();
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            // The order number is appended to the detail path, and the type parameter chooses
            // cancel or delete on that same endpoint, sent with HTTP DELETE.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ORDER_TICKET + orderSn, params);
            x.http().request(HttpMethod.DELETE, requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        RequestResultEntity resultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                        if (resultEntity != null) {
                            ToastUtil.showShortToast(resultEntity.getMsg());
                            // The server message is toasted whatever the code. Only code 200
                            // removes the row, looked up by its order number in the current list.
                            if (resultEntity.getCode() == 200) {
                                // 删除条目
                                if (adapter != null) {
                                    adapter.deleteOrder(orderSn);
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
     * 订单取消确认dialog
     */
    private void showOrderCancelDialog(final int position, final String orderSn) {
        // 取消确认dialog
        View cancelView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        // Reuses the address-delete dialog layout with a new title; its delete button confirms the
        // cancellation.
        if (cancelView != null) {
            final AlertDialog deleteConfirmDialog = new AlertDialog.Builder(getActivity()).create();
            // The dialog is shown first and then sized and filled. Clearing FLAG_ALT_FOCUSABLE_IM
            // and removing the decor background and padding leave the inflated layout as the whole
            // visible dialog.
            deleteConfirmDialog.show();
            Window window = deleteConfirmDialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 弹窗高度为屏幕高度减去状态栏高度
                int statusBarHeight = AppUtil.getStatusBarHeight(context);
                // Example: a 1920-pixel-high display with a 72-pixel status bar gives a 1848-pixel
                // dialog; a negative status bar height falls back to MATCH_PARENT.
                if (statusBarHeight >= 0) {
                    layoutParams.height = displayMetrics.heightPixels - statusBarHeight;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(layoutParams);
            }
            TextView textViewTitle = cancelView.findViewById(R.id.tv_title_address_dialog);
            textViewTitle.setText(getString(R.string.str_cancel_confirm));
            View btnCancel = cancelView.findViewById(R.id.btn_cancel_address_dialog);
            btnCancel.setOnClickListener(v -> deleteConfirmDialog.dismiss());
            View btnDelete = cancelView.findViewById(R.id.btn_delete_address_dialog);
            // The request is sent and the dialog closed at once. The result shows up later as a
            // toast and, on success, as a removed row.
            btnDelete.setOnClickListener(v -> {
                // 发起取消请求
                doItemCancelOrDelete(position, orderSn, TYPE_CANCEL);
                deleteConfirmDialog.dismiss();
            });
            deleteConfirmDialog.setContentView(cancelView);
        }
    }

    /**
     * 订单删除确认dialog
     */
    private void showOrderDeleteDialog(final int position, final String orderSn) {
        // 删除dialog
        View deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        // Built the same way as the cancel dialog; only the title text differs, and the confirm
        // button sends TYPE_DELETE.
        if (deleteView != null) {
            final AlertDialog deleteConfirmDialog = new AlertDialog.Builder(getActivity()).create();
            deleteConfirmDialog.show();
            Window window = deleteConfirmDialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 弹窗高度为屏幕高度减去状态栏高度
                int statusBarHeight = AppUtil.getStatusBarHeight(context);
                // Same height rule as the cancel dialog, with the status bar height logged for
                // inspection.
                LogUtil.printD("状态栏高度 = " + statusBarHeight);
                if (statusBarHeight >= 0) {
                    layoutParams.height = displayMetrics.heightPixels - statusBarHeight;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(layoutParams);
            }
            TextView textViewTitle = deleteView.findViewById(R.id.tv_title_address_dialog);
            textViewTitle.setText(getString(R.string.str_delete_confirm));
            View btnCancel = deleteView.findViewById(R.id.btn_cancel_address_dialog);
            btnCancel.setOnClickListener(v -> deleteConfirmDialog.dismiss());
            View btnDelete = deleteView.findViewById(R.id.btn_delete_address_dialog);
            btnDelete.setOnClickListener(v -> {
                // 发起删除请求
                doItemCancelOrDelete(position, orderSn, TYPE_DELETE);
                deleteConfirmDialog.dismiss();
            });
            deleteConfirmDialog.setContentView(deleteView);
        }
    }

    /**
     * 发起支付请求
     * @param orderSn 订单号
     */
    private void doOrderPay(String orderSn) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (loading != null) {
                loading.show();
            }
            // Pay info is fetched for the order number, with no extra query parameters.
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.PAY_INFO + orderSn, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        OrderPayParamsEntity payParamsEntity = JsonUtil.getObject(result, OrderPayParamsEntity.class);
                        if (payParamsEntity != null) {
                            // Only code 200 with a data block leads to payment. Any other code, or
                            // 200 without data, shows the server message instead, and an empty or
                            // unparseable body only closes the loading dialog.
                            if (payParamsEntity.getCode() == 200) {
                                final OrderPayParamsEntity.OrderPayParamsEntityInfo data = payParamsEntity.getData();
                                if (data != null) {
                                    // PayUrl设置
                                    if (!TextUtils.isEmpty(data.getPay_url())) {
                                        // The pay URL is only replaced when the server sends a
                                        // non-empty one.
                                        PayAPI.setPayUrl(data.getPay_url());
                                    }
                                    PaySdkRequestEntity paySdkRequestEntity = new PaySdkRequestEntity();
                                    PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                                    // Each field is copied with null or empty mapped to "", so the
                                    // Gson output carries every key as a string instead of leaving
                                    // out null ones.
                                    paramContent.setOutOrderId(TextUtils.isEmpty(data.getPay_sn()) ? "" : data.getPay_sn());
                                    paramContent.setSubAppId(TextUtils.isEmpty(data.getSubAppId()) ? "" : data.getSubAppId());
                                    paramContent.setSubVendorId(TextUtils.isEmpty(data.getSubVendorId()) ? "" : data.getSubVendorId());
                                    paySdkRequestEntity.setSecret(TextUtils.isEmpty(data.getSecret()) ? "" : data.getSecret());
                                    paySdkRequestEntity.setTimeStamp(TextUtils.isEmpty(data.getTimeStamp()) ? "" : data.getTimeStamp());
                                    paySdkRequestEntity.setToken(TextUtils.isEmpty(data.getToken()) ? "" : data.getToken());
                                    paySdkRequestEntity.setParamContent(paramContent);
                                    String payParams = new Gson().toJson(paySdkRequestEntity);
                                    if (!TextUtils.isEmpty(payParams)) {
                                        // 请求支付SDK
                                        doPay(payParams);
                                    }
                                } else {
                                    ToastUtil.showShortToast(payParamsEntity.getMsg());
                                }
                            } else {
                                ToastUtil.showShortToast(payParamsEntity.getMsg());
                            }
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

                }
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 条目点击（查看详情）
     * @param position 条目位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // Taps closer than 500 ms to the previous tap are dropped, and the time is recorded even
        // for dropped taps. With an accepted tap at 0 ms, taps at 300 and 700 ms are both dropped,
        // since each is under 500 ms from the one before.
        long currentTime = System.currentTimeMillis();
        // 防止快速双击
        if (currentTime - lastClickTime >= 500) {
            if (adapter != null) {
                // A row whose status is STATUS_PAID or STATUS_USED and whose order number is
                // non-empty opens the detail page, with the number passed under the key "id";
                // other rows ignore the tap.
                OrderInfoEntity.ItemOrderInfoEntity item = adapter.getItem(position);
                // 只有待使用和已使用才能进入详情
                if (!TextUtils.isEmpty(item.getOrder_sn()) && (item.getStatus() == STATUS_PAID || item.getStatus() == STATUS_USED)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getOrder_sn());
                    IntentUtil.startActivity(getActivity(), TicketOrderDetailActivity.class, bundle);
                }
            }
        }
        lastClickTime = currentTime;
    }

    /**
     * 取消订单点击
     * @param view view
     * @param position 条目位置
     */
    @Override
    public void onOrderCancelClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        // 防止快速双击
        if (currentTime - lastCancelClickTime >= 500) {
            if (adapter != null) {
                // Only opens a confirmation dialog; the request itself is sent from the dialog's
                // button.
                OrderInfoEntity.ItemOrderInfoEntity item = adapter.getItem(position);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getOrder_sn())) {
                        // 取消（订单取消接口）
                        showOrderCancelDialog(position, item.getOrder_sn());
                    }
                }
            }
        }
        lastCancelClickTime = currentTime;
    }

    /**
     * 删除订单点击
     * @param view view
     * @param position 条目位置
     */
    @Override
    public void onOrderDeleteClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        // 防止快速双击
        if (currentTime - lastDeleteClickTime >= 500) {
            if (adapter != null) {
                // Mirrors the cancel handler, with its own timestamp, so a cancel tap does not
                // block a delete tap that follows quickly.
                OrderInfoEntity.ItemOrderInfoEntity item = adapter.getItem(position);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getOrder_sn())) {
                        // 删除（订单删除接口）
                        showOrderDeleteDialog(position, item.getOrder_sn());
                    }
                }
            }
        }
        lastDeleteClickTime = currentTime;
    }

    /**
     * 支付按钮点击
     * @param view view
     * @param position 条目位置
     */
    @Override
    public void onOrderPayClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        // 防止快速双击
        if (currentTime - lastPayClickTime >= 500) {
            if (adapter != null) {
                // 支付（支付接口）
                OrderInfoEntity.ItemOrderInfoEntity item = adapter.getItem(position);
                // The order number is logged before it is checked for emptiness.
                LogUtil.printE("orderSn = " + item.getOrder_sn());
                if (!TextUtils.isEmpty(item.getOrder_sn())) {
                    // 发起支付请求
                    doOrderPay(item.getOrder_sn());
                }
            }
        }
        lastPayClickTime = currentTime;
    }

    /**
     * 使用按钮点击
     * @param view view
     * @param position 条目位置
     */
    @Override
    public void onOrderUseClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        // 防止快速双击
        if (currentTime - lastUseClickTime >= 500) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity item = adapter.getItem(position);
                // Same rule as a row tap: the detail page opens only for STATUS_PAID or
                // STATUS_USED with a non-empty order number.
                if (!TextUtils.isEmpty(item.getOrder_sn()) && (item.getStatus() == STATUS_PAID || item.getStatus() == STATUS_USED)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getOrder_sn());
                    IntentUtil.startActivity(getActivity(), TicketOrderDetailActivity.class, bundle);
                }
            }
        }
        lastUseClickTime = currentTime;
    }

    /**
     * 支付回调确认
     * @param requestCode 請求碼
     * @param resultCode 結果碼
     * @param data Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 104 are handled. Each listed result code maps to one
        // toast, and any other code is ignored.
        if (requestCode == 104) {
            switch (resultCode) {
                case 200:
                    //支付成功
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    break;
                case 110:
                    //按返回取消支付
                    ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
                    break;
                case 111:
                    //交易超时
                    ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
                    break;
                case 112:
                    //交易异常
                    ToastUtil.showShortToast(getString(R.string.str_pay_exception));
                    break;
                case 113:
                    //订单异常
                    ToastUtil.showShortToast(getString(R.string.str_order_exception));
                    break;
                case 150:
                    //信息错误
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
        // Stored for initData and for the dialogs' status bar lookup.
        this.context = context;
        LogUtil.printE("onAttach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and the field set to null before unbinding, so network callbacks
        // that arrive later see null and skip their list calls.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
