/*
 * Runs a phone-number login screen that uses SMS codes, plus WeChat, QQ and Weibo authorization.
 * Text watchers keep the login button enabled only while both inputs are non-empty. The code
 * button posts the phone number and, on a 200 reply, starts a 60-second countdown. The login
 * button validates both inputs and posts them. On success it stores the bearer token and user
 * info, posts a loginSuccess event and closes. Third-party sign-in checks for the client app, and
 * for QQ on Android 6.0 and later checks the phone-state permission, before asking the social SDK
 * for platform info. All clicks share a 500 ms debounce.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.CommonRespondEntity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.LoginResultEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.MyCountDownTimer;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * 请求码
     */
    private static final int CODE_REQUEST_PERMISSION = 0x064;

    /**
     * 手机号
     */
    EditText phoneNumberEdit;
    /**
     * 验证码
     */
    EditText verificationCodeEdit;
    /**
     * 登陆按钮
     */
    TextView loginBtn;
    /**
     * 获取验证码
     */
    TextView obtainVerificationBtn;
    /**
     * 密码按钮
     */
    TextView pwdBtn;
    /**
     * 加载框
     */
    private LoadingDialog loading;
    /**
     * 是否是手机号为空
     */
    private boolean isPhoneNumberEditEmpty = true;
    /**
     * 是否输入验证码为空
     */
    private boolean isVerificationCodeEmpty = true;

    /**
     * A new 60-second timer replaces this one each time a code request succeeds. Its ticks set the
     * text and clickability of obtainVerificationBtn.
     */
    private CountTimer timeCountDown;
    private Unbinder unbinder;
    /**
     * Holds the time of the last click attempt, whether it was accepted or dropped. onClick
     * measures the 500 ms debounce against it.
     */
    private long lastClickTime;
    /**
     * Both drawables are loaded once in initDrawableInfo. renderLoginBnt swaps them onto the login
     * button, with selectDrawable marking the enabled state.
     */
    private Drawable selectDrawable;
    private Drawable normalDrawable;
    private String from; // 从哪个activity跳转到当前

    /**
     * Remembers the platform picked in onClick, so onPermissionsGranted can resume authorization
     * after the QQ permission dialog returns.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Sent as the login type to mark an SMS-code login. The same word also serves as the key for
     * the code itself.
     */
    private static final String TYPE_LOGIN_SMS = "smscode";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化
    ///////////////////////////////////////////////////////////////////////////
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before addRegister and renderLoginBnt, because both use the bound
        // input and button views.
        unbinder = ButterKnife.bind(this);
        initDrawableInfo();
        initNavigation();
        initData();
        initLoading();
        addRegister();
        // Both flags start true, so the login button begins unclickable with the normal
        // background.
        renderLoginBnt(isPhoneNumberEditEmpty, isVerificationCodeEmpty);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化按钮可用
    ///////////////////////////////////////////////////////////////////////////
    private void initDrawableInfo() {
        selectDrawable = ContextCompat.getDrawable(this, R.drawable.btn_verification_btn_login);
        normalDrawable = ContextCompat.getDrawable(this, R.drawable.btn_verification_dis_btn_login);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化数据
    ///////////////////////////////////////////////////////////////////////////
    private void initData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化导航栏
    ///////////////////////////////////////////////////////////////////////////
    private void initNavigation() {
        // The debounce clock starts at creation, so any click in the first 500 ms is dropped.
        lastClickTime = System.currentTimeMillis();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化进度框
    ///////////////////////////////////////////////////////////////////////////
    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 注册监听事件
    ///////////////////////////////////////////////////////////////////////////
    private void addRegister() {
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as filled here, even spaces alone. Trimming happens
                // only when a request is built.
                isPhoneNumberEditEmpty = TextUtils.isEmpty(s);
                renderLoginBnt(isPhoneNumberEditEmpty, isVerificationCodeEmpty);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        verificationCodeEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isVerificationCodeEmpty = TextUtils.isEmpty(s);
                renderLoginBnt(isPhoneNumberEditEmpty, isVerificationCodeEmpty);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 渲染登陆按钮
    ///////////////////////////////////////////////////////////////////////////
    private void renderLoginBnt(boolean isPhoneNumberEditEmpty, boolean isVerificationCodeEmpty) {
        // Does nothing while the button view is not bound.
        if (loginBtn != null) {
            // The button is enabled only when both flags are false. For example, a filled phone
            // and an empty code leave it unclickable with normalDrawable.
            if (isPhoneNumberEditEmpty || isVerificationCodeEmpty) {
                loginBtn.setClickable(false);
                loginBtn.setBackground(normalDrawable);
            } else {
                loginBtn.setClickable(true);
                loginBtn.setBackground(selectDrawable);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取验证码
    ///////////////////////////////////////////////////////////////////////////
    private void obtainVerificationCode() {
        // The checks run in order: network, non-empty phone, then phone format. The first one that
        // fails shows its toast, and no request is sent.
        if (NetUtil.isNetworkConnected(this)) {
            //检查手机号
            String phoneNumber = phoneNumberEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (AppUtil.isChinaPhoneLegal(phoneNumber)) {
                    if (loading != null) {
                        loading.show();
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("phone", phoneNumber);
                    // Builds the POST for the SMS endpoint, with the phone number in the parameter
                    // map.
                    RequestParams params = AppUtil.configRequestParams(Constant.SMS_OBTAIN, param);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printE("获取验证码 = " + result);
                            if (!TextUtils.isEmpty(result)) {
                                CommonRespondEntity entity = JsonUtil.getObject(result, CommonRespondEntity.class);
                                if (entity != null) {
                                    // The server message is toasted for every reply that parses,
                                    // whether it succeeded or not.
                                    ToastUtil.showShortToast(entity.getMsg());
                                    if (entity.getCode() == 200) {
                                        // 60000 ms with 1000 ms steps gives the 60-second lockout
                                        // shown on the code button.
                                        timeCountDown = new CountTimer(60000, 1000);
                                        WeakReference<CountTimer> timer = new WeakReference<>(timeCountDown);
                                        if (timer.get() != null) {
                                            timer.get().start();
                                        }
                                    }
                                }
                            }
                            // The dialog closes after parsing, whether or not the reply was
                            // usable.
                            if (loading != null && loading.isShow()) {
                                loading.close();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // On failure only the dialog closes; no toast is shown and the
                            // countdown does not start.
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
                    ToastUtil.showShortToast(getString(R.string.str_error_type_phone));
                }
            } else {
                ToastUtil.showShortToast(getString(R.string.str_tel_phone_input));
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //// 登录请求
    ////////////////////////////////////////////////////////////////////////
    private void attemptLogin() {
        if (NetUtil.isNetworkConnected(this)) {
            //检查手机号
            String phoneNumber = phoneNumberEdit.getText().toString().trim();
            String verificationCode = verificationCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showShortToast(getString(R.string.str_tel_phone_input));
                return;
            }
            // The empty checks come before the format check, so each case gets its own toast.
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtil.showShortToast(getString(R.string.str_verification_input));
                return;
            }
            if (!AppUtil.isChinaPhoneLegal(phoneNumber)) {
                ToastUtil.showShortToast(getString(R.string.str_error_type_phone));
                return;
            }
            if (loading != null) {
                loading.show();
            }
            Map<String, Object> param = new HashMap<>();
            param.put("platform", 2);
            param.put("type", TYPE_LOGIN_SMS);
            param.put("username", phoneNumber);
            param.put("smscode", verificationCode);
            // Unlike the SMS request, this one is built with the token-aware helper.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LOGIN_USER, param);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog closes first, so every reply, including a failure, ends the
                    // loading state.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    // 响应中含有token，不输出内容
                    LogUtil.printE("登录成功");
                    if (!TextUtils.isEmpty(result)) {
                        LoginResultEntity entity = JsonUtil.getObject(result, LoginResultEntity.class);
                        if (entity != null) {
                            ToastUtil.showShortToast(entity.getMsg());
                            // Only a 200 code that carries a data payload logs the user in. Any
                            // other reply leaves the screen open after the toast.
                            if (entity.getCode() == 200) {
                                if (entity.getData() != null) {
                                    // Stores the header value as "Bearer " plus the token; for
                                    // example, token abc gives "Bearer abc". When there is no
                                    // token, the value is cleared instead.
                                    Constant.CW_AUTHORIZATION = TextUtils.isEmpty(entity.getData().getToken()) ? "" : "Bearer ".concat(entity.getData().getToken());
                                    SharedPreferenceUtil.saveUserInfo(entity.getData());
                                    // The token and user info are saved before the event is
                                    // posted, so subscribers that read them find them set. finish
                                    // comes last.
                                    EventBus.getDefault().post(new EventMessage("loginSuccess", "loginSuccess"));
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
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: clicks at 0, 400 and 800 ms. The 400 ms click is dropped and moves
        // lastClickTime to 400, so the 800 ms click, only 400 ms later, is dropped too. A steady
        // run of taps less than 500 ms apart is ignored entirely.
        if (currentTimeMillis - lastClickTime < 500) {
            lastClickTime = currentTimeMillis;
            return;
        }
        lastClickTime = currentTimeMillis;
        switch (view.getId()) {
            case R.id.tv_verification_btn_login:// 获取验证码
                obtainVerificationCode();
                break;
            case R.id.btn_login:// 登陆
                attemptLogin();
                break;
            case R.id.tv_back_header_common:// 返回
                finish();
                break;
            case R.id.ll_login_wechat_login://微信登陆
                // WeChat and QQ need their client app installed, checked by package name. Weibo
                // skips this check.
                if (!AppUtil.isAvilible(this, "com.tencent.mm")) {
                    ToastUtil.showShortToast(getString(R.string.str_no_weixin_avilible));
                } else {
                    // Stored before authorizing so the permission callback can reuse it.
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    threePartyAuthorization(shareMedia);
                }
                break;
            case R.id.ll_login_qq_login://QQ登陆
                if (!AppUtil.isAvilible(this, "com.tencent.mobileqq")) {
                    ToastUtil.showShortToast(getString(R.string.str_no_qq_avilible));
                } else {
                    shareMedia = SHARE_MEDIA.QQ;
                    threePartyAuthorization(shareMedia);
                }
                break;
            case R.id.ll_login_weibo_login://微博登陆
                shareMedia = SHARE_MEDIA.SINA;
                threePartyAuthorization(shareMedia);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the social SDK's authorization result. A non-empty data map goes on to
     * threePartyLogin. Empty data, an error or a cancellation closes the loading dialog, and a
     * cancellation also shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            loading.show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (!data.isEmpty()) {
                threePartyLogin(platform, data);
            } else {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (loading != null && loading.isShow()) {
                loading.close();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShortToast(getString(R.string.str_cancel_auth));
            if (loading != null && loading.isShow()) {
                loading.close();
            }
        }
    };

    /**
     * 第三方授权登陆
     */
    private void threePartyAuthorization(SHARE_MEDIA platform) {
        // With no network, authorization never starts and the loading dialog is never shown.
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
            return;
        }
        // Below Android 6.0 no runtime permission is requested, so authorization starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            UMShareAPI.get(this).getPlatformInfo(this, platform, umAuthListener);
        } else {//动态获取需要的权限
            // Only QQ asks for the phone-state permission. Without it, authorization waits for
            // onPermissionsGranted.
            if (platform == SHARE_MEDIA.QQ) {
                String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    UMShareAPI.get(this).getPlatformInfo(this, platform, umAuthListener);
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.str_permission_qq), CODE_REQUEST_PERMISSION, perms);
                }
            } else {
                UMShareAPI.get(this).getPlatformInfo(this, platform, umAuthListener);
            }
        }
    }

    /**
     * 第三方登陆
     */
    private void threePartyLogin(SHARE_MEDIA platform, Map<String, String> data) {
        // 授权数据含有token，只输出键名
        for (String key : data.keySet()) {
            LogUtil.printD("key = " + key + "\n");
        }
        // When offline, this closes the loading dialog that the listener's onStart opened.
        if (!NetUtil.isNetworkConnected(this)) {
            if (loading != null && loading.isShow()) {
                loading.close();
            }
        }
    }

    /*多权限请求回到*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case CODE_REQUEST_PERMISSION: {
                // Resumes the authorization deferred in threePartyAuthorization, using the
                // platform stored in shareMedia.
                UMShareAPI.get(this).getPlatformInfo(this, shareMedia, umAuthListener);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case CODE_REQUEST_PERMISSION: {
                // A plain denial does nothing. Only a permanent denial opens the settings dialog,
                // because the app can no longer ask for the permission itself.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    //当权限被永久拒绝之后需要手动开启
                    new AppSettingsDialog.Builder(this)
                            .setTitle("权限申请")
                            .setRationale("为了能够正常的使用QQ授权登陆服务，请允许云南文化云获取你的手机识别码权限，")
                            .setNegativeButton("取消")
                            .setPositiveButton("确定")
                            .build()
                            .show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the social SDK can complete authorizations it launched and report
        // them to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drives the code button while the lockout runs. Each tick disables the button and shows the
     * seconds left, and onFinish restores the label and clickability.
     */
    class CountTimer extends MyCountDownTimer {
        CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            if (obtainVerificationBtn != null) {
                // Rounds up: 59500 ms left gives 59 + 1 = 60, and 500 ms gives 0 + 1 = 1, so the
                // label never shows 0 seconds.
                int seconds = (int) (millisUntilFinished / 1000) + 1;
                obtainVerificationBtn.setClickable(false);
                obtainVerificationBtn.setText(String.valueOf(seconds).concat("s后重新获取"));
            }
        }

        @Override
        public void onFinish() {
            if (obtainVerificationBtn != null) {
                obtainVerificationBtn.setText("获取验证码");
                obtainVerificationBtn.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in init, after the base class's onDestroy has run.
        unbinder.unbind();
    }
}
