/*
 * Shows the user's shipping addresses in a pull-to-refresh list where each one can be deleted,
 * made the default, edited or chosen, and a new one can be added. When the intent extra "from"
 * equals "changeReceiveAddress", choosing a row posts the address over EventBus and closes the
 * screen. Loading always goes through the list: requestData starts the list's refresh, its
 * onRefresh callback runs refreshData, and that fetch switches between the list and the blank
 * view. Delete and set-default post the row's add_id and change the adapter only when the reply
 * has code 200. A "refreshData" bus event also reloads the list, and each tap handler drops taps
 * that come within 500 ms of the one before.
 */
package cn.gallato.cloud.culture.cloud.ui.address;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.address.ReceiveAddressAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.entity.ShippingAddressEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemDeleteListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemEditListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemSelectListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Passes itself to the adapter as the delete, edit, select and choose-or-edit listener, and to the
 * list and blank view as their listener, so every row action, refresh and retry lands in this
 * activity on the main thread.
 */
public class AddressChooseActivity extends BaseActivity implements OnItemDeleteListener, OnItemEditListener,
        OnItemSelectListener, XRecyclerView.LoadingListener, BlankViewClickListener, ReceiveAddressAdapter.OnItemChooseOrEditListener {
    TextView navigationTitleTv;

    XRecyclerView recyclerView;

    BlankView blankView;

    /**
     * Filled in initNavigation and read only when sizing the delete dialog's height.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Guards blank-view retries. A blank-view tap sets it to false. It goes back to true only when
     * a load returns no addresses, fails while the list is hidden, or there is no network.
     */
    private boolean isBankViewCanClick = true;

    private LoadingDialog loading;

    private ReceiveAddressAdapter addressAdapter;
    /**
     * Debounce timestamps for the back/add taps, delete, edit and select; lastClickEditTime is
     * shared by onItemEditClick and onItemChooseOrEditListener, so a tap on one within 500 ms also
     * blocks the other.
     */
    private long lastClickTime;
    private long lastClickDeleteTime;
    private long lastClickEditTime;
    private long lastClickSelectTime;


    private Unbinder unbinder;


    /**
     * Comes from the "from" intent extra and is null when that extra is absent; only the value
     * "changeReceiveAddress" changes what a row tap does.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);
        init();
    }

    /**
     * Binding has to come before the init steps that touch navigationTitleTv, blankView and
     * recyclerView, and requestData comes last because it needs the adapter and loading listener
     * set by initList.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initBlankView();
        initLoading();
        initList();
        requestData();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_address_choose));
        // Starting every timestamp at creation time means any tap in the first 500 ms after the
        // screen opens is ignored.
        lastClickTime = System.currentTimeMillis();
        lastClickDeleteTime = System.currentTimeMillis();
        lastClickEditTime = System.currentTimeMillis();
        lastClickSelectTime = System.currentTimeMillis();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Read after the metrics so a missing extra leaves from null, and the choose path treats
        // that the same as an empty value.
        from = getIntent().getStringExtra("from");
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_address,
                getString(R.string.str_no_address));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * init loading
     */
    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    /**
     * Loading more is turned off because one request returns the whole list, so onLoadMore is
     * never needed.
     */
    private void initList() {
        addressAdapter = new ReceiveAddressAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(false);
        // With splitting off, touches are not split between two rows, so two rows cannot be tapped
        // at the same moment.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setMotionEventSplittingEnabled(false);
        addressAdapter.setOnItemDeleteClickListener(this);
        addressAdapter.setOnItemEditClickListener(this);
        addressAdapter.setOnItemSelectClickListener(this);
        addressAdapter.setOnItemChooseOrEditListener(this);
    }

    /**
     * 新增收货地址
     */
    private void increaseShippingAddress() {
        IntentUtil.startActivity(this, ShippingAddressIncreaseActivity.class);
    }

    /**
     * 是否删除地址
     */
    private void showItemDeleteDialog(final int position, int id) {
        //自行创建dialog的并导入定义的布局并设置参数
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.layout_dialog_delete_address, null);

        if (layout != null) {
            View cancelBtn, setBtn;
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                // A transparent background and zero padding let the inflated layout draw the whole
                // dialog itself.
                window.getDecorView().setBackgroundColor(0);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                int stateHeight = AppUtil.getStatusBarHeight(this);
                if (stateHeight >= 0) {
                    lp.height = displayMetrics.heightPixels - stateHeight;
                } else {
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                window.setAttributes(lp);
            }

            cancelBtn = layout.findViewById(R.id.btn_cancel_address_dialog);
            setBtn = layout.findViewById(R.id.btn_delete_address_dialog);
            cancelBtn.setOnClickListener(v -> dialog.dismiss());

            // Confirming passes the position and add_id captured when the row was tapped, then
            // closes the dialog whatever the request later returns.
            setBtn.setOnClickListener(v -> {
                doItemDelete(position, id);
                dialog.dismiss();
            });

            dialog.setContentView(layout);
        }
    }

    /**
     * 删除选中的item
     *
     * @param position
     * @param id
     */
    private void doItemDelete(final int position, int id) {
        // Shows the loading dialog, posts add_id to the delete endpoint and closes the loading
        // dialog on both success and error; with no network it only shows a toast.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("add_id", id);
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.ADDRESS_DELETE,
                    paramsMap);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    // An empty body, or a reply that comes after the activity began finishing,
                    // changes nothing, so no view is touched while the screen closes.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        RequestResultEntity requestResultEntity = JsonUtil.getObject(result,
                                RequestResultEntity.class);
                        if (requestResultEntity != null) {
                            ToastUtil.showShortToast(requestResultEntity.getMsg());
                            // The server's message is shown as a toast either way, but the row is
                            // removed only on code 200; removing the last row swaps the blank view
                            // in.
                            if (requestResultEntity.getCode() == 200) {
                                addressAdapter.deleteItemByPos(position);
                                if (addressAdapter.getItemCount() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    blankView.setVisibility(View.VISIBLE);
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
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * set default address
     *
     * @param position
     * @param id
     */
    private void setDefaultAddress(final int position, int id) {
        // Uses the same request flow as doItemDelete against the default-address endpoint; on code
        // 200 the adapter just marks that position as selected and the list is not reloaded.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("add_id", id);
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.ADDRESS_DEFAULT,
                    paramsMap);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        RequestResultEntity requestResultEntity = JsonUtil.getObject(result,
                                RequestResultEntity.class);
                        if (requestResultEntity != null) {
                            ToastUtil.showShortToast(requestResultEntity.getMsg());
                            if (requestResultEntity.getCode() == 200) {
                                addressAdapter.setSelectItemPos(position);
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
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * refresh() shows the pull header and calls onRefresh, which runs refreshData, so the first
     * load shows the same refresh animation as a manual pull.
     */
    private void requestData() {
        recyclerView.refresh();
    }

    private void refreshData() {
        // The blank view is hidden before the request so only the reply decides which view is
        // shown; with no network the retry flag is re-enabled and the header stopped, and no toast
        // is shown.
        if (NetUtil.isNetworkConnected(this)) {
            blankView.setVisibility(View.GONE);
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_ADDRESS_SHOPPING,
                    null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        ShippingAddressEntity addressEntity = JsonUtil.getObject(result, ShippingAddressEntity.class);
                        if (addressEntity != null) {
                            // Null or empty data shows the blank view and re-enables retry taps;
                            // otherwise the adapter's whole contents are replaced with the new
                            // list.
                            if (addressEntity.getData() == null || addressEntity.getData().isEmpty() ) {
                                blankView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                isBankViewCanClick = true;
                            } else {
                                blankView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                addressAdapter.setData(addressEntity.getData());
                            }
                        } else {
                            recyclerView.setNoMore(true);
                        }
                        recyclerView.refreshComplete();
                    } else if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                        // The blank view comes back on an error only if no list is showing, so a
                        // list that loaded earlier stays on screen when a reload fails.
                        if (recyclerView.getVisibility() != View.VISIBLE) {
                            blankView.setVisibility(View.VISIBLE);
                            isBankViewCanClick = true;
                        }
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
            isBankViewCanClick = true;
            recyclerView.refreshComplete();
        }
    }

    /**
     * lastClickTime is updated even when a tap is dropped, so steady fast taps keep being ignored;
     * with the last tap at 0 ms, taps at 300 ms and 700 ms are both dropped and one at 1300 ms
     * goes through.
     */
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) >= 500) {
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.ll_add_address_choose:
                    increaseShippingAddress();
                    break;
                default:
                    break;
            }
        }
        lastClickTime = time;
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        long time = System.currentTimeMillis();
        if ((time - lastClickDeleteTime) >= 500) {
            ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity =
                    addressAdapter.getItem(position);
            if (itemShippingAddressEntity != null) {
                showItemDeleteDialog(position, itemShippingAddressEntity.getAdd_id());
            }
        }
        lastClickDeleteTime = time;
    }

    @Override
    public void onItemEditClick(View view, int position) {
        long time = System.currentTimeMillis();
        if ((time - lastClickEditTime) >= 500) {
            ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity = addressAdapter.getItem(position);
            if (itemShippingAddressEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", itemShippingAddressEntity.getAdd_id());
                IntentUtil.startActivity(this, AddressModifyActivity.class, bundle);
            }
        }
        lastClickEditTime = time;
    }

    @Override
    public void onItemChooseOrEditListener(View view, int position) {
        long time = System.currentTimeMillis();
        if ((time - lastClickEditTime) >= 500) {
            ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity = addressAdapter.getItem(position);
            if (itemShippingAddressEntity != null) {
                Bundle bundle = new Bundle();
                if(!TextUtils.isEmpty(from) && TextUtils.equals("changeReceiveAddress",from)){
                    EventBus.getDefault().post(new EventMessage("changeReceiveAddress","changeReceiveAddress",itemShippingAddressEntity));
                    finish();
                }else{
                    bundle.putInt("id", itemShippingAddressEntity.getAdd_id());
                    IntentUtil.startActivity(this, AddressModifyActivity.class, bundle);
                }
            }
        }
        lastClickEditTime = time;
    }

    @Override
    public void onItemSelectClick(View view, int position) {
        long time = System.currentTimeMillis();
        if ((time - lastClickSelectTime) >= 500) {
            ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity =
                    addressAdapter.getItem(position);
            if (itemShippingAddressEntity != null) {
                setDefaultAddress(position, itemShippingAddressEntity.getAdd_id());
            }
        }
        lastClickSelectTime = time;
    }

    @Override
    public void onBlankViewClickListener(View view) {
        if (isBankViewCanClick && NetUtil.isNetworkConnected(this)) {
            isBankViewCanClick = false;
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        //nothing to do
    }

    /**
     * Runs on the main thread because it touches views; a "refreshData" label reloads through
     * refreshData directly, without calling recyclerView.refresh().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eMessage) {
        if (eMessage != null && !TextUtils.isEmpty(eMessage.getLabel()) &&
                TextUtils.equals("refreshData", eMessage.getLabel())) {
            refreshData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }

}
