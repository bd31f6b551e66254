/*
 * Shows ticket orders, fetched with the request token, as a paged list with pull-to-refresh,
 * load-more and an empty-state view, plus per-row actions to open, cancel, delete or pay an order.
 * The root view and the adapter are built once and reused. init runs each time the view is
 * created, but only the first run starts an automatic refresh. refreshData replaces the list from
 * page 1 and loadMoreData appends the page held in currentPageIndex; both advance the index only
 * after a non-empty page. Row buttons are debounced per action. Cancel and delete go through a
 * confirmation dialog into a DELETE request, and pay fetches payment parameters before opening the
 * payment SDK page.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.Button;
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
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllOrderFragment extends Fragment implements
        XRecyclerView.LoadingListener,
        OnItemClickListener,
        OnOrderCancelListener,
        OnOrderPayListener,
        OnOrderUseListener,
        OnOrderDeleteListener,
        BlankViewClickListener{

    /**
     * Sent as the type parameter of the order DELETE request, choosing between cancelling and
     * deleting on the same endpoint.
     */
    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_DELETE = "delete";

    /**
     * Statuses that allow opening the detail page. A row qualifies when it has an order number and
     * is paid, or when it is used, whatever its order number.
     */
    private static final int STATUS_PAID = 2;

    private static final int STATUS_USED = 3;

    /**
     * Status filter sent with every list request, on refresh and on load-more alike.
     */
    private static final String STATUS = "";
    @BindView(R.id.recycle_all_order)
    XRecyclerView recyclerView;

    @BindView(R.id.blank_all_order)
    BlankView blankView;


    /**
     * Created in onCreate rather than with the view, so the loaded rows survive the view being
     * rebuilt.
     */
    private TicketOrderAdapter adapter;

    private LoadingDialog loading;

    private Context context;

    /**
     * Next page to request, counting from 1. refreshData resets it to 1, and it rises only after a
     * page comes back non-empty, so a failed or empty load asks for the same page again.
     */
    private int currentPageIndex = 1;

    private Unbinder unbinder;

    /**
     * Root view, inflated once and returned again on later onCreateView calls, so the bound
     * widgets and their wiring stay the same.
     */
    private View decorView;

    /**
     * Guards requestData so that only the first init starts the automatic refresh.
     */
    private boolean isFirstLoadData = true;

    /**
     * Filled in initData with the screen size and used to size the confirmation dialogs.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Timestamps for the 500 ms click debounce, one per action so that a tap on one button doesn't
     * block another. initData seeds them, so taps within 500 ms of setup are ignored.
     */
    private long lastClickTime;

    private long lastUseClickTime;

    private long lastCancelClickTime;

    private long lastDeleteClickTime;

    private long lastPayClickTime;

    /**
     * True only while the empty-state view is showing, so its click listener restarts a refresh
     * only from that state.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * The bundle is left empty; nothing in this class reads its arguments.
     */
    public static AllOrderFragment newInstance(){
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TicketOrderAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == decorView){
            decorView = inflater.inflate(R.layout.fragment_all_order,container,false);
        }
        // Rebinds on every call, even when decorView is reused, so unbinder always holds the
        // binding from the latest view creation.
        unbinder = ButterKnife.bind(this,decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Order matters here. initData needs the context stored in onAttach, and the list must be
     * wired to its loading listener before requestData starts the refresh.
     */
    private void init() {
        initData();
        initLoading();
        initBlankView();
        initList();
        requestData();
    }

    private void initData() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        lastClickTime = System.currentTimeMillis();
        lastCancelClickTime = System.currentTimeMillis();
        lastDeleteClickTime = System.currentTimeMillis();
        lastUseClickTime = System.currentTimeMillis();
        lastPayClickTime = System.currentTimeMillis();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content,getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initList() {
        // The adapter check skips setup when the reused decorView already has its list wired, so
        // the layout manager and all listeners are set only once.
        if (null == recyclerView.getAdapter()){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Turning off motion event splitting stops two fingers from tapping two rows or
            // buttons at the same moment.
            recyclerView.setMotionEventSplittingEnabled(false);
            adapter.setOnItemClickListener(this);
            adapter.setOnOrderCancelClickListener(this);
            adapter.setOnOrderPayListener(this);
            adapter.setOnOrderUseListener(this);
            adapter.setOnOrderDeleteListener(this);
        }
    }

    private void requestData() {
        // Online, the first call starts the list's refresh, which arrives in refreshData through
        // onRefresh. Offline, any running refresh indicator is just stopped.
        if (NetUtil.isNetworkConnected(getActivity())){
            if (isFirstLoadData){
                isFirstLoadData = false;
                recyclerView.refresh();
            }
        }else{
            if (null != recyclerView){
                recyclerView.refreshComplete();
            }
        }
    }

    //显示或者隐藏空布局
    private void showBlankView(boolean isNeedShow){
        // Both views can be null after onDestroy, when a network callback that finishes late calls
        // this.
        if (null != recyclerView && null != blankView){
            if (isNeedShow){
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                isBlankViewCanClick = true;
            }else {
                blankView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = false;
            }
        }
    }

    /**
     * Offline, it closes the refresh header and shows the empty-state view without sending a
     * request.
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())){

            //重置页码
            currentPageIndex = 1;

            Map<String,Object> params = new HashMap<>();
            params.put("status",STATUS);
            // p is the page number and n the page size, so this first request asks for rows 1 to
            // 10.
            params.put("p",currentPageIndex);
            params.put("n",10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER,params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body leaves the list and the empty-state view as they are and only
                    // stops the refresh indicator.
                    if (!TextUtils.isEmpty(result)){
                        LogUtil.printE("订单信息 = " + result);
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result,OrderInfoEntity.class);
                        // A non-empty page replaces the adapter contents and moves
                        // currentPageIndex to 2. A null result, or missing or empty data, marks
                        // the list as having no more and shows the empty-state view.
                        if (null != orderInfoEntity && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()){
                            adapter.setData(orderInfoEntity.getData());
                            currentPageIndex++;
                            showBlankView(false);
                        }else {
                            if (null != recyclerView){
                                recyclerView.setNoMore(true);
                            }
                            showBlankView(true);
                        }
                    }
                    // Runs whatever the body held, so the pull-to-refresh header always closes on
                    // success.
                    if (null != recyclerView){
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != recyclerView){
                        recyclerView.refreshComplete();
                    }
                    // Showing the empty-state view here makes it clickable, which lets the user
                    // retry.
                    showBlankView(true);
                    LogUtil.printE("全部订单 出错= " + ex.getMessage());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (null != recyclerView){
                        recyclerView.refreshComplete();
                    }
                    showBlankView(true);
                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            if (null != recyclerView){
                recyclerView.refreshComplete();
            }
            showBlankView(true);
        }
    }

    /**
     * Requests the page held in currentPageIndex with the same filter and page size as
     * refreshData, then appends it. For example, after a refresh the first load-more asks for p=2,
     * and a non-empty reply moves the index to 3.
     */
    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(getActivity())){
            Map<String,Object> params = new HashMap<>();
            params.put("status",STATUS);
            params.put("p",currentPageIndex);
            params.put("n",10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_ORDER,params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)){
                        OrderInfoEntity orderInfoEntity = JsonUtil.getObject(result,OrderInfoEntity.class);
                        if (null != orderInfoEntity && orderInfoEntity.getData() != null && !orderInfoEntity.getData().isEmpty()){
                            adapter.addData(orderInfoEntity.getData());
                            currentPageIndex++;
                        }else {
                            if (null != recyclerView){
                                recyclerView.setNoMore(true);
                            }
                        }
                    }
                    if (null != recyclerView){
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != recyclerView){
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (null != recyclerView){
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            if (null != recyclerView){
                recyclerView.loadMoreComplete();
            }
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        refreshData();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * Receives the JSON request built by doOrderPay and opens the payment SDK page with it.
     * Connectivity is checked again because the pay info request has run since the last check.
     */
    private void doPay(String json) {
        if (NetUtil.isNetworkConnected(getActivity())){
            PayAPI.startPayPage(getActivity(), json, "1", "1",
                    "0");
        }else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    //type = cancel,delete
    private void doItemCancelOrDelete(final int positon, String orderSn, String type) {
        // The loading dialog stays up for the whole request; onSuccess, onError and onCancelled
        // each close it if it is showing.
        if (NetUtil.isNetworkConnected(getActivity())){
            if (null != loading){
                loading.show();
            }
            Map<String,Object> params = new HashMap<>();
            params.put("type",type);
            // The order number is appended to the detail URL, and type selects cancel or delete on
            // that one endpoint.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ORDER_TICKET.concat(orderSn),params);

            x.http().request(HttpMethod.DELETE, requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != loading && loading.isShow()){
                        loading.close();
                    }
                    // The server message is shown whatever the code. Only code 200 removes the row
                    // locally, and the list is not fetched again.
                    if (!TextUtils.isEmpty(result)){
                        RequestResultEntity requestResultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                        if (null != requestResultEntity){
                            ToastUtil.showShortToast(requestResultEntity.getMsg());
                            if (requestResultEntity.getCode() == 200 && null != adapter){
                                // The row is looked up by its order number in the current list.
                                adapter.deleteOrder(orderSn);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != loading && loading.isShow()){
                        loading.close();
                    }
                    ToastUtil.showShortToast(R.string.str_network_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (null != loading && loading.isShow()){
                        loading.close();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Both confirmation dialogs use the same layout with a different title and pass a different
     * type. The confirm button sends the request, then dismisses the dialog.
     */
    private void showOrderCancelDialog(final int position, final String orderSn){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address,null);
        if (view != null){
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            // The window attributes and the custom content view are applied after show, replacing
            // the built-in AlertDialog content.
            dialog.show();

            Window window = dialog.getWindow();
            if (null != window){
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The dialog fills the width and the screen height minus the status bar, for
                // example 1920 - 72 = 1848 pixels. A negative status bar height falls back to
                // MATCH_PARENT.
                int statusBarHeight = AppUtil.getStatusBarHeight(context);
                if (statusBarHeight >= 0){
                    lp.height = displayMetrics.heightPixels - statusBarHeight;
                }else {
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(lp);
            }

            TextView tv_title = view.findViewById(R.id.tv_title_address_dialog);
            tv_title.setText(getString(R.string.str_cancel_confirm));

            Button cancel = view.findViewById(R.id.btn_cancel_address_dialog);
            Button delete = view.findViewById(R.id.btn_delete_address_dialog);

            cancel.setOnClickListener(v -> dialog.dismiss());

            delete.setOnClickListener(v -> {
                doItemCancelOrDelete(position,orderSn,TYPE_CANCEL);
                dialog.dismiss();
            });

            dialog.setContentView(view);
        }
    }

    private void showOrderDeleteDialog(final int position,final String orderSn){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_delete_address,null);
        if (view != null){
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            Window window = dialog.getWindow();
            if (null != window){
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;

                int statusBarHeight = AppUtil.getStatusBarHeight(context);
                LogUtil.printD("状态栏高度 = " + statusBarHeight);
                if (statusBarHeight >= 0){
                    lp.height = displayMetrics.heightPixels - statusBarHeight;
                }else {
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(lp);
            }

            TextView tv_title = view.findViewById(R.id.tv_title_address_dialog);
            tv_title.setText(getString(R.string.str_delete_confirm));

            Button cancel = view.findViewById(R.id.btn_cancel_address_dialog);
            Button delete = view.findViewById(R.id.btn_delete_address_dialog);

            cancel.setOnClickListener(v -> dialog.dismiss());

            delete.setOnClickListener(v -> {
                doItemCancelOrDelete(position,orderSn,TYPE_DELETE);
                dialog.dismiss();
            });

            dialog.setContentView(view);
        }
    }

    /**
     * Fetches payment parameters for the order and, on code 200 with data, turns them into the SDK
     * request JSON. A non-200 code or missing data shows the server message instead.
     */
    private void doOrderPay(String orderSn){
        if (NetUtil.isNetworkConnected(getActivity())){
            if (null != loading){
                loading.show();
            }
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.PAY_INFO.concat(orderSn),null);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != loading && loading.isShow()){
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)){
                        OrderPayParamsEntity payParamsEntity = JsonUtil.getObject(result,OrderPayParamsEntity.class);
                        if (null != payParamsEntity){
                            if (payParamsEntity.getCode() == 200){
                                OrderPayParamsEntity.OrderPayParamsEntityInfo info = payParamsEntity.getData();
                                if (null != info){

                                    // The SDK's pay URL is replaced only when the server sends
                                    // one; otherwise the previously set URL stays.
                                    if (!TextUtils.isEmpty(info.getPay_url())){
                                        PayAPI.setPayUrl(info.getPay_url());
                                    }

                                    PaySdkRequestEntity paySdkRequestEntity = new PaySdkRequestEntity();

                                    PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                                    // Gson leaves out null fields by default, so replacing null or
                                    // empty values with empty strings keeps every key in the
                                    // serialized request.
                                    paramContent.setOutOrderId(TextUtils.isEmpty(info.getPay_sn())? "" : info.getPay_sn());
                                    paramContent.setSubAppId(TextUtils.isEmpty(info.getSubAppId())? "" : info.getSubAppId());
                                    paramContent.setSubVendorId(TextUtils.isEmpty(info.getSubVendorId())? "" : info.getSubVendorId());

                                    paySdkRequestEntity.setSecret(TextUtils.isEmpty(info.getSecret())? "" : info.getSecret());
                                    paySdkRequestEntity.setTimeStamp(TextUtils.isEmpty(info.getTimeStamp())? "" : info.getTimeStamp());
                                    paySdkRequestEntity.setToken(!TextUtils.isEmpty(info.getToken())? info.getToken() : "");
                                    paySdkRequestEntity.setParamContent(paramContent);

                                    Gson gson = new Gson();

                                    String payParams = gson.toJson(paySdkRequestEntity);

                                    if (!TextUtils.isEmpty(payParams)){
                                        doPay(payParams);
                                    }
                                }else {
                                    ToastUtil.showShortToast(payParamsEntity.getMsg());
                                }
                            }else {
                                ToastUtil.showShortToast(payParamsEntity.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != loading && loading.isShow()){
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
        }else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    //item点击
    @Override
    public void onItemClick(View view, int position) {
        // Every tap, accepted or not, moves the timestamp, so a tap is accepted only 500 ms after
        // the previous one. Taps at 0, 300 and 700 ms after setup are all ignored, and one at 1300
        // ms is accepted because it comes 600 ms after the last.
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastClickTime) >= 500){
            if (null != adapter){
                OrderInfoEntity.ItemOrderInfoEntity infoEntity = adapter.getItem(position);
                // Only paid orders with a number, or used orders, open the detail page, keyed by
                // order number under "id". Rows with other statuses do nothing when tapped.
                if ((!TextUtils.isEmpty(infoEntity.getOrder_sn()) && infoEntity.getStatus() == STATUS_PAID) || infoEntity.getStatus() == STATUS_USED){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",infoEntity.getOrder_sn());
                    IntentUtil.startActivity(getActivity(),TicketOrderDetailActivity.class,bundle);
                }
            }
        }
        lastClickTime = clickTime;
    }

    //取消订单
    @Override
    public void onOrderCancelClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastCancelClickTime) >= 500){
            if (null != adapter){
                OrderInfoEntity.ItemOrderInfoEntity infoEntity = adapter.getItem(position);
                // Cancel and delete only open the confirmation dialog; the request itself is sent
                // from the dialog's confirm button.
                if (null != infoEntity && !TextUtils.isEmpty(infoEntity.getOrder_sn())){
                    showOrderCancelDialog(position,infoEntity.getOrder_sn());
                }
            }
        }
        lastCancelClickTime = clickTime;
    }

    //支付
    @Override
    public void onOrderPayClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastPayClickTime) >= 500){
            if (null != adapter){
                OrderInfoEntity.ItemOrderInfoEntity infoEntity = adapter.getItem(position);
                LogUtil.printE("orderSn = " + infoEntity.getOrder_sn());
                if (!TextUtils.isEmpty(infoEntity.getOrder_sn())){
                    doOrderPay(infoEntity.getOrder_sn());
                }
            }
        }
        lastPayClickTime = clickTime;
    }

    //使用
    @Override
    public void onOrderUseClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastUseClickTime) >= 500){
            if (null != adapter){
                OrderInfoEntity.ItemOrderInfoEntity infoEntity = adapter.getItem(position);
                // Applies the same rule and target as a row tap, so the use button also opens the
                // detail page.
                if ((!TextUtils.isEmpty(infoEntity.getOrder_sn()) && infoEntity.getStatus() == STATUS_PAID) || infoEntity.getStatus() == STATUS_USED){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",infoEntity.getOrder_sn());
                    IntentUtil.startActivity(getActivity(),TicketOrderDetailActivity.class,bundle);
                }
            }
        }
        lastUseClickTime = clickTime;
    }

    //删除订单
    @Override
    public void onOrderDeleteClick(View view, int position) {
        long clickTime = System.currentTimeMillis();
        if ((clickTime - lastDeleteClickTime) >= 500){
            if (null != adapter){
                OrderInfoEntity.ItemOrderInfoEntity infoEntity = adapter.getItem(position);
                if (null != infoEntity && !TextUtils.isEmpty(infoEntity.getOrder_sn())){
                    showOrderDeleteDialog(position,infoEntity.getOrder_sn());
                }
            }
        }
        lastDeleteClickTime = clickTime;
    }

    //空布局点击监听
    @Override
    public void onBlankViewClickListener(View v) {
        // Retry from the empty state: it hides the empty-state view and restarts the refresh. If
        // the reload fails or comes back empty, the empty-state view shows again.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())){
            showBlankView(false);
            recyclerView.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 104 are handled. Each listed result code shows its own
        // toast, and any other code is ignored.
        if (requestCode == 104){
            switch (resultCode){
                case 200: //支付成功
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    break;
                case 110: //用户主动取消
                    ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
                    break;
                case 150: //支付异常
                    ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
                    break;
                case 111: //支付超时
                    ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
                    break;
                case 112: //支付异常
                    ToastUtil.showShortToast(getString(R.string.str_pay_exception));
                    break;
                case 113: //订单异常
                    ToastUtil.showShortToast(getString(R.string.str_order_exception));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for initData and for sizing the dialogs, both of which run after attach.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and nulled before unbinding. Network callbacks that finish later
        // then see null and skip their list updates.
        if (null != recyclerView){
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
