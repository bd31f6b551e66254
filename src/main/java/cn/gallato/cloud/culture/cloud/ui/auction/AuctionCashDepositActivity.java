/*
 * Lets the user pay an auction deposit for one goods item. The launching intent supplies the goods
 * id, the displayed price and the protocol, and the screen shows a shipping address, a protocol
 * checkbox and a pay button. Each onResume fetches the user's default address, while an address
 * picked on another screen arrives through EventBus and replaces it. Paying needs the protocol
 * accepted and an address present. createGoodsOrder posts the order and turns the server's reply
 * into a JSON pay request, which doPay hands to PayAPI. Completion comes either through
 * onActivityResult or a paySuccess event, and both set RESULT_OK and finish.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.AddressDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.ConfigureEntity;
import cn.gallato.cloud.culture.cloud.entity.DepositOrderSubmitResultEntity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.entity.ShippingAddressEntity;
import cn.gallato.cloud.culture.cloud.ui.address.AddressChooseActivity;
import cn.gallato.cloud.culture.cloud.ui.address.ShippingAddressIncreaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The cash deposit auction page
 */
public class AuctionCashDepositActivity extends BaseActivity {

    /**
     * ToolBar
     */
    TextView navigationTitleTv;

    /**
     * The pay button
     */
    TextView payBtn;

    /**
     * The address selected layout
     */
    View addressLayout;

    /**
     * The add address layout
     */
    View addAddressLayout;

    /**
     * The view
     */
    ImageView configureCheckView;

    /**
     * The address name
     */
    TextView addrNameTv;

    /**
     * The address phone
     */
    TextView addrPhoneTv;

    /**
     * The address
     */
    TextView addrTv;

    /**
     * The configure deposit auction price
     */
    TextView depositPriceTv;

    /**
     * The Loading Dialog
     */
    private LoadingDialog loading;

    /**
     * Current User default receive address
     */
    private ShippingAddressEntity.ItemShippingAddressEntity addressDetailInfoEntity;

    /**
     * The goods id
     */
    private int goodsId;

    /**
     * The accept configure
     */
    private boolean acceptConfigure = false;

    /**
     * The deposit price
     */
    private String depositPrice;

    /**
     * The Auction protocol bean
     */
    private ConfigureEntity.AuctionProtocolBean auctionProtocol;

    /**
     * Binding from ButterKnife.bind in init, released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * init runs after setContentView because ButterKnife.bind needs the inflated views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_cash_deposit);
        init();
    }

    /**
     * Runs on first show and again on each return to this screen. The fetched address fills the
     * views only while none is stored yet, so an address picked through EventBus is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Request Current User default receive address
        requestUserDefaultReceiveAddress();
    }

    /**
     * The init method
     */
    private void init() {
        // goodsId falls back to -1 when the extra is missing and is sent to the server unchanged.
        // depositPrice is only displayed, never sent.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        depositPrice = getIntent().getStringExtra("deposit_price");
        auctionProtocol = (ConfigureEntity.AuctionProtocolBean) getIntent().getSerializableExtra("deposit_protocol");
        AppUtil.setStatusBarTranslucentStatus(this);
        // Registered in init so changeReceiveAddress and pay events reach onMessageReceive;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before initNavigation and the setText below, because those views stay null
        // until bound.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        // loading may be null, and every later use checks it first.
        loading = AppUtil.getLoading(this);
        depositPriceTv.setText(depositPrice);
    }

