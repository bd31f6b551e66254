/*
 * Shows one status tab of the user's goods orders as a paged pull-to-refresh list, with an
 * empty-state view and per-order actions: cancel, delete, confirm receipt, pay, or open the detail
 * screen. The first load runs once, and only after the view exists, the tab is visible and the
 * network is up. It starts the list's refresh, and the list's LoadingListener callbacks route to
 * refreshData and loadMoreData, which share currentPageIndex. Cancel, delete and receipt actions
 * pass through a confirm dialog into doModifyOrderStatus, while payment fetches parameters and
 * hands JSON to PayAPI. EventBus messages, registered in onCreate and unregistered in onDestroy,
 * refresh the list or remove rows.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.gallato.cloud.culture.cloud.adapter.order.GoodsOrderAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsPayParamsRespondEntity;
import cn.gallato.cloud.culture.cloud.entity.ItemGoodsOrderEntity;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderCancelListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderDeleteListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderPayListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderReceiveListener;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.GoodsOrderDetailActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品所有订单
 */

public class GoodsOrderFragment extends Fragment implements XRecyclerView.LoadingListener,
        OnOrderCancelListener, OnOrderDeleteListener, OnOrderPayListener,
        OnOrderReceiveListener, BlankViewClickListener, OnItemClickListener {

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroy, which is why network
     * callbacks check it for null before touching it.
     */
    @BindView(R.id.rv_goods_order_fragment)
    XRecyclerView recyclerView;
    /**
     * Empty-state view, shown when the first page comes back empty or when a refresh is attempted
     * offline; tapping it retries through onBlankViewClickListener.
     */
    @BindView(R.id.bvi_goods_order_fragment)
    BlankView blankView;

    /**
     * Created once in init and shown while a status change request runs; each callback closes it
     * only if it is currently showing.
     */
    private LoadingDialog loading;
    /**
     * Cached root view, so the layout is inflated only once per fragment instance; later
     * onCreateView calls reuse it and bind it again.
     */
    private View decorView;
    private GoodsOrderAdapter adapter;
    private Unbinder unbinder;
    private String title;
    /**
     * Order status filter for this tab: sent as the "status" query value, compared with an
     * EventMessage's from field, and passed to the detail screen as "title".
     */
    private String tag;

    /**
     * Together with isUIVisible and isViewCreated, this gates the single automatic load; it
     * becomes false only once that load actually starts with the network up.
     */
    private boolean isFirstLoad = true;
    /**
     * One-based number of the next page to request. A refresh resets it to 1 and each non-empty
     * page adds one. For example, after a successful refresh it is 2, so the next load-more asks
     * for p=2 with n=10.
     */
    private int currentPageIndex = 1;
    private boolean isUIVisible;
    private boolean isViewCreated;
    /**
     * Keeps repeated taps on the empty-state view from firing several refreshes. It is cleared
     * when data is shown or a tap is accepted, and set again whenever the empty state appears.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Timestamps of the last tap for each action, each compared against a 500 ms window in its own
     * click handler.
     */
    private long lastClickCancelTime;
    private long lastClickPayTime;
    private long lastClickDeleteTime;
    private long lastClickConfirmTime;
    private long lastClickItemTime;

    /**
     * Stores title and tag in the arguments Bundle rather than in fields, so the platform can
     * restore them when it re-creates the fragment.
     */
    public static GoodsOrderFragment newInstance(String title, String tag) {
        GoodsOrderFragment instance = new GoodsOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter is created here, not in onCreateView, so it and its rows outlive a destroyed
        // and re-created view hierarchy.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            tag = getArguments().getString("tag");
        }
        // Registered once per fragment instance and paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new GoodsOrderAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_goods_order, container, false);
        }
        // Binding runs on every onCreateView, even when decorView is reused, so the unbinder
        // always refers to the latest binding.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init so that requestData, called at the end of init, can run the first load
        // when the tab is already visible.
        isViewCreated = true;
        init();
    }

    /**
     * 控件初始化
     */
    private void init() {
        // Order matters: the list must have its adapter and loading listener before requestData
        // asks it to refresh.
        initClickInfo();
        initLoading();
        initList();
        initBlankView();
        requestData();
    }

    /**
     * 初始化点击信息
     */
    private void initClickInfo() {
        // Every timestamp starts at view creation, so any tap within the first 500 ms is ignored
        // by the click handlers.
        lastClickCancelTime = System.currentTimeMillis();
        lastClickPayTime = System.currentTimeMillis();
        lastClickDeleteTime = System.currentTimeMillis();
        lastClickConfirmTime = System.currentTimeMillis();
        lastClickItemTime = System.currentTimeMillis();
    }

    /**
     * 控件初始化-loading框
     */
    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    /**
     * 控件初始化-空白布局
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_order, getString(R.string.str_no_order));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * 控件初始化-list
     */
    private void initList() {
        // Skips setup when the reused root view already holds a configured list, so listeners are
        // not attached twice.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            // Turns off splitting touches across child views, so two fingers cannot press two
            // order rows at the same time.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // adapter的一些相关设置
            adapter.setOnOrderCancelListener(this);
            adapter.setOnOrderDeleteListener(this);
            adapter.setOnOrderPayListener(this);
            adapter.setOnOrderReceiveListener(this);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            requestData();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 数据发起请求
     */
    private void requestData() {
        // Only the first call that meets all three conditions loads. Offline, isFirstLoad stays
        // true, so the next time the tab becomes visible it tries again.
        if (isUIVisible && isViewCreated && isFirstLoad) {
            if (NetUtil.isNetworkConnected(getActivity())) {
                isFirstLoad = false;
                isUIVisible = false;
                recyclerView.refresh();
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Rebuilds page 1 from scratch with 10 orders per page for this tab's status; a successful
        // non-empty result replaces all adapter rows.
        if (NetUtil.isNetworkConnected(getActivity())) {
            currentPageIndex = 1;
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", tag);
            map.put("p", currentPageIndex);
            map.put("n", 10);
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER_GOODS, map);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.printE("---商品订单新  " + result);
                    // An empty body, an unparsable body or a code other than 200 leaves the list
                    // as it is, but the refresh indicator is still stopped below.
                    if (!TextUtils.isEmpty(result)) {
                        ItemGoodsOrderEntity entity = JsonUtil.getObject(result, ItemGoodsOrderEntity.class);
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                if (entity.getData() != null && !entity.getData().isEmpty()) {
                                    if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                                    if (blankView != null) blankView.setVisibility(View.GONE);
                                    isBlankViewCanClick = false;
                                    // Rows are replaced rather than appended, and the page counter
                                    // moves to 2 so the next load-more continues after this page.
                                    adapter.setData(entity.getData());
                                    currentPageIndex++;
                                } else {
                                    // An empty first page hides the list, shows the empty state,
                                    // re-enables its tap-to-retry and tells the list there is
                                    // nothing more to load.
                                    if (recyclerView != null) recyclerView.setVisibility(View.GONE);
                                    if (blankView != null) blankView.setVisibility(View.VISIBLE);
                                    isBlankViewCanClick = true;
                                    if (recyclerView != null) recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    // Runs on every successful response, whatever its content, so the
                    // pull-to-refresh header never stays spinning.
                    if (recyclerView != null) recyclerView.refreshComplete();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) recyclerView.refreshComplete();
                    ToastUtil.showShortToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {}

                @Override
                public void onFinished() {}
            });
        } else {
            // Offline refresh: stops the header and switches to the empty state, whose tap can
            // retry once the network is back.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
            }
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Uses currentPageIndex without resetting it. A non-empty page is appended and advances
        // the counter, and an empty page marks the end of the list.
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", tag);
            map.put("p", currentPageIndex);
            map.put("n", 10);
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER_GOODS, map);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        ItemGoodsOrderEntity entity = JsonUtil.getObject(result, ItemGoodsOrderEntity.class);
                        if (entity != null) {
                            if (entity.getCode() == 200) {
                                if (entity.getData() != null && !entity.getData().isEmpty()) {
                                    adapter.addData(entity.getData());
                                    currentPageIndex++;
                                } else {
                                    if (recyclerView != null) recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    // The load-more footer is completed after any successful response, including
                    // empty or rejected ones.
                    if (recyclerView != null) recyclerView.loadMoreComplete();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) recyclerView.loadMoreComplete();
                    ToastUtil.showShortToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {}

                @Override
                public void onFinished() {}
            });
        } else {
            // Offline, it only ends the load-more state, so the footer does not keep waiting.
            if (recyclerView != null) recyclerView.loadMoreComplete();
        }
    }

    /**
     * 修改订单的状态
     */
    private void doModifyOrderStatus(final int orderPos, String orderSn, final String status) {
        // Posts the order number and the target status. On code 200, a "delete" removes the row at
        // orderPos locally, and any other status reloads page 1 because the order's state has
        // changed. The server's message is shown as a toast whatever the code.
        if (loading != null) loading.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("status", status);
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.STATUS_MODIFY_ORDER, map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    RequestResultEntity resultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                    if (resultEntity != null) ToastUtil.showShortToast(resultEntity.getMsg());
                    if (resultEntity != null && resultEntity.getCode() == 200) {
                        // orderPos is the adapter position captured when the confirm dialog was
                        // opened.
                        if (TextUtils.equals("delete", status)) adapter.deleteOrderItem(orderPos);
                        else refreshData();
                    }
                }
                // Closed after the response is handled, whether or not it succeeded.
                if (loading != null && loading.isShow()) loading.close();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading != null && loading.isShow()) loading.close();
                ToastUtil.showShortToast(R.string.str_network_data_error);
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    /**
     * 获取支付参数
     */
    private void obtainPayParams(String orderSn) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // The order number is appended to the endpoint path, and no extra parameters are
            // passed.
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.OBTAIN_PAY_PARAMS + "/" + orderSn, null);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) loading.close();
                    if (!TextUtils.isEmpty(result)) {
                        GoodsPayParamsRespondEntity respondEntity = JsonUtil.getObject(result, GoodsPayParamsRespondEntity.class);
                        if (respondEntity != null) {
                            if (respondEntity.getCode() == 200 && respondEntity.getData() != null) {
                                GoodsPayParamsRespondEntity.DataBean data = respondEntity.getData();
                                // An empty pay URL leaves PayAPI's URL untouched.
                                if (!TextUtils.isEmpty(data.getPay_url())) {
                                    PayAPI.setPayUrl(data.getPay_url());
                                }
                                PaySdkRequestEntity requestEntity = new PaySdkRequestEntity();
                                PaySdkRequestEntity.ParamContent content = new PaySdkRequestEntity.ParamContent();
                                // Each missing field becomes an empty string. Gson skips null
                                // fields by default, so without this the JSON would lack those
                                // keys instead of carrying empty values.
                                content.setOutOrderId(TextUtils.isEmpty(data.getPay_sn()) ? "" : data.getPay_sn());
                                content.setSubAppId(TextUtils.isEmpty(data.getSubAppId()) ? "" : data.getSubAppId());
                                content.setSubVendorId(TextUtils.isEmpty(data.getSubVendorId()) ? "" : data.getSubVendorId());
                                requestEntity.setSecret(TextUtils.isEmpty(data.getSecret()) ? "" : data.getSecret());
                                requestEntity.setTimeStamp(TextUtils.isEmpty(data.getTimeStamp()) ? "" : data.getTimeStamp());
                                requestEntity.setToken(!TextUtils.isEmpty(data.getToken()) ? data.getToken() : "");
                                requestEntity.setParamContent(content);
                                // The whole request, with its nested content object, is serialized
                                // to one JSON string and handed to doPay.
                                String params2Json = new Gson().toJson(requestEntity);
                                if (!TextUtils.isEmpty(params2Json)) {
                                    doPay(params2Json);
                                }
                            } else {
                                // A non-200 code, or a 200 with no data, only shows the server's
                                // message.
                                ToastUtil.showShortToast(respondEntity.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow()) loading.close();
                    ToastUtil.showShortToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {}

                @Override
                public void onFinished() {}
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 支付调起
     */
    private void doPay(String payParams) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // The network is checked again just before opening the pay page, and the JSON built in
            // obtainPayParams is passed along with fixed string arguments.
            PayAPI.startPayPage(getActivity(), payParams, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 订单删除
     */
    private void doOrderDelete(int pos, String orderSn, String status) {
        // Each of the three wrappers below only adds a network check in front of the shared
        // status-change request.
        if (NetUtil.isNetworkConnected(getActivity())) {
            doModifyOrderStatus(pos, orderSn, status);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 订单取消
     */
    private void doOrderCancel(int pos, String orderSn, String status) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            doModifyOrderStatus(pos, orderSn, status);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 收货确认
     */
    private void doOrderReceiveConfirm(int pos, String orderSn, String status) {
        if (NetUtil.isNetworkConnected(getActivity())) {
            doModifyOrderStatus(pos, orderSn, status);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * 订单状态变更弹窗提示
     */
    private void showItemStatusModifyDialog(final int pos, final String orderSn, final String status) {
        // Builds a full-window confirm dialog for the "delete", "cancel" or "delivery" status; the
        // confirm button then sends that status for the order.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address, null);
        if (v != null) {
            final AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
            // The dialog is shown before its window attributes and content view are set; the
            // content view set at the end replaces its default content.
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Clearing this flag lets the dialog window interact with the input method.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(params);
            }
            // 控件初始化
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title_address_dialog);
            // Any other status leaves the layout's default title text in place.
            if (TextUtils.equals("delete", status)) {
                tvTitle.setText(getString(R.string.str_order_delete));
            } else if (TextUtils.equals("cancel", status)) {
                tvTitle.setText(getString(R.string.str_order_cancel));
            } else if (TextUtils.equals("delivery", status)) {
                tvTitle.setText(getString(R.string.str_order_goods_receive));
            }
            View btnCancel = v.findViewById(R.id.btn_cancel_address_dialog);
            btnCancel.setOnClickListener(v1 -> mDialog.dismiss());
            View btnDelete = v.findViewById(R.id.btn_delete_address_dialog);
            // The confirm button picks the matching action by status, and the dialog is dismissed
            // in every case, even when the action stops because the network is down.
            btnDelete.setOnClickListener(v1 -> {
                if (TextUtils.equals("delete", status)) {
                    doOrderDelete(pos, orderSn, status);
                } else if (TextUtils.equals("cancel", status)) {
                    doOrderCancel(pos, orderSn, status);
                } else if (TextUtils.equals("delivery", status)) {
                    doOrderReceiveConfirm(pos, orderSn, status);
                }
                mDialog.dismiss();
            });
            mDialog.setContentView(v);
        }
    }

    /**
     * Debounce: a tap is accepted only if at least 500 ms have passed since the previous tap of
     * the same kind, and the timestamp is updated on every tap, accepted or not. For example, taps
     * at 1000, 1300 and 1700 ms, with the last one before them at 0, give intervals of 1000, 300
     * and 400, so only the first opens the dialog.
     */
    @Override
    public void onOrderCancelClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        long intervalTime = clickTime - lastClickCancelTime;
        if (intervalTime >= 500) {
            if (adapter != null) {
                ItemGoodsOrderEntity.DataBean dataBean = adapter.getItem(position);
                // The status "cancel" decides both the dialog title and the request sent on
                // confirm.
                showItemStatusModifyDialog(position, dataBean.getOrder_sn(), "cancel");
            }
        }
        lastClickCancelTime = clickTime;
    }

    @Override
    public void onOrderDeleteClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        long intervalTime = clickTime - lastClickDeleteTime;
        if (intervalTime >= 500) {
            if (adapter != null) {
                ItemGoodsOrderEntity.DataBean dataBean = adapter.getItem(position);
                // The status "delete" makes a successful request remove this row locally instead
                // of reloading.
                showItemStatusModifyDialog(position, dataBean.getOrder_sn(), "delete");
            }
        }
        lastClickDeleteTime = clickTime;
    }

    @Override
    public void onOrderPayClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        long intervalTime = clickTime - lastClickPayTime;
        if (intervalTime >= 500) {
            if (adapter != null) {
                ItemGoodsOrderEntity.DataBean dataBean = adapter.getItem(position);
                // Payment starts only for a row with a non-empty order number, and it uses the
                // same 500 ms debounce as the other actions.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getOrder_sn())) {
                    obtainPayParams(dataBean.getOrder_sn());
                }
            }
        }
        lastClickPayTime = clickTime;
    }

    @Override
    public void onOrderReceiveClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        long intervalTime = clickTime - lastClickConfirmTime;
        if (intervalTime >= 500) {
            if (adapter != null) {
                ItemGoodsOrderEntity.DataBean dataBean = adapter.getItem(position);
                // The status "delivery" gives the receipt-confirmation title and, on success, a
                // page-1 reload.
                showItemStatusModifyDialog(position, dataBean.getOrder_sn(), "delivery");
            }
        }
        lastClickConfirmTime = clickTime;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onBlankViewClickListener(View v) {
        // A tap is accepted only online and while allowed. The list is shown before the request,
        // so a first page that comes back empty switches back to the empty state.
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isBlankViewCanClick) {
                isBlankViewCanClick = false;
                blankView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshData();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        long intervalTime = clickTime - lastClickItemTime;
        if (intervalTime >= 500) {
            if (adapter != null) {
                ItemGoodsOrderEntity.DataBean item = adapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getOrder_id());
                    bundle.putInt("pos", position);
                    bundle.putString("title", tag);
                    IntentUtil.startActivity(getActivity(), GoodsOrderDetailActivity.class, bundle);
                }
            }
        }
        lastClickItemTime = clickTime;
    }

    /**
     * EventBus消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage mb) {
        if (mb != null && !TextUtils.isEmpty(mb.getLabel())) {
            if (TextUtils.equals("paySuccess", mb.getLabel())) {
                ToastUtil.showShortToast(getString(R.string.str_pay_success));
                refreshData();
            } else if (TextUtils.equals("payFailure", mb.getLabel())) {
                ToastUtil.showShortToast(getString(R.string.str_pay_failure));
            } else if (TextUtils.equals("deleteItem", mb.getLabel())) {
                if (TextUtils.equals(mb.getFrom(), tag)) {
                    String deletePos = mb.getContent();
                    if (!TextUtils.isEmpty(deletePos)) {
                        if (TextUtils.isDigitsOnly(deletePos)) {
                            adapter.deleteOrderItem(Integer.parseInt(deletePos));
                        }
                    }
                }
            } else if (TextUtils.equals("refreshData", mb.getLabel())) {
                refreshData();
            }
        }
    }

    /**
     * 获取支付结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    public void onDestroy() {
        // Destroys and clears the list so late network callbacks find it null, then unregisters
        // from EventBus to match the registration in onCreate, and releases the ButterKnife
        // binding.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
