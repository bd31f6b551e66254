/*
 * Settings screen that binds its views, shows the logout button only when an authorization token
 * is set, and displays the app version and the size of a cache folder on external storage. A
 * single onClick serves every tappable row, drops clicks that come within 500 ms of the previous
 * one, and dispatches to account management, feedback, logout, cache clearing, sharing, or the
 * agreement and privacy pages. Logged-in state is read from the static Constant.CW_AUTHORIZATION,
 * which logout empties before posting an EventBus message. The view binding is released in
 * onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.LoginResultEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.AccountManageActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.FeedbackActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.PrivacyPolicyActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.UserAgreementActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.FileUtils;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity {

    /**
     * NO_CACHE is shown whenever the size is zero or cannot be measured; VERSION is the prefix
     * joined to the version name.
     */
    private static final String NO_CACHE = "0KB";
    private static final String VERSION = "当前版本 V";

    /**
     * These view fields are filled by ButterKnife.bind in init and set back to null by unbind in
     * onDestroy.
     */
    TextView navigationTitleTv;

    TextView cacheCntTv;

    SwitchCompat switchCompat;

    TextView currentVersionTv;

    TextView logOutBtn;

    private LoadingDialog loading;
    private Unbinder unbinder;
    /**
     * Time of the last click seen by onClick; seeding it in initNavigation means any click in the
     * first 500 ms after creation is ignored.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding has to come before initNavigation and initData, which both write to bound views
        // that are null until then.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initLoading();
        initData();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_setting));
        lastClickTime = System.currentTimeMillis();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    private void initData() {
        // TextUtils.isEmpty treats both null and "" as logged out, so the button is hidden in
        // either case.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            logOutBtn.setVisibility(View.GONE);
        } else {
            logOutBtn.setVisibility(View.VISIBLE);
        }
        getVersionInfo();
        getCacheInfo();
    }

    /**
     * 初始化版本号
     */
    private void getVersionInfo() {
        String versionName = AppUtil.getVersionName(this);
        // With an empty version name the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(versionName)) {
            currentVersionTv.setText(VERSION.concat(versionName));
        }
    }

    /**
     * 缓存大小
     */
    private void getCacheInfo() {
        // Without both storage permissions the folder is not read at all and "0KB" is shown.
        if (!EasyPermissions.hasPermissions(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cacheCntTv.setText(NO_CACHE);
            return;
        }
        try {
            if (FileUtils.iSSDCardExist()) {
                // Measures the YunNanCultureCloud folder at the root of external storage; an
                // exception while measuring falls through to the catch and also shows NO_CACHE.
                long fileLength = FileUtils.getFolderSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        .concat(File.separator.concat("YunNanCultureCloud"))));
                if (fileLength == 0) {
                    cacheCntTv.setText(NO_CACHE);
                } else {
                    String temp = FileUtils.getFormatSize(fileLength);
                    // Falls back to NO_CACHE if the formatter returns empty text for a non-zero
                    // size.
                    cacheCntTv.setText(TextUtils.isEmpty(temp) ? NO_CACHE : temp);
                }
            } else {
                cacheCntTv.setText(NO_CACHE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cacheCntTv.setText(NO_CACHE);
        }
    }

    /**
     * 注销登录
     */
    private void logout() {
        // Emptying the token first makes every later isEmpty check in this screen and others treat
        // the user as logged out; the saved user records are replaced with empty entities,
        // subscribers are told through the "logout" event, and the screen closes.
        Constant.CW_AUTHORIZATION = "";
        SharedPreferenceUtil.saveUserInfo(new LoginResultEntity.UserLoginResult());
        SharedPreferenceUtil.saveLoginUserInfo(new UserInfoEntity());
        EventBus.getDefault().post(new EventMessage("logout", "logout"));
        finish();
    }

    /**
     * 分享给朋友
     */
    private void shareApp() {
        Gson gson = new Gson();
        // The share payload is serialized to JSON and passed under the key "shareContent" to
        // ShareActivity, with empty news id and redirect url and type "news".
        Bundle bundle = new Bundle();
        ShareEntity entity = new ShareEntity();
        entity.setNewsId("");
        entity.setRedirect_url("");
        entity.setTitle("云南文化云");
        entity.setSummary("一座云上城，一条文化街");
        entity.setUrl("https://www.baidu.com/");
        entity.setType("news");
        bundle.putString("shareContent", gson.toJson(entity));
        IntentUtil.startActivity(this, ShareActivity.class, bundle);
    }

    /**
     * 账号管理
     */
    private void manageAccount() {
        // Without a token the user is sent to LoginActivity instead of the requested screen.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(this, LoginActivity.class, null);
        } else {
            IntentUtil.startActivity(this, AccountManageActivity.class, null);
        }
    }

    /**
     * 意见反馈
     */
    private void feedback() {
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(this, LoginActivity.class, null);
        } else {
            IntentUtil.startActivity(this, FeedbackActivity.class, null);
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        if (!EasyPermissions.hasPermissions(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // A missing permission only shows a toast and deletes nothing.
            ToastUtil.showLongToast(getString(R.string.str_no_cache));
            return;
        }
        if (!FileUtils.iSSDCardExist()) {
            // With no SD card there is nothing to clear, so only the label is reset.
            cacheCntTv.setText(NO_CACHE);
            return;
        }
        // loading is checked for null because AppUtil.getLoading is not relied on to return a
        // dialog; the deletion runs between show and close on the calling thread.
        if (loading != null) {
            loading.show();
        }
        String downloadLoc = Environment.getExternalStorageDirectory().getAbsolutePath()
                .concat(File.separator.concat("YunNanCultureCloud"));
        // The returned flag decides below whether the label is reset or measured again.
        boolean deleteFolder = FileUtils.deleteFolderFile(downloadLoc, false);
        if (loading != null && loading.isShow()) {
            loading.close();
        }
        // The toast shows only when deletion reports success; otherwise the size is measured again.
        if (deleteFolder) {
            cacheCntTv.setText(NO_CACHE);
            ToastUtil.showShortToast(getString(R.string.str_success_cache_clear));
        } else {
            getCacheInfo();
        }
    }

    /**
     * Called by the binding listeners; lastClickTime is updated even for ignored clicks, so clicks
     * at 0, 300 and 700 ms leave only the first handled (700 - 300 = 400 < 500), and a click at
     * 1300 ms is handled again.
     */
    public void onClick(View view) {
        long timeCnt = System.currentTimeMillis();
        // Clicks within 500 ms of the previous one are ignored
        if (timeCnt - lastClickTime >= 500) {
            // Ids with no matching case fall into default and do nothing, though they still update
            // lastClickTime.
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.relate_account_manager_setting:
                    manageAccount();
                    break;
                case R.id.btn_logout_setting:
                    logout();
                    break;
                case R.id.relate_cache_clear_setting:
                    clearCache();
                    break;
                case R.id.relate_share_setting:
                    shareApp();
                    break;
                case R.id.relate_feedback_setting:
                    feedback();
                    break;
                case R.id.relate_agreement_setting:
                    IntentUtil.startActivity(this, UserAgreementActivity.class, null);
                    break;
                case R.id.relate_privacy_setting:
                    IntentUtil.startActivity(this, PrivacyPolicyActivity.class, null);
                    break;
                default:
                    break;
            }
        }
        lastClickTime = timeCnt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound views and their listeners; it runs exactly once here,
        // because a second unbind throws.
        unbinder.unbind();
    }

}