    /**
     * The initNavigation element
     */
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_cash_deposit_auction));
    }

    /**
     * UI component's onClick method
     *
     * @param view the clicked View
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common: // Click the navigation bar back
                finish();
                break;
            case R.id.protocol_auction_cash_deposit: // View cash deposit auction protocol
                Intent intent = new Intent(this, AuctionCashDepositProtocolActivity.class);
                intent.putExtra("deposit_protocol", auctionProtocol);
                startActivity(intent);
                break;
            case R.id.configure_check: // Accept protocol
                // Toggling only swaps the checkbox image and the pay button background. The button
                // stays clickable, and the pay case below checks acceptConfigure itself.
                acceptConfigure = !acceptConfigure;
                configureCheckView.setImageResource(acceptConfigure ? R.mipmap.ic_checkbox_checked : R.mipmap.ic_online_mall_check_normal);
                payBtn.setBackgroundResource(acceptConfigure ? R.drawable.bg_container_red_raduis : R.drawable.bg_container_gray_raduis);
                break;
            case R.id.ll_address_auction_cash_deposit: // IntentUtil selected address page
                Bundle bundle = new Bundle();
                // The from value is the same string that onMessageReceive matches as the
                // address-change label.
                bundle.putString("from", "changeReceiveAddress");
                IntentUtil.startActivity(this, AddressChooseActivity.class, bundle);
                break;
            case R.id.ll_protocol_auction: // Increase receive address
                bundle = new Bundle();
                bundle.putString("from", "changeReceiveAddress");
                IntentUtil.startActivity(this, ShippingAddressIncreaseActivity.class, bundle);
                break;
            case R.id.btn_purchase_auction: // Pay the cash deposit
                // Without acceptance a long toast is shown and no order is created.
                if (!acceptConfigure) {
                    ToastUtil.showLongToast("请先查看并同意协议");
                    return;
                }
                createGoodsOrder();
                break;
            default:
                break;
        }
    }

    /**
     * The request User default receive address
     */
    private void requestUserDefaultReceiveAddress() {
        // Offline, the add-address prompt is shown and no request is made.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ADDRESS, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    // An empty body, or a reply that arrives after the screen began finishing,
                    // shows the add-address prompt instead of an address.
                    if (TextUtils.isEmpty(result) || isFinishing()) {
                        addAddressLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                        return;
                    }
                    AddressDetailEntity addressDetailEntity = JsonUtil.getObject(result, AddressDetailEntity.class);
                    // Only code 200 with non-null data counts as an address; any other reply shows
                    // the add-address prompt.
                    if (null != addressDetailEntity && addressDetailEntity.getCode() == 200 && addressDetailEntity.getData() != null) {
                        // A stored address is never overwritten here, so a selection made on the
                        // address pages survives later onResume refreshes and the reply is
                        // ignored.
                        if (addressDetailInfoEntity == null) {
                            addressDetailInfoEntity = addressDetailEntity.getData();
                            addAddressLayout.setVisibility(View.GONE);
                            addressLayout.setVisibility(View.VISIBLE);
                            addrNameTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getUsername()) ? "" : addressDetailInfoEntity.getUsername());
                            addrPhoneTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getMobile()) ? "" : addressDetailInfoEntity.getMobile());
                            addrTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getAddress()) ? "" : addressDetailInfoEntity.getAddress());
                        }
                    } else {
                        addAddressLayout.setVisibility(View.VISIBLE);
                        addressLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a failed request only the loading dialog is closed, and the address views
                    // keep whatever they showed.
                    if (null != loading && loading.isShow()) {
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
            addAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The createGoodsOrder Method
     */
    private void createGoodsOrder() {
        if (NetUtil.isNetworkConnected(this)) {
            // The address check comes before the loading dialog is shown, so returning early
            // leaves no dialog open.
            if (null == addressDetailInfoEntity) {
                ToastUtil.showShortToast(getString(R.string.str_address_receive_empty));
                return;
            }
            if (loading != null) {
                loading.show();
            }
            // Address id
            int addressId = addressDetailInfoEntity.getAdd_id();

            HashMap<String, Object> params = new HashMap<>();
            // The body carries goods_id, the chosen address id as shipping_address, and a fixed
            // client value.
            params.put("goods_id", goodsId);
            params.put("shipping_address", addressId);
            params.put("client", "android_app");

            RequestParams request = AppUtil.configRequestParamsWithToken(Constant.AUCTION_DEPOSIT, params);

            x.http().post(request, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    // An empty body or a finishing screen ends the flow without any message.
                    if (TextUtils.isEmpty(result) || isFinishing()) {
                        return;
                    }

                    DepositOrderSubmitResultEntity orderSubmitResultEntity = JsonUtil.getObject(result, DepositOrderSubmitResultEntity.class);
                    if (null != orderSubmitResultEntity) {
                        // Payment proceeds only for code 200 with data and a non-empty order
                        // number. Other codes show the server's msg, and a reply that does not
                        // parse shows a generic data error.
                        if (orderSubmitResultEntity.getCode() == 200 && orderSubmitResultEntity.getData() != null && !TextUtils.isEmpty(orderSubmitResultEntity.getData().getOrderNo())) {
                            // Pre pay
                            DepositOrderSubmitResultEntity.DataBean orderSubmitResult = orderSubmitResultEntity.getData();
                            // The pay URL is handed to PayAPI only when the server sent one.
                            if (!TextUtils.isEmpty(orderSubmitResult.getPay_url())) {
                                PayAPI.setPayUrl(orderSubmitResult.getPay_url());
                            }

                            PaySdkRequestEntity requestEntity = new PaySdkRequestEntity();
                            PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                            // Each missing or empty value from the reply becomes an empty string,
                            // so these fields are never null in the serialized request. Pay_sn is
                            // sent as the out order id; the order number is only checked, not
                            // sent.
                            paramContent.setOutOrderId((TextUtils.isEmpty(orderSubmitResult.getPay_sn())) ? "" : orderSubmitResult.getPay_sn());
                            paramContent.setSubAppId((TextUtils.isEmpty(orderSubmitResult.getSubAppId())) ? "" : orderSubmitResult.getSubAppId());
                            paramContent.setSubVendorId((TextUtils.isEmpty(orderSubmitResult.getSubVendorId())) ? "" : orderSubmitResult.getSubVendorId());
                            requestEntity.setSecret((TextUtils.isEmpty(orderSubmitResult.getSecret())) ? "" : orderSubmitResult.getSecret());
                            requestEntity.setTimeStamp((TextUtils.isEmpty(orderSubmitResult.getTimeStamp())) ? "" : orderSubmitResult.getTimeStamp());
                            requestEntity.setToken((!TextUtils.isEmpty(orderSubmitResult.getToken())) ? orderSubmitResult.getToken() : "");
                            requestEntity.setParamContent(paramContent);

                            // Gson turns the entity into the JSON string that doPay passes to
                            // PayAPI.startPayPage.
                            Gson gson = new Gson();
                            String payParams = gson.toJson(requestEntity);
                            if (!TextUtils.isEmpty(payParams)) {
                                doPay(payParams);
                            }
                        } else {
                            ToastUtil.showShortToast(orderSubmitResultEntity.getMsg());
                        }
                    } else {
                        ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Request failures close the loading dialog and show a generic data error
                    // toast.
                    if (null != loading && loading.isShow()) {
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
     * The doPay method
     *
     * @param payParams the pay SDK request as JSON
     */
    private void doPay(String payParams) {
        // Connectivity is checked again here; offline, the created order is not paid and a network
        // error toast is shown.
        if (NetUtil.isNetworkConnected(this)) {
            PayAPI.startPayPage(AuctionCashDepositActivity.this, payParams, "1", "1", "0");
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 closes the screen with RESULT_OK. Each other listed code just shows a
        // toast and leaves the screen open for another attempt, and unlisted codes do nothing.
        if (requestCode == 104) { // Pay
            switch (resultCode) {
                case 110: // Cancel pay
                    ToastUtil.showShortToast("取消支付");
                    break;
                case 111: // Pay expired
                    ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
                    break;
                case 112: // Pay exception
                    ToastUtil.showShortToast(getString(R.string.str_pay_exception));
                    break;
                case 113: // Order exception
                    ToastUtil.showShortToast(getString(R.string.str_order_exception));
                    break;
                case 150: // Info pay exception
                    ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
                    break;
                case 200: // Complete pay
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    // Set success result
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so no events are delivered to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * The onMessageReceive Method
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage msg) {
        // Events without a label are ignored, and unknown labels match no branch.
        if (msg == null || TextUtils.isEmpty(msg.getLabel())) {
            return;
        }
        if (TextUtils.equals("changeReceiveAddress", msg.getLabel())) { // Change address
            // The field is replaced even when the message carries no address. In that case the
            // views keep their old text, and createGoodsOrder will ask for an address.
            addressDetailInfoEntity = msg.getItemShippingAddressEntity();
            if (addressDetailInfoEntity != null) {
                addAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                addrNameTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getUsername()) ? "" : addressDetailInfoEntity.getUsername());
                addrPhoneTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getMobile()) ? "" : addressDetailInfoEntity.getMobile());
                addrTv.setText(TextUtils.isEmpty(addressDetailInfoEntity.getAddress()) ? "" : addressDetailInfoEntity.getAddress());
            }
        } else if (TextUtils.equals("paySuccess", msg.getLabel())) { // Pay success
            // Matches the code 200 branch of onActivityResult, so either path ends the screen with
            // RESULT_OK.
            ToastUtil.showShortToast(getString(R.string.str_pay_success));
            // Set success result
            setResult(RESULT_OK);
            finish();
        } else if (TextUtils.equals("payFailure", msg.getLabel())) { // Pay failure
            // A failure only shows a toast, and the screen stays open so the user can pay again.
            ToastUtil.showShortToast(getString(R.string.str_pay_failure));
        }
    }
}
