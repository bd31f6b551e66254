/*
 * Shows a paged list of ticket orders fetched with a fixed status filter. It supports
 * pull-to-refresh, load-more, an empty placeholder, and item actions to open details, cancel, pay,
 * use and delete. XRecyclerView's refresh and load-more callbacks drive refreshData and
 * loadMoreData, which share currentPageIndex: refresh resets it to page 1 and replaces the adapter
 * data, while load-more appends and advances it. The first fetch runs once, either in
 * onViewCreated when the fragment is already visible or later in setUserVisibleHint. Cancel and
 * delete go through a confirmation dialog and then an HTTP DELETE. Pay fetches payment parameters,
 * builds a JSON request and hands it to the payment library.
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

public class UnUseOrderFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener, OnOrderCancelListener, OnOrderPayListener, OnOrderUseListener, OnOrderDeleteListener, BlankViewClickListener {
    @BindView(R.id.list)
    XRecyclerView recyclerView;
    private Unbinder unbinder;
    @BindView(R.id.blank)
    BlankView blankView;
    private Context context;
    private View decorView;
    private TicketOrderAdapter adapter;
    /**
     * Status filter sent unchanged with every list request, by both refreshData and loadMoreData.
     */
    private static final String STATUS = "2";
    /**
     * Sent as the "type" parameter of the DELETE request; together with TYPE_DELETE it selects
     * which operation the server performs.
     */
    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_DELETE = "delete";
    /**
     * Item statuses checked by onItemClick and onOrderUseClick before they open the order detail
     * screen.
     */
    private static final int STATUS_PAID = 2;
    private static final int STATUS_USED = 3;
    /**
     * Makes requestData start the automatic refresh only once; it is cleared only when the network
     * check passes, so an offline first attempt leaves it set.
     */
    private boolean isFirstLoad = true;
    /**
     * Ensures the first-visible load path runs once, whether onViewCreated or setUserVisibleHint
     * reaches it first.
     */
    private boolean isFirstLoadData = true;
    /**
     * Next page to request, counted from 1. Example: a refresh sets it to 1, gets 10 items and
     * moves it to 2; load-more then asks for p=2 and, if that page has items, moves it to 3.
     */
    private int currentPageIndex = 1;
    private LoadingDialog loading;
    /**
     * One debounce timestamp per action, so a tap on one kind of button never blocks a different
     * action. Each handler stores the time of every tap, even one it ignored, so taps 400 ms apart
     * keep getting ignored.
     */
    private long lastClickTime;
    private long lastCancelClickTime;
    private long lastDeleteClickTime;
    private long lastUseClickTime;
    private long lastPayClickTime;
    /**
     * Filled in initData and read by both dialog builders to size their windows.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * True only while the blank placeholder is showing; showBlankView keeps it in step with
     * visibility, and onBlankViewClickListener checks it.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them;
     * newInstance is the factory callers use.
     */
    public UnUseOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments Bundle; this class reads no arguments from it.
     */
    public static UnUseOrderFragment newInstance() {
        UnUseOrderFragment fragment = new UnUseOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the adapter and its loaded orders outlive view
        // re-creation; initList attaches it only when the list has no adapter yet.
        adapter = new TicketOrderAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the view is re-created, and ButterKnife
        // re-binds the fields to it on every call.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_un_use_order, container, false);
        }
        // Each call replaces the previous Unbinder; onDestroy unbinds whichever binding was made
        // last.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs on every view creation, so each init step must tolerate repeats; initList does
        // this by checking for an existing adapter.
        init();
        // Covers a visibility hint that arrived before the view existed: setUserVisibleHint skips
        // loading while recyclerView is null and leaves isFirstLoadData set for this check.
        if (getUserVisibleHint() && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    private void init() {
        // initData needs the context that onAttach stored, and initBlankView and initList need the
        // ButterKnife-bound views, so init must run after binding.
        initLoading();
        initData();
        initList();
        initBlankView();
    }

    private void initData() {
        // Real screen metrics are stored here and used later to compute the dialog heights.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // All debounce clocks start at the current time, so any action tapped within 500 ms of
        // view creation is ignored.
        lastClickTime = System.currentTimeMillis();
        lastCancelClickTime = System.currentTimeMillis();
        lastDeleteClickTime = System.currentTimeMillis();
        lastUseClickTime = System.currentTimeMillis();
        lastPayClickTime = System.currentTimeMillis();
    }

    private void initBlankView() {
        // Sets the image and text shown when the list is empty or a refresh fails.
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        // 空布局点击刷新
        blankView.setOnBlankViewClickListener(this);
    }

    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    private void initList() {
        // Skips setup when the cached view is reused, so listeners and the layout manager are not
        // attached twice.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // 设置样式
            recyclerView.setLayoutManager(manager);
            // 设置适配器
            recyclerView.setAdapter(adapter);
            // 设置上拉加载更多可用
            recyclerView.setLoadingMoreEnabled(true);
            // 设置上拉、下拉监听
            recyclerView.setLoadingListener(this);
            // 设置刷新时间可见
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // 禁止触摸事件分发给多个子View
            recyclerView.setMotionEventSplittingEnabled(false);
            // 设置item点击事件
            adapter.setOnItemClickListener(this);
            // 设置item取消点击事件
            adapter.setOnOrderCancelClickListener(this);
            // 设置item支付点击事件
            adapter.setOnOrderPayListener(this);
            // 设置item立即使用点击事件
            adapter.setOnOrderUseListener(this);
            // 设置item删除点击事件
            adapter.setOnOrderDeleteListener(this);
        }
    }

    // 显示或影藏空布局
    private void showBlankView(boolean isShow) {
        // Both views may be gone when a network callback arrives after onDestroy has nulled
        // recyclerView, so the visibility change is skipped then.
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

    // 空布局点击监听事件（刷新数据）
    @Override
    public void onBlankViewClickListener(View view) {
        // An offline tap on the placeholder does nothing and the placeholder stays visible.
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(getActivity())) {
                showBlankView(false);
                // refresh() shows the pull header and calls onRefresh through the registered
                // listener, which runs refreshData.
                recyclerView.refresh();
            }
        }
    }

    /**
     * Starts only the first automatic refresh; later refreshes come from pull gestures or
     * placeholder taps.
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoad) {
                isFirstLoad = false;
                recyclerView.refresh();
            }
        } else {
            // Offline on the first load, this just ends any refresh animation without showing the
            // placeholder.
            if (recyclerView != null) {
                // 刷新事件结束
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 数据刷新
     */
    private void refreshData() {
        // Reloads page 1 and replaces the list contents. Every path through here, whether offline,
        // failed, cancelled or successful, ends the refresh animation.
        if (NetUtil.isNetworkConnected(getActivity())) {
            // 当前页码重置为1
            currentPageIndex = 1;
            // 创建请求参数
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", STATUS);
            // p is the page number and n is the page size. Both requests use 10, so every page is
            // asked for in tens.
            params.put("p", currentPageIndex);
            params.put("n", 10);
            // 请求数据
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty response body changes neither the list nor the placeholder; only
                    // the refresh animation is ended below.
                    if (!TextUtils.isEmpty(result)) {
                        // 解析返回结果
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result, OrderInfoEntity.class);
                        // A non-empty page replaces all existing items, so stale rows from earlier
                        // loads are discarded.
                        if (orderInfoEntity != null && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()) {
                            // 设置适配器数据
                            adapter.setData(orderInfoEntity.getData());
                            // 当前页加1
                            currentPageIndex = currentPageIndex + 1;
                            // 隐藏空布局
                            showBlankView(false);
                        } else {
                            // An empty first page turns off load-more and shows the placeholder,
                            // which also re-enables placeholder taps for a retry.
                            if (recyclerView != null) {
                                // 设置加载更多不可用
                                recyclerView.setNoMore(true);
                            }
                            // 显示空布局
                            showBlankView(true);
                        }
                    }
                    if (recyclerView != null) {
                        // 刷新事件结束
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the placeholder is shown, so the user can tap it to retry once
                    // the network is back.
                    if (recyclerView != null) {
                        // 刷新事件结束
                        recyclerView.refreshComplete();
                    }
                    // 显示空布局
                    showBlankView(true);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        // 刷新事件结束
                        recyclerView.refreshComplete();
                    }
                    // 显示空布局
                    showBlankView(true);
                }

                // Left empty because every other callback already ends the refresh and sets the
                // placeholder itself.
                @Override
                public void onFinished() {

                }
            });
        } else {
            if (recyclerView != null) {
                // 刷新事件结束
                recyclerView.refreshComplete();
            }
            // 显示空布局
            showBlankView(true);
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Appends the page at currentPageIndex. Unlike refresh, it never shows the placeholder,
        // because earlier pages stay on screen.
        if (NetUtil.isNetworkConnected(getActivity())) {
            // 创建请求参数
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", STATUS);
            // The index is not reset here, so it continues from wherever the last successful
            // refresh or load-more left it.
            params.put("p", currentPageIndex);
            params.put("n", 10);
            // 请求数据
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // 解析返回结果
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result, OrderInfoEntity.class);
                        // Appending keeps earlier pages in place; the index moves forward only
                        // after a page actually returned items.
                        if (orderInfoEntity != null && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()) {
                            // 设置适配器数据
                            adapter.addData(orderInfoEntity.getData());
                            // 当前页加1
                            currentPageIndex = currentPageIndex + 1;
                        } else {
                            // An empty page marks the end of the list. Load-more stays disabled,
                            // and the existing rows stay visible.
                            if (recyclerView != null) {
                                // 设置加载更多不可用
                                recyclerView.setNoMore(true);
                            }
                        }
                    }
                    if (recyclerView != null) {
                        // 刷新事件结束
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed or cancelled page leaves currentPageIndex unchanged, so the next
                    // load-more asks for the same page again.
                    if (recyclerView != null) {
                        // 刷新事件结束
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        // 刷新事件结束
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Offline, this only stops the load-more footer, so the list stays as it is.
            if (recyclerView != null) {
                // 刷新事件结束
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Visibility hints arrive from pager-style containers, possibly before the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onViewCreated, recyclerView is still null, so the flag stays set and
            // onViewCreated performs the first load instead.
            if (isFirstLoadData && recyclerView != null) {
                // 第一次切换fragment加载网络数据
                isFirstLoadData = false;
                requestData();
            }
        }
    }

    /**
     * Called by XRecyclerView on pull-down and after recyclerView.refresh(); refreshes and
     * load-more results reach the UI only through these two hooks.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * 支付操作
     *
     * @param payJson
     */
    private void doPay(String payJson) {
        // The JSON built in doOrderPay is passed unchanged to the payment library along with three
        // fixed string arguments.
        if (NetUtil.isNetworkConnected(getActivity())) {
            PayAPI.startPayPage(getActivity(), payJson, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Sends the DELETE request for a single order; type chooses cancel or delete. On a 200 result
     * the row is removed by order number, so a list reloaded since the tap still loses the right
     * row.
     */
    private void doItemCancelOrDelete(final int position, String orderSn, String type) {
        // 网络判断
        if (NetUtil.isNetworkConnected(getActivity())) {
            // The loading dialog blocks further taps while the request runs.
            if (loading != null) {
                // The loading dialog is closed in onSuccess and onFinished.
                loading.show();
            }
            // 创建请求参数   type -> cancel取消order delete删除
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            // 请求数据 (DELETE)
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ORDER_TICKET.concat(orderSn), params);
            x.http().request(HttpMethod.DELETE, requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is closed before parsing, so a toast shown below is not covered
                    // by it.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // 解析返回结果
                        RequestResultEntity resultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                        if (resultEntity != null) {
                            // The server message is shown whether or not the code is 200; only a
                            // 200 code removes the row.
                            ToastUtil.showShortToast(resultEntity.getMsg());
                            if (resultEntity.getCode() == 200) {
                                // 移除该item
                                if (adapter != null) {
                                    adapter.deleteOrder(orderSn);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Any transport failure gets the same network-error toast, whatever the
                    // exception is.
                    ToastUtil.showShortToast(R.string.str_network_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Builds a full-width confirmation dialog from a custom layout. setContentView runs after
     * show() because an AlertDialog installs its own content when first shown, and a later call
     * replaces it.
     */
    private void showOrderCancelDialog(final int position, final String orderSn) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        if (view != null) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing this flag lets the dialog window interact with the soft keyboard
                // normally.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // A transparent, unpadded decor view lets the custom layout draw its own
                // background edge to edge.
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                int statusHeight = AppUtil.getStatusBarHeight(context);
                // Height is the screen height minus the status bar, e.g. 1920 - 72 = 1848 px. A
                // negative status-bar height falls back to MATCH_PARENT.
                if (statusHeight >= 0) {
                    attributes.height = displayMetrics.heightPixels - statusHeight;
                } else {
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(attributes);
            }
            ((TextView) view.findViewById(R.id.tv_title_address_dialog)).setText(getString(R.string.str_cancel_confirm));
            // The left button only closes the dialog and sends nothing.
            view.findViewById(R.id.btn_cancel_address_dialog).setOnClickListener(v -> dialog.dismiss());
            // The confirm button starts the cancel request and closes the dialog at once; the
            // request and its loading dialog carry on independently.
            view.findViewById(R.id.btn_delete_address_dialog).setOnClickListener(v -> {
                doItemCancelOrDelete(position, orderSn, TYPE_CANCEL);
                dialog.dismiss();
            });
            dialog.setContentView(view);
        }
    }

    /**
     * Same layout and sizing as the cancel dialog, but with the delete title, and confirm sends
     * TYPE_DELETE.
     */
    private void showOrderDeleteDialog(final int position, final String orderSn) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        if (view != null) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                int statusHeight = AppUtil.getStatusBarHeight(context);
                // Logs the measured height to help check the dialog sizing on a given device.
                LogUtil.printD("状态栏高度 = " + statusHeight);
                if (statusHeight >= 0) {
                    attributes.height = displayMetrics.heightPixels - statusHeight;
                } else {
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(attributes);
            }
            ((TextView) view.findViewById(R.id.tv_title_address_dialog)).setText(getString(R.string.str_delete_confirm));
            view.findViewById(R.id.btn_cancel_address_dialog).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.btn_delete_address_dialog).setOnClickListener(v -> {
                doItemCancelOrDelete(position, orderSn, TYPE_DELETE);
                dialog.dismiss();
            });
            dialog.setContentView(view);
        }
    }

    /**
     * Fetches payment parameters for one order with a token-only GET to PAY_INFO plus the order
     * number, then starts payment only if the server returns code 200 with data.
     */
    private void doOrderPay(String orderSn) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (loading != null) {
                loading.show();
            }
            // 请求订单支付信息
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.PAY_INFO.concat(orderSn), null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        OrderPayParamsEntity paramsEntity = JsonUtil.getObject(result, OrderPayParamsEntity.class);
                        if (paramsEntity != null) {
                            // A non-200 code, or a 200 without data, shows the server message
                            // instead of starting payment.
                            if (paramsEntity.getCode() == 200) {
                                OrderPayParamsEntity.OrderPayParamsEntityInfo paramsEntityInfo = paramsEntity.getData();
                                if (paramsEntityInfo != null) {
                                    // sdk请求地址
                                    if (!TextUtils.isEmpty(paramsEntityInfo.getPay_url())) {
                                        // The payment URL is overridden only when the server sends
                                        // one; otherwise the library keeps whatever URL was set
                                        // before.
                                        PayAPI.setPayUrl(paramsEntityInfo.getPay_url());
                                    }
                                    PaySdkRequestEntity paySdkRequestEntity = new PaySdkRequestEntity();
                                    PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                                    // 订单号
                                    paramContent.setOutOrderId(TextUtils.isEmpty(paramsEntityInfo.getPay_sn()) ? "" : paramsEntityInfo.getPay_sn());
                                    paramContent.setSubAppId(TextUtils.isEmpty(paramsEntityInfo.getSubAppId()) ? "" : paramsEntityInfo.getSubAppId());
                                    paramContent.setSubVendorId(TextUtils.isEmpty(paramsEntityInfo.getSubVendorId()) ? "" : paramsEntityInfo.getSubVendorId());
                                    // 加密串
                                    paySdkRequestEntity.setSecret(TextUtils.isEmpty(paramsEntityInfo.getSecret()) ? "" : paramsEntityInfo.getSecret());
                                    // 时间戳
                                    paySdkRequestEntity.setTimeStamp(TextUtils.isEmpty(paramsEntityInfo.getTimeStamp()) ? "" : paramsEntityInfo.getTimeStamp());
                                    // token值
                                    paySdkRequestEntity.setToken(TextUtils.isEmpty(paramsEntityInfo.getToken()) ? "" : paramsEntityInfo.getToken());
                                    paySdkRequestEntity.setParamContent(paramContent);
                                    // 发起支付
                                    // 使用Gson来将结构化的json数据转化为json字符串
                                    String paySdkRequest = new Gson().toJson(paySdkRequestEntity);
                                    if (!TextUtils.isEmpty(paySdkRequest)) {
                                        doPay(paySdkRequest);
                                    }
                                } else {
                                    ToastUtil.showShortToast(paramsEntity.getMsg());
                                }
                            } else {
                                ToastUtil.showShortToast(paramsEntity.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure only closes the loading dialog, so the user gets no message in
                    // that case.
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
     * item点击事件（跳转订单详情）
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Opens the order detail screen for the tapped row, passing the order number as "id", when
        // the debounce and status checks allow it.
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 500) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfo = adapter.getItem(position);
                if (!TextUtils.isEmpty(orderInfo.getOrder_sn()) && orderInfo.getStatus() == STATUS_PAID || orderInfo.getStatus() == STATUS_USED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderInfo.getOrder_sn());
                    IntentUtil.startActivity(getActivity(), TicketOrderDetailActivity.class, bundle);
                }
            }
        }
        // The timestamp is updated even for ignored taps, so the 500 ms window is counted from the
        // latest tap.
        lastClickTime = time;
    }

    /**
     * 待付款订单的取消点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onOrderCancelClick(View view, int position) {
        long time = System.currentTimeMillis();
        if (time - lastCancelClickTime >= 500) {
            if (adapter != null) {
                // Any row with an order number can be cancelled; the dialog asks for confirmation
                // before any request is sent.
                OrderInfoEntity.ItemOrderInfoEntity orderInfo = adapter.getItem(position);
                if (!TextUtils.isEmpty(orderInfo.getOrder_sn())) {
                    // 待付款（只有 cancel 操作）
                    showOrderCancelDialog(position, orderInfo.getOrder_sn());
                }
            }
        }
        lastCancelClickTime = time;
    }

    /**
     * 待付款订单的支付点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onOrderPayClick(View view, int position) {
        long time = System.currentTimeMillis();
        if (time - lastPayClickTime >= 500) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfo = adapter.getItem(position);
                if (!TextUtils.isEmpty(orderInfo.getOrder_sn())) {
                    // Payment is requested straight away with no confirmation dialog; the loading
                    // dialog covers the screen while the parameters are fetched.
                    doOrderPay(orderInfo.getOrder_sn());
                }
            }
        }
        lastPayClickTime = time;
    }

    /**
     * 已支付订单的使用点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onOrderUseClick(View view, int position) {
        long time = System.currentTimeMillis();
        if (time - lastUseClickTime >= 500) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfo = adapter.getItem(position);
                // Opens the same detail screen as a row tap, using its own debounce clock and the
                // same status condition.
                if (!TextUtils.isEmpty(orderInfo.getOrder_sn()) && orderInfo.getStatus() == STATUS_PAID || orderInfo.getStatus() == STATUS_USED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderInfo.getOrder_sn());
                    IntentUtil.startActivity(getActivity(), TicketOrderDetailActivity.class, bundle);
                }
            }
        }
        lastUseClickTime = time;
    }

    /**
     * 已使用订单的删除点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onOrderDeleteClick(View view, int position) {
        long time = System.currentTimeMillis();
        if (time - lastDeleteClickTime >= 500) {
            if (adapter != null) {
                OrderInfoEntity.ItemOrderInfoEntity orderInfo = adapter.getItem(position);
                // This handler also checks the item for null before reading its order number, then
                // asks for confirmation.
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrder_sn())) {
                    showOrderDeleteDialog(position, orderInfo.getOrder_sn());
                }
            }
        }
        lastDeleteClickTime = time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付结果回调
        if (requestCode == 104) {
            switch (resultCode) {
                case 200:
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    break;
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
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for initData and the dialogs, which need a Context outside the view callbacks.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recyclerView is released and then set to null, so later network callbacks see null and
        // skip their list and placeholder updates.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        // Releases the last ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
