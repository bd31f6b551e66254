/*
 * Form screen that collects venue, booth, area and a demand type, then posts them with the user
 * token. onCreate calls init, which binds the views and tracks the radio choice. The submit button
 * reaches doSubmit through onClick. doSubmit checks the network and each input, shows a loading
 * dialog and posts the form. A response code of 200 closes the form, 401 opens the login screen,
 * and any other code shows the server message.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @describe 充分搭建提交信息
 */
public class AdequateBuildActivity extends BaseActivity {

    TextView navigationTitleTv;  // 标题
    RadioGroup demandRadioGroup;
    EditText inputVenue;
    EditText inputBooth;
    EditText inputArea;

    private Unbinder unbinder;
    /**
     * 需求1：展厅搭建；2：展位搭建
     */
    private int demendType = 1;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adequate_build);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(AdequateBuildActivity.this);
        // Binding must come before initNavigation and the radio listener, because the view fields
        // are null until then.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        // A checked id of demand_1 gives 1 and any other checked id gives 2; the default of 1
        // holds until the user changes the choice.
        demandRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> demendType = i == R.id.demand_1 ? 1 : 2);

    }

    /**
     * 导航
     */
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_stand_build));
    }

    /**
     * 提交数据
     */
    private void doSubmit() {
        // Offline, no input is read and no request is sent.
        if (NetUtil.isNetworkConnected(AdequateBuildActivity.this)) {
            // Fields are checked in the order venue, booth, area, after trimming whitespace. The
            // first empty one shows its own toast and stops, so a venue of "  " shows
            // str_venue_input and no loading dialog.
            String venue = inputVenue.getText().toString().trim();
            if (TextUtils.isEmpty(venue)) {
                ToastUtil.showLongToast(R.string.str_venue_input);
                return;
            }
            String booth = inputBooth.getText().toString().trim();
            if (TextUtils.isEmpty(booth)) {
                ToastUtil.showLongToast(R.string.str_booth_input);
                return;
            }
            String area = inputArea.getText().toString().trim();
            if (TextUtils.isEmpty(area)) {
                ToastUtil.showLongToast(R.string.str_area_input);
                return;
            }
            // The loading dialog appears only after every input passes.
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("venue", venue);
            params.put("booth", booth);
            params.put("area", area);
            // Sent as the integer 1 or 2.
            params.put("demand", demendType);

            RequestParams p = AppUtil.configRequestParamsWithToken(Constant.BUILD_AD_SERVICE, params);
            // The response body is delivered already parsed as a JSONObject.
            x.http().post(p, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    hideLoading();
                    // optInt gives 0 when "code" is missing, which falls through to the last
                    // branch; optString gives "" when "msg" is missing.
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        ToastUtil.showShortToast(msg);
                        finish();
                    } else if (code == 401) {
                        // The form stays open underneath, so the user can submit again after
                        // logging in.
                        IntentUtil.startActivity(AdequateBuildActivity.this, LoginActivity.class);
                        ToastUtil.showShortToast(msg);
                    } else {
                        ToastUtil.showLongToast(msg);
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideLoading();
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hideLoading();
                }

                @Override
                public void onFinished() {
                    // onFinished also hides the dialog, so it closes after a cancel too;
                    // hideLoading does nothing once the dialog is already closed.
                    hideLoading();
                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void onClick(View view) {
        // The ids come from the click listeners set in AdequateBuildActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.btn_submit_build:
                doSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and removes the click listeners.
        unbinder.unbind();
    }

    /**
     * 显示loading
     */
    protected void showLoading() {
        // Builds the dialog on first use.
        if (loadingDialog == null)
            loadingDialog = AppUtil.getLoading(this, 0);
        // Prevents the dialog from being shown twice.
        if (!loadingDialog.isShow())
            loadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.close();
        }
    }
}
