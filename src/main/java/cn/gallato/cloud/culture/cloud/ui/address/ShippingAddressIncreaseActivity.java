/*
 * Form screen for adding a shipping address. On creation it binds views, prepares a loading dialog
 * and a region-picker dialog, and starts a background thread that parses a bundled address JSON
 * asset into a province list. A handler message sets a flag once that list is non-empty, and only
 * then does tapping the area field open the picker. The picker's callback stores the province,
 * city and county codes and fills the area text. The save button validates the four text fields
 * and posts them, with the codes and the default flag, through a token-configured request. On a
 * 200 result code it broadcasts a refresh event, optionally reopens the address chooser, and
 * closes.
 */
package cn.gallato.cloud.culture.cloud.ui.address;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.address_choose.bean.AddressData;
import cn.gallato.cloud.culture.cloud.widget.address_choose.bean.Province;
import cn.gallato.cloud.culture.cloud.widget.address_choose.dialog.ChooseAddressDialog;
import cn.gallato.cloud.culture.cloud.widget.address_choose.utils.FileUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShippingAddressIncreaseActivity extends BaseActivity {
    
    TextView navigationTitleTv;
    CheckBox checkBox;
    EditText usernameEdit;
    EditText phoneNumberEdit;
    EditText areaEdit;
    EditText detailAddressEdit;
    
    private long lastClickTime;
    private Unbinder unbinder;
    
    private ChooseAddressDialog chooseAddressDialog;
    /**
     * Set true only by the handler after the background parse yields at least one province;
     * doAreaChoose checks it before showing the picker.
     */
    private boolean isAddressDataLoadSuccess = false;
    private List<Province> provinces = new ArrayList<>();// 地址信息
    
    /**
     * These codes start as "0" and change only when the picker reports a non-empty code; doSubmit
     * sends them as province_code, city_code and area_code.
     */
    private String selectProvinceCode = "0";
    private String selectCityCode = "0";
    private String selectRegionCode = "0";
    
    /**
     * Overwritten from the "from" intent extra in initNavigation, so it can be null; only the
     * value "changeReceiveAddress" changes what happens after a successful save.
     */
    private String from = "";// 来源页面标识
    
    private LoadingDialog loading;
    
    private static final int CODE_SUCCESS = 0x01;
    
    /**
     * Receives CODE_SUCCESS from the parsing thread so the flag changes on this handler's thread;
     * other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CODE_SUCCESS) {
                isAddressDataLoadSuccess = true;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_increase);
        init();
    }
    
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initNavigation and the dialog setup, because those touch bound
        // views such as navigationTitleTv and areaEdit.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initLoading();
        initAddressChooseDialog();
        getAddressData();
    }
    
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_address_increase));
        // Seeding with the current time means any click within the first 500 ms after the screen
        // opens is swallowed by onClick.
        lastClickTime = System.currentTimeMillis();
        
        from = getIntent().getStringExtra("from");
    }
    
    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }
    
    /**
     * 初始化地址选择dialog
     */
    private void initAddressChooseDialog() {
        chooseAddressDialog = new ChooseAddressDialog(this);
        // 设置回调接口
        chooseAddressDialog.setOnAddressChooseListener((provinceName, provinceCode, cityName, cityCode, countyName, countyCode, streetName, streetCode) -> {
            if (!TextUtils.isEmpty(provinceCode)) {
                selectProvinceCode = provinceCode;
            }
            if (!TextUtils.isEmpty(cityCode)) {
                selectCityCode = cityCode;
            }
            if (!TextUtils.isEmpty(countyCode)) {
                selectRegionCode = countyCode;
            }
            areaEdit.setText(provinceName.concat(cityName).concat(countyName));
        });
    }
    
    /**
     * 获取地址信息
     */
    private void getAddressData() {
        // The asset is read and parsed off the main thread. If the file is empty or unparsable, or
        // has no children, no message is sent, the flag stays false, and the picker never opens.
        new Thread(() -> {
            String json = FileUtils.getFromAssets(this, "addressJson.json");
            if (!TextUtils.isEmpty(json)) {
                AddressData addressData = JsonUtil.getObject(json, AddressData.class);
                if (addressData != null) {
                    provinces = addressData.getChild();
                    if (provinces != null && provinces.size() > 0) {
                        Message message = new Message();
                        message.what = CODE_SUCCESS;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }
    
    /**
     * 点击事件
     */
    public void onClick(View v) {
        long timeMillis = System.currentTimeMillis();
        // The timestamp advances even on dropped clicks, so each tap is measured against the one
        // before it. For example, after an accepted click at 1000 ms, taps at 1300 and 1600 ms are
        // both dropped.
        if ((timeMillis - lastClickTime) < 500) {
            lastClickTime = timeMillis;
            return;
        }
        lastClickTime = timeMillis;
        int vid = v.getId();
        if (vid == R.id.tv_back_header_common) {
            finish();
        } else if (vid == R.id.edit_area_address_increase) {
            doAreaChoose();
        } else if (vid == R.id.btn_save_address_increase) {
            doSubmit();
        }
    }
    
    /**
     * 新增地址
     */
    private void doSubmit() {
        // The network check runs first, so an offline user sees no field-validation messages.
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
            return;
        }
        String username = usernameEdit.getText().toString().trim().trim();
        String phone = phoneNumberEdit.getText().toString().trim().trim();
        String area = areaEdit.getText().toString().trim().trim();
        String detailAddress = detailAddressEdit.getText().toString().trim();
        // Validation stops at the first empty field, in the order name, phone, area, detail, and
        // shows one toast for that field.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast(getString(R.string.str_username_address_input));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.str_tel_address_input));
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showShortToast(getString(R.string.str_area_address_input));
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showShortToast(getString(R.string.str_addr_address_input));
            return;
        }
        if (loading != null) {
            loading.show();
        }
        // A checked box is sent as 1 and an unchecked box as 0.
        int isDefault = checkBox.isChecked() ? 1 : 0;
        
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("mobile", phone);
        params.put("address", detailAddress);
        params.put("is_default", isDefault);
        // 地址编码
        params.put("province_code", TextUtils.isEmpty(selectProvinceCode) ? "0" : selectProvinceCode);
        params.put("city_code", TextUtils.isEmpty(selectCityCode) ? "0" : selectCityCode);
        params.put("area_code", TextUtils.isEmpty(selectRegionCode) ? "0" : selectRegionCode);
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.ADDRESS_INCREASE, params);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printE("新增地址 结果 = " + result);
                // The dialog is closed before the finishing check, so it is dismissed even when
                // the screen is already closing.
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                if (TextUtils.isEmpty(result) || isFinishing()) {
                    return;
                }
                RequestResultEntity entity = JsonUtil.getObject(result, RequestResultEntity.class);
                if (entity != null) {
                    ToastUtil.showShortToast(entity.getMsg());
                    // The outcome depends on the code field in the response body, not the HTTP
                    // status. A code of 200 means the address was saved, and 401 opens login
                    // without closing this screen. Any other code only shows the message.
                    if (entity.getCode() == HttpURLConnection.HTTP_OK) {
                        // 刷新数据
                        EventBus.getDefault().post(new EventMessage("refreshData", "refreshData"));
                        // When this screen was opened from the change-receive-address flow, the
                        // chooser screen is started again with the same "from" value before this
                        // one closes.
                        if (!TextUtils.isEmpty(from) && TextUtils.equals("changeReceiveAddress", from)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("from", from);
                            IntentUtil.startActivity(ShippingAddressIncreaseActivity.this, AddressChooseActivity.class, bundle);
                        }
                        finish();
                    } else if (entity.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // 跳转到登录
                        IntentUtil.startActivity(ShippingAddressIncreaseActivity.this, LoginActivity.class);
                    }
                }
            }
            
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request failure the loading dialog closes but no message is shown, and the
                // form keeps what was entered.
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
    }
    
    /**
     * 地址选择
     */
    private void doAreaChoose() {
        // Both the flag and a non-empty list are required; otherwise a loading toast is shown and
        // nothing else happens.
        if (isAddressDataLoadSuccess && provinces != null && !provinces.isEmpty()) {
            // 显示
            chooseAddressDialog.setData(provinces);
            chooseAddressDialog.show();
        } else {
            ToastUtil.showShortToast("数据加载中...");
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing pending messages stops a late CODE_SUCCESS from being handled after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // Releases the view bindings; unbinder is set in init, which onCreate always runs.
        unbinder.unbind();
    }
}
