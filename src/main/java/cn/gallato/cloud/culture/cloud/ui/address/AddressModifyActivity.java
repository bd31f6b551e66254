/*
 * Edits one saved delivery address. It loads the address named by the launching intent's "id"
 * extra into the form, lets the user pick a province, city and region from a region list parsed
 * from assets, and posts the edited form back to the server. init binds the views and sets up the
 * loading dialog, the blank view and the area dialog, then starts the detail request and the
 * background asset parse. The fields selectProvinceCode, selectCityCode and selectRegionCode are
 * shared state: the detail response seeds them, the chooser overwrites them and doSubmit sends
 * them. A blank view replaces the form whenever the detail load fails, and tapping it retries.
 */
package cn.gallato.cloud.culture.cloud.ui.address;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.address_choose.bean.AddressData;
import cn.gallato.cloud.culture.cloud.widget.address_choose.bean.Province;
import cn.gallato.cloud.culture.cloud.widget.address_choose.dialog.ChooseAddressDialog;
import cn.gallato.cloud.culture.cloud.widget.address_choose.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements BlankViewClickListener so taps on the empty-state view reach onBlankViewClickListener
 * as retry requests.
 */
public class AddressModifyActivity extends BaseActivity implements BlankViewClickListener {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.check_address_modify)
    CheckBox checkBox;
    @BindView(R.id.edit_username_address_modify)
    EditText usernameEdit;
    @BindView(R.id.edit_tel_address_modify)
    EditText phoneNumberEdit;
    @BindView(R.id.edit_area_address_modify)
    EditText areaEdit;
    @BindView(R.id.edit_detail_address_modify)
    EditText detailAddressEdit;

    /**
     * Shown in place of containerLayout when the detail cannot be loaded; every toggle in this
     * class sets these two views to opposite visibilities.
     */
    @BindView(R.id.blank_address_modify)
    BlankView blankView;
    @BindView(R.id.ll_container_address_modify)
    LinearLayout containerLayout;

    private LoadingDialog loading;
    /**
     * Gates retries from the blank view. It is true while a failure has left the blank view
     * showing, and cleared when the form is shown or a retry starts, so repeated taps cannot start
     * duplicate requests.
     */
    private boolean isBlankViewCanClick = true;
    /**
     * Id of the address being edited, read from the "id" extra, or -1 when the extra is absent; at
     * -1 no detail request is made, but doSubmit still sends it as add_id.
     */
    private int addressId;
    /**
     * Time of the last click seen by onClick, updated even for ignored clicks; it is set at
     * creation, so taps in the first 500 ms are dropped.
     */
    private long lastClickTime;
    private ChooseAddressDialog chooseAddressDialog;
    private Unbinder unbinder;
    /**
     * Set on the main thread by handler once the background parse has produced a non-empty
     * province list; doAreaChoose will not open the dialog until then.
     */
    private boolean isAddressDataLoadSuccess = false;
    private static final int CODE_SUCCESS = 1;
    /**
     * Replaced as a whole by the background thread with the parsed list, and read by doAreaChoose
     * only after the CODE_SUCCESS message has marked it ready.
     */
    private List<Province> provinces = new ArrayList<>();
    /**
     * Codes start as "0", the same fallback doSubmit uses for empty codes, so an address touched
     * by neither the chooser nor the detail response submits zeros.
     */
    private String selectProvinceCode = "0";
    private String selectCityCode = "0";
    private String selectRegionCode = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_modify);

        init();
    }

    /**
     * Binding must come first because every later step touches bound views; the detail request and
     * the asset parse started here both finish asynchronously.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);

        initNavigation();
        initLoading();
        initBlankView();
        initData();
        initAddressChooseDialog();

        getAddressData();
    }

    private void initAddressChooseDialog() {
        chooseAddressDialog = new ChooseAddressDialog(this);
        // Each code replaces its field only when the chooser supplies a non-empty value, so a
        // partial pick keeps the earlier code; the region code comes from the town argument, while
        // the displayed text joins provinceName, cityName and regionName.
        chooseAddressDialog.setOnAddressChooseListener((provinceName, province, cityName, city, townName, town, regionName, region) -> {
            if (!TextUtils.isEmpty(province)) {
                selectProvinceCode = province;
            }
            if (!TextUtils.isEmpty(city)) {
                selectCityCode = city;
            }
            if (!TextUtils.isEmpty(town)) {
                selectRegionCode = town;
            }
            areaEdit.setText(provinceName.concat(cityName).concat(regionName));
        });
    }

    // Parses the bundled region list off the main thread
    private void getAddressData() {
        new Thread(() -> {
            String assetPath = "addressJson.json";
            String data = FileUtils.getFromAssets(AddressModifyActivity.this, assetPath);
            // Any failure here (an empty asset, unparsable JSON, a null or empty province list)
            // sends no message, so isAddressDataLoadSuccess stays false and tapping the area field
            // keeps showing the loading toast.
            if (!TextUtils.isEmpty(data)) {
                AddressData addressData = JsonUtil.getObject(data, AddressData.class);
                if (addressData != null) {
                    provinces = addressData.getChild();
                    if (provinces != null && provinces.size() > 0) {
                        // The result is handed to the main thread through handler instead of
                        // setting the flag here, so the flag is only read and written on the main
                        // thread.
                        Message message = new Message();
                        message.what = CODE_SUCCESS;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Created during field initialization on the main thread, so this no-argument Handler runs
     * handleMessage on the main looper; onDestroy drops any message still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CODE_SUCCESS) {
                isAddressDataLoadSuccess = true;
            }
        }
    };

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_address_edit));
        lastClickTime = System.currentTimeMillis();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_address, getString(R.string.str_no_address));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initData() {
        addressId = getIntent().getIntExtra("id", -1);
        if (addressId >= 0) {
            requestData(addressId);
        }
    }

    private void doAreaChoose() {
        // Both the flag and a non-empty list are required; otherwise a short toast is shown and
        // the user can tap again later.
        if (isAddressDataLoadSuccess && provinces != null && !provinces.isEmpty()) {
            chooseAddressDialog.setData(provinces);
            chooseAddressDialog.show();
        } else {
            ToastUtil.showShortToast("\u6570\u636e\u52a0\u8f7d\u4e2d...");
        }
    }

    /**
     * Fetches the address detail by add_id and fills the form; with no network the blank view is
     * shown at once and no request is made.
     */
    private void requestData(int addressId) {
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("add_id", addressId);

            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ADDRESS, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The loading dialog closes before any check, so it also closes when the body
                    // is empty or the activity is finishing; in those cases the views are left as
                    // they were.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        if (!isFinishing()) {
                            LogUtil.printE("\u5730\u5740\u8be6\u60c5 = " + result);
                            AddressDetailEntity entity = JsonUtil.getObject(result, AddressDetailEntity.class);
                            if (entity != null) {
                                // Only code 200 with a non-null data object fills the form; a
                                // non-200 code, a null data object or an unparsable body each
                                // switch to the blank view with retries enabled.
                                if (entity.getCode() == 200) {
                                    if (entity.getData() != null) {
                                        usernameEdit.setText(TextUtils.isEmpty(entity.getData().getUsername()) ? "" : entity.getData().getUsername());
                                        phoneNumberEdit.setText(TextUtils.isEmpty(entity.getData().getMobile()) ? "" : entity.getData().getMobile());
                                        // Each part turns null or empty into "", so a missing city
                                        // still yields the province name followed by the area
                                        // name.
                                        areaEdit.setText((TextUtils.isEmpty(entity.getData().getProvince_name()) ? "" : entity.getData().getProvince_name()).concat(TextUtils.isEmpty(entity.getData().getCity_name()) ? "" : entity.getData().getCity_name()).concat(TextUtils.isEmpty(entity.getData().getArea_name()) ? "" : entity.getData().getArea_name()));
                                        detailAddressEdit.setText(!TextUtils.isEmpty(entity.getData().getAddress()) ? entity.getData().getAddress() : "");
                                        // is_default values other than 1 and 0 leave the checkbox
                                        // in its current state.
                                        if (entity.getData().getIs_default() == 1) {
                                            checkBox.setChecked(true);
                                        } else if (entity.getData().getIs_default() == 0) {
                                            checkBox.setChecked(false);
                                        }
                                        // The codes from the response are stored as strings, so
                                        // doSubmit resends the current codes even if the chooser
                                        // is never opened.
                                        selectProvinceCode = String.valueOf(entity.getData().getProvince_code());
                                        selectCityCode = String.valueOf(entity.getData().getCity_code());
                                        selectRegionCode = String.valueOf(entity.getData().getArea_code());

                                        if (blankView != null && containerLayout != null) {
                                            isBlankViewCanClick = false;
                                            blankView.setVisibility(View.GONE);
                                            containerLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (blankView != null && containerLayout != null) {
                                            isBlankViewCanClick = true;
                                            blankView.setVisibility(View.VISIBLE);
                                            containerLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (blankView != null && containerLayout != null) {
                                        isBlankViewCanClick = true;
                                        blankView.setVisibility(View.VISIBLE);
                                        containerLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (blankView != null && containerLayout != null) {
                                    isBlankViewCanClick = true;
                                    blankView.setVisibility(View.VISIBLE);
                                    containerLayout.setVisibility(View.GONE);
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

                    // Any request error shows the blank view with retries enabled, plus a
                    // network-error toast.
                    if (blankView != null && containerLayout != null) {
                        isBlankViewCanClick = true;
                        blankView.setVisibility(View.VISIBLE);
                        containerLayout.setVisibility(View.GONE);
                    }

                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                // Cancellation and completion need no handling here; the loading dialog is closed
                // in onSuccess and onError.
                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            if (blankView != null && containerLayout != null) {
                isBlankViewCanClick = true;
                blankView.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the edited form as a POST; without a network only a toast is shown and nothing is
     * sent.
     */
    private void doSubmit() {
        if (NetUtil.isNetworkConnected(this)) {
            String username = usernameEdit.getText().toString().trim().trim();
            String tel = phoneNumberEdit.getText().toString().trim().trim();
            String area = areaEdit.getText().toString().trim().trim();
            String detailAddress = detailAddressEdit.getText().toString().trim();
            // Fields are checked in the order username, phone, area, detail, and only the first
            // empty one gets a prompt. For example, with the username filled and the phone empty,
            // only the phone prompt appears and no request is made.
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showShortToast(getString(R.string.str_username_address_input));
            } else {
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showShortToast(getString(R.string.str_tel_address_input));
                } else {
                    if (TextUtils.isEmpty(area)) {
                        ToastUtil.showShortToast(getString(R.string.str_area_address_input));
                    } else {
                        if (TextUtils.isEmpty(detailAddress)) {
                            ToastUtil.showShortToast(getString(R.string.str_addr_address_input));
                        } else {
                            if (loading != null) {
                                loading.show();
                            }

                            // The checkbox maps to 1 or 0, the same encoding the detail response
                            // uses for is_default.
                            int isDefault = checkBox.isChecked() ? 1 : 0;

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("username", username);
                            params.put("mobile", tel);
                            params.put("address", detailAddress);
                            params.put("is_default", isDefault);
                            // An empty code is sent as "0".
                            params.put("province_code", TextUtils.isEmpty(selectProvinceCode) ? "0" : selectProvinceCode);
                            params.put("city_code", TextUtils.isEmpty(selectCityCode) ? "0" : selectCityCode);
                            params.put("area_code", TextUtils.isEmpty(selectRegionCode) ? "0" : selectRegionCode);
                            params.put("add_id", addressId);

                            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.ADDRESS_EDIT, params);
                            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (loading != null && loading.isShow()) {
                                        loading.close();
                                    }
                                    if (!TextUtils.isEmpty(result)) {
                                        if (!isFinishing()) {
                                            RequestResultEntity entity = JsonUtil.getObject(result, RequestResultEntity.class);
                                            if (entity != null) {
                                                // The server message is shown whatever the code;
                                                // only 200 posts a refreshData EventMessage on the
                                                // default EventBus and closes this screen.
                                                ToastUtil.showShortToast(entity.getMsg());
                                                if (entity.getCode() == 200) {
                                                    EventBus.getDefault().post(new EventMessage("refreshData", "refreshData"));
                                                    finish();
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
                    }
                }
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    @Override
    public void onBlankViewClickListener(View v) {
        // Retries only while a failure has left the blank view clickable and the network is up.
        // The flag is cleared before the request, the form is shown at once, and requestData swaps
        // back to the blank view if the load fails again. If addressId is below 0, the flag is
        // still cleared, so later taps do nothing.
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(this)) {
                if (blankView != null && containerLayout != null) {
                    isBlankViewCanClick = false;
                    if (addressId >= 0) {
                        blankView.setVisibility(View.GONE);
                        containerLayout.setVisibility(View.VISIBLE);
                        requestData(addressId);
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_back_header_common, R.id.btn_save_address_modify, R.id.edit_area_address_modify})
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Ignore clicks within 500 ms of the previous one
        if (currentTime - lastClickTime >= 500L) {
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.btn_save_address_modify:
                    doSubmit();
                    break;
                case R.id.edit_area_address_modify:
                    doAreaChoose();
                    break;
            }
        }
        // Updated even for ignored clicks, so a steady run of fast taps never gets through. For
        // example, with lastClickTime at 1000, a tap at 1400 is ignored and moves it to 1400, so a
        // tap at 1800 is ignored as well; only a pause of at least 500 ms lets the next tap
        // through.
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
    }
}
