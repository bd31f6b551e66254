/*
 * Runs the app's main screen: five bottom tabs swap among fragments that are created once and then
 * only hidden or shown, never replaced. Start-up runs in this order: restore saved login data,
 * bind the views, set up tabs and the player, refresh the stored user, then start the network
 * calls for the version check, the popup ad and the launch ad. The version check leads to either
 * the update dialog or the privacy dialog. The update dialog can download a new APK and install it
 * only when its package and signatures match this app. Login and device data live in the static
 * `Constant` fields, which this screen and the HTTP code read and write.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.AppUpdateEntity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.LoginResultEntity;
import cn.gallato.cloud.culture.cloud.entity.SplashAdEntity;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.ui.advertisement.DialogAdActivity;
import cn.gallato.cloud.culture.cloud.ui.home.HomeFragment;
import cn.gallato.cloud.culture.cloud.ui.home.HomeMallFragment;
import cn.gallato.cloud.culture.cloud.ui.home.MeFragment;
import cn.gallato.cloud.culture.cloud.ui.home.NearByFragment;
import cn.gallato.cloud.culture.cloud.ui.home.PaiKeFragment;
import cn.gallato.cloud.culture.cloud.ui.usercenter.PrivacyPolicyActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.UserAgreementActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.dialog.CustomProgressDialog;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 程序主页
 */

public class MainActivity extends BaseActivity {

    /**
     * Tab indices passed to setSelectedPage and kept in currentPos. POS_MALL shows nearByFragment
     * with the nearby icons, and POS_STAND shows homeMallFragment with the booth icons.
     */
    private static final int POS_HOME = 0;
    private static final int POS_MALL = 1;
    private static final int POS_PAIKE = 2;
    private static final int POS_STAND = 3;
    private static final int POS_ME = 4;

    /**
     * 网络状态
     */
    private static final String STATE_NETWORK_WIFI = "WIFI";
    /**
     * Stored in Constant.CW_NETWORKTYPE by initPublicParams. The literal "WIFI" used there as the
     * default equals STATE_NETWORK_WIFI.
     */
    private static final String STATE_NETWORK_MOBILE = "Mobile";
    /**
     * Fragment的管理器
     */
    private FragmentManager manager;
    /**
     * 需要显示的窗口(Fragment)
     */
    private Fragment currentFragment;
    /**
     * 底部 tab 的图标和文字
     */
    @BindView(R.id.iv_home_page)
    ImageView homeImg;
    /**
     * Each tab has an icon and a label. setSelectedPage and initTabSelect paint exactly one pair
     * with the "select" resources and the other four with the "normal" ones.
     */
    @BindView(R.id.tv_home_page)
    TextView homeTv;

    @BindView(R.id.iv_home_mall)
    ImageView mallImg;
    @BindView(R.id.tv_home_mall)
    TextView mallTxt;

    @BindView(R.id.iv_home_paike)
    ImageView paikeImg;
    @BindView(R.id.tv_home_paike)
    TextView paikeTv;

    @BindView(R.id.iv_home_stand)
    ImageView standImg;
    @BindView(R.id.tv_home_stand)
    TextView standTv;

    @BindView(R.id.iv_home_me)
    ImageView meImg;
    @BindView(R.id.tv_home_me)
    TextView meTv;


    /**
     * Filled in init from the default display. showPolicyState later reads heightPixels from it to
     * size the policy dialog.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Each tab fragment is created once in initFragment, and the same instance is reused for the
     * whole life of the activity. switchFragment depends on this, because it compares fragments by
     * reference.
     */
    private HomeFragment homeFragment;
    private HomeMallFragment homeMallFragment;
    private PaiKeFragment paiKeFragment;
    private NearByFragment nearByFragment;
    private MeFragment meFragment;

    /**
     * Released in onDestroy. After that the bound views must not be touched.
     */
    private Unbinder unbinder;
    /**
     * Created in initDialog before any download can start. doAppDownload only shows it, updates it
     * and dismisses it.
     */
    private CustomProgressDialog downloadDialog;

    /**
     * Starts at POS_HOME, matching initTabSelect and the first switchFragment(homeFragment) call,
     * so that a tap on the home tab at launch does nothing.
     */
    private int currentPos = 0;

    /**
     * recoverData runs before setContentView and init, so the restored authorization and public
     * parameters are in Constant before any request below is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recoverData(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();

        initAdFromSplash();
    }


    /**
     * When the splash screen passed a tapped ad as the "adItem" extra, its target is opened right
     * after the main screen is built, so it sits above this activity.
     */
    private void initAdFromSplash() {
        if (getIntent().hasExtra("adItem")) {
            AppUtil.adJump(this, (SplashAdEntity) getIntent().getSerializableExtra("adItem"));
        }
    }

    /**
     * Order matters here. Views must be bound before initFragment paints the tabs, and
     * downloadDialog must exist before getAppVersionInfo can lead to a download. EventBus
     * registration here is undone in onDestroy.
     */
    private void init() {
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AppUtil.setStatusBarTranslucentStatus(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        initFragment();

        initDialog();

        getAppVersionInfo();

        getAdDialog();

        // 启动广告图的下载
        requestAdvertise();
    }

    /**
     * 恢复数据
     */
    private void recoverData(Bundle savedInstanceState) {
        // Runs only when the system recreates the activity. The token saved in onSaveInstanceState
        // goes back into the static field, and the device fields are rebuilt because the statics
        // may have been lost along with the process.
        if (savedInstanceState != null) {
            LogUtil.printE("恢复数据");
            if (!TextUtils.isEmpty(savedInstanceState.getString("Authorization"))) {
                Constant.CW_AUTHORIZATION = savedInstanceState.getString("Authorization");
            }

            initPublicParams();
        }
    }

    /**
     * 初始化公共参数
     */
    private void initPublicParams() {
        // When ANDROID_ID is empty, Build.SERIAL is used as the machine id. The network type
        // checks mobile first, so a device reporting both gets "Mobile". A device reporting
        // neither keeps the "WIFI" default.
        String id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = Build.SERIAL;
        }
        Constant.CW_MACHINE_ID = id;
        Constant.CW_IP = AppUtil.getIpAddressString();
        Constant.CW_VERSION = AppUtil.getVersionName(this);
        String type = "WIFI";
        if (NetUtil.isMobileConnected(this)) {
            type = STATE_NETWORK_MOBILE;
        } else if (NetUtil.isWifiConnected(this)) {
            type = STATE_NETWORK_WIFI;
        }
        Constant.CW_NETWORKTYPE = type;
        Constant.TYPE_MOBILE = Build.MODEL;
        Constant.CW_VERSION = AppUtil.getVersionName(this);
    }

    /**
     * The system may already have restored fragments into the container. They are removed first so
     * the new instances below don't stack on top of them. Each removal is its own asynchronous
     * commit.
     */
    private void initFragment() {
        manager = getSupportFragmentManager();
        for (Fragment f : manager.getFragments()) {
            if (f != null && f.getId() == R.id.ll_container) {
                manager.beginTransaction().remove(f).commit();
            }
        }
        // These instances are fixed here. Later tab switches only hide and show them, so each
        // fragment keeps its state between visits.
        homeFragment = HomeFragment.newInstance();
        paiKeFragment = PaiKeFragment.newInstance();
        nearByFragment = NearByFragment.newInstance();
        homeMallFragment = HomeMallFragment.newInstance();
        meFragment = MeFragment.newInstance();

        initTabSelect();
        switchFragment(homeFragment);
        setUpPlayer();
        // 获取用户的最新信息
        getUserTokenInfo();
    }

    /**
     * Shows the home tab as selected and the others as normal. It is the same styling as the
     * POS_HOME case in setSelectedPage, because setSelectedPage skips a position equal to
     * currentPos.
     */
    private void initTabSelect() {
        homeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_select_home));
        mallTxt.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
        paikeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
        standTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
        meTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));

        AppUtil.loadRes(R.mipmap.ic_home_select,homeImg);
        AppUtil.loadRes(R.mipmap.ic_nearby_normal,mallImg);
        AppUtil.loadRes(R.mipmap.ic_paike_normal,paikeImg);
        AppUtil.loadRes(R.mipmap.ic_booth_normal,standImg);
        AppUtil.loadRes(R.mipmap.ic_personal_normal,meImg);
    }

    /**
     * 弹窗广告
     */
    private void getAdDialog() {
        // 网络判断
        if (NetUtil.isNetworkConnected(this)) {
            // Runs only when a network is connected. Every returned list opens DialogAdActivity,
            // with the list passed as a Serializable under "list". Errors are ignored.
            CwHttp.with(Constant.ADVERTISEMENT)
                    .addParam("position", "home_popup")
                    .addParam("mid", 0)
                    .get(new HttpCallback<List<SplashAdEntity>>() {
                        @Override
                        public void onObjectSuccess(List<SplashAdEntity> object) {
                            // The cast works only if the List implementation that the callback
                            // hands over is Serializable.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) object);
                            IntentUtil.startActivity(MainActivity.this, DialogAdActivity.class, bundle);
                        }

                        @Override
                        public void onErrorMessage(String error) {
                        }
                    });
        }
    }

    /**
     * Sets the option list on the GSYVideoManager singleton, so these options apply to players the
     * app creates after this call, not only to this screen.
     */
    private void setUpPlayer() {
        //设置ijkplayer的播放参数
        VideoOptionModel videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        VideoOptionModel videoOptionModel2 = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 50);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        list.add(videoOptionModel2);
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1));
        // Three options are set: two in the format category (dns_cache_clear and
        // dns_cache_timeout) and one in the player category (framedrop).
        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * 用户数据的校验
     */
    private void getUserTokenInfo() {
        // Refreshes the profile only when a saved login exists, its token is non-empty and a
        // network is connected. Otherwise the stored data stays as it is.
        LoginResultEntity.UserLoginResult resultEntity = SharedPreferenceUtil.getUserInfo();
        if (resultEntity != null) {
            // The header value is the token with "Bearer " in front, for example "abc" becomes
            // "Bearer abc". An empty token stays "" and stops the refresh.
            String token = TextUtils.isEmpty(resultEntity.getToken()) ? ""
                    : "Bearer ".concat(resultEntity.getToken());
            LogUtil.printE("用户 token 是否为空 = " + TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                // 刷新用户数据
                if (NetUtil.isNetworkConnected(this)) {
                    refreshUserInfo(token);
                }
            }
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo(String token) {
        // Also called from onMessage after a login. The token is sent as the Authorization header,
        // and an empty token is sent as an empty header.
        RequestParams params = AppUtil.configRequestParams(Constant.USER_INFO, null);
        params.addHeader("Authorization", TextUtils.isEmpty(token) ? "" : token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body changes nothing. onError, onCancelled and onFinished are empty, so
                // a network failure also keeps the saved login.
                if (!TextUtils.isEmpty(result)) {
                    UserInfoEntity userInfoEntity = JsonUtil.getObject(result, UserInfoEntity.class);
                    // Only code 200 with data stores the profile and makes this token the global
                    // authorization. Code 200 without data, any other code or unparsable JSON
                    // overwrites both the saved login and the profile with empty objects, which
                    // logs the user out locally.
                    if (userInfoEntity != null && userInfoEntity.getCode() == 200) {
                        if (userInfoEntity.getData() != null) {
                            SharedPreferenceUtil.saveLoginUserInfo(userInfoEntity);
                            Constant.CW_AUTHORIZATION = token;
                        } else {
                            SharedPreferenceUtil.saveUserInfo(new LoginResultEntity.UserLoginResult()); // 存储空的数据
                            SharedPreferenceUtil.saveLoginUserInfo(new UserInfoEntity());
                        }
                    } else {
                        // 存储空数据
                        SharedPreferenceUtil.saveUserInfo(new LoginResultEntity.UserLoginResult()); // 存储空的数据
                        SharedPreferenceUtil.saveLoginUserInfo(new UserInfoEntity());
                    }
                }
            }

            // Failures and cancellations leave the stored user data and Constant.CW_AUTHORIZATION
            // unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 登录后存储用户信息(拍客发布等读取)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // Delivered on the main thread. Only the "loginSuccess" label triggers a refresh, and it
        // uses the token the login flow already placed in Constant.CW_AUTHORIZATION.
        if (TextUtils.equals("loginSuccess", message.getLabel())) {
            refreshUserInfo(Constant.CW_AUTHORIZATION);
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment) {
        // A fragment that is already current is ignored. The first time a fragment is shown it is
        // added to ll_container. Afterwards it is only shown while the current one is hidden, so
        // no fragment is ever removed or replaced here.
        if (currentFragment != fragment) {
            // In this branch the hide and the add are two separate commits. In the other branch,
            // hide and show run in a single transaction.
            if (!fragment.isAdded()) {
                // 先隐藏当前的
                if (currentFragment != null) {
                    manager.beginTransaction().hide(currentFragment).commit();
                }
                // 再显示下一个
                manager.beginTransaction().add(R.id.ll_container, fragment).commit();

            } else {
                // 隐藏当前的
                manager.beginTransaction().hide(currentFragment).show(fragment).commit();
            }
            // Updated in both branches, so the next switch hides the fragment shown now.
            currentFragment = fragment;
        }
    }

    /**
     * 下载进度Dialog
     */
    private void initDialog() {
        // Not cancelable, so the user cannot dismiss the download progress by hand. Only the
        // download callbacks dismiss it.
        downloadDialog = new CustomProgressDialog(this, getString(R.string.str_download_app));
        downloadDialog.setCancelable(false);
    }

    /**
     * 请求APP版本信息
     */
    private void getAppVersionInfo() {
        //网络判断
        if (NetUtil.isNetworkConnected(this)) {
            // Runs only when a network is connected. Offline, neither the update dialog nor the
            // policy dialog is shown on this launch.
            RequestParams params = AppUtil.configRequestParams(Constant.UPDATE_APP, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The activity must not be finishing, because every outcome below opens a
                    // dialog on it.
                    if (!TextUtils.isEmpty(s) && !isFinishing()) {
                        AppUpdateEntity updateEntity = JsonUtil.getObject(s, AppUpdateEntity.class);
                        if (updateEntity != null && updateEntity.getCode() == 200
                                && updateEntity.getData() != null) {
                            try {
                                // 清洗特殊字符
                                String regex = "[`~!@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。，、？\\s]";
                                // The pattern removes punctuation, brackets, symbols and
                                // whitespace. It is applied only to strings containing a dot, for
                                // example "2.1.10" becomes "2110".
                                Pattern pattern = Pattern.compile(regex);

                                // The installed version name is stripped the same way as the
                                // server's. Both results are used only for the digits-only check
                                // and the parse below.
                                String apkVersion = AppUtil.getVersionName(MainActivity.this);
                                if (!TextUtils.isEmpty(apkVersion) && apkVersion.contains(".")) {
                                    Matcher matcher = pattern.matcher(apkVersion);
                                    apkVersion = matcher.replaceAll("");
                                }

                                String version = updateEntity.getData().getVersion();
                                if (!TextUtils.isEmpty(version) && version.contains(".")) {
                                    Matcher matcher2 = pattern.matcher(version);
                                    version = matcher2.replaceAll("");
                                }
                                // Both versions must reduce to pure digits before they are
                                // compared. The original strings are then compared part by part,
                                // so "2.2.0" is newer than "2.1.10". If either side keeps
                                // another character, no dialog of any kind is shown.
                                if (!TextUtils.isEmpty(apkVersion) && !TextUtils.isEmpty(version)
                                        && TextUtils.isDigitsOnly(apkVersion) && TextUtils.isDigitsOnly(version)) {
                                    // Parsing throws when a stripped string is too long for an
                                    // int. The catch below then shows the policy dialog instead of
                                    // an update.
                                    int apkCode = Integer.parseInt(apkVersion);
                                    int serverCode = Integer.parseInt(version);
                                    // The comparison uses the raw version strings, not the
                                    // stripped ones. For example, server "2.2.0" against installed
                                    // "2.1.10" gives 1, so the update dialog opens and the policy
                                    // dialog is not shown on this launch.
                                    if (compareVersion(updateEntity.getData().getVersion(),
                                            AppUtil.getVersionName(MainActivity.this)) > 0) {
                                        // 显示更新内容
                                        showUpdateDialog(updateEntity.getData().getGrade(),
                                                updateEntity.getData().getUrl(), updateEntity.getData().getRemark());
                                    }else {
                                        showPolicyState();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception here, from parsing, comparing or building a
                                // dialog, falls back to the policy dialog.
                                showPolicyState();
                            }
                        }else {
                            // A response that is not code 200 or has no data also falls back to
                            // the policy dialog. An empty body or a finishing activity gets the
                            // same fallback through the outer else.
                            showPolicyState();
                        }
                    }else {
                        showPolicyState();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failed request still shows the policy dialog, so it does not depend on the
                    // server being reachable.
                    showPolicyState();
                    LogUtil.printE("获取更新信息出错 = " + throwable.getMessage());
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * Returns 1, -1 or 0. Each string is split on runs of non-digits and the numbers are compared
     * left to right. A missing or empty part counts as 0, so "1.0" equals "1.0.0", and a leading
     * non-digit like "v2.1" yields an empty first part that counts as 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\D+");
        String[] pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Parts are parsed as long and compared as numbers, not as text. So "10" is greater
            // than "9", and "2.1.10" is greater than "2.1.9".
            long va = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 更新弹窗
     */
    private void showUpdateDialog(int grade, String url, String remark) {

            // Grade 1 gives a dialog that cannot be cancelled and has only the confirm button. Any
            // other grade also gets a cancel button that simply closes the dialog. Confirm starts
            // the download in both cases, and only while the activity is still alive.
            if (grade == 1) {// 强制更新
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.str_hint_update));
                builder.setMessage(remark);
                builder.setPositiveButton(getString(R.string.str_confirm), (dialog, which) -> {
                    if (!isFinishing()) {
                        doAppDownload(url);
                    }
                    dialog.dismiss();
                });
                builder.setCancelable(false);
                builder.create().show();
            } else {// 非强制更新
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.str_hint_update));
                builder.setMessage(remark);
                builder.setPositiveButton(getString(R.string.str_confirm), (dialog, which) -> {
                    if (!isFinishing()) {
                        doAppDownload(url);
                    }
                    dialog.dismiss();
                });
                builder.setNegativeButton(getString(R.string.str_cancel), (dialog, which) -> {
                });
                builder.create().show();
            }

    }

    /**
     * 安装应用
     */
    private void installApk(File apkFile) {
        // Any failure while building the intent or starting the installer is only printed. The
        // user sees nothing.
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // From API 24 the APK is shared through the FileProvider authority as a content URI
            // with a read grant for the installer. Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                data = FileProvider.getUriForFile(this, "cn.gallato.cloud.culture.cloud.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(apkFile);
            }
            // The APK MIME type is what makes the intent open the system package installer.
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSigner(File apkFile) {
        // Returns true only when the downloaded archive has the same package name as this app and
        // a signature array equal to the installed one. Arrays.equals compares the entries in
        // order, one by one.
        try {
            PackageManager pm = getPackageManager();
            // Both lookups ask for GET_SIGNATURES. If either returns null, has no signatures, or
            // the archive has an empty array, the result is false. Any exception also gives false.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null
                    || installed.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 执行应用的下载
     */
    private void doAppDownload(String url) {
        // Offline, only a toast is shown. The URL comes from the server's update data, and no save
        // path is set, so the file location is left to xUtils.
        if (NetUtil.isNetworkConnected(this)) {
            RequestParams params = new RequestParams(url);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File file) {
                    // A file that fails the signer check is dropped without a message. The
                    // progress dialog still closes in onFinished.
                    if (file != null && hasSameSigner(file)) {
                        installApk(file); // 安装软件
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                }

                // onFinished runs after both success and failure, so the progress dialog always
                // closes. onError and onCancelled also dismiss it.
                @Override
                public void onFinished() {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                }

                @Override
                public void onWaiting() {
                }

                // The progress dialog is shown when the transfer starts, not when the user
                // confirms. It cannot be cancelled, so it stays up until one of the dismiss
                // callbacks runs.
                @Override
                public void onStarted() {
                    if (downloadDialog != null) {
                        downloadDialog.show();
                    }
                }

                @Override
                public void onLoading(long total, long current, boolean b) {
                    // Progress is updated only while the flag shows the file is still downloading,
                    // and it is posted to the UI thread before touching the dialog.
                    if (b) {
                        runOnUiThread(() -> {
                            if (downloadDialog != null) {
                                // Percent is current divided by total, times 100, truncated. For
                                // example, 512 of 2048 bytes gives 25.
                                downloadDialog.setProgress((int) (current * 1.0 / total * 100));
                            }
                        });
                    }
                }
            });
        } else {
            // The download never starts without a network, and the update dialog is already gone
            // at this point.
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }


    /**
     * ButterKnife对点击事件的简便方法
     */
    @OnClick({R.id.ll_container_home, R.id.ll_container_mall,R.id.ll_container_paike,
            R.id.ll_container_stand, R.id.ll_container_me})
    public void onClick(View view) {
        // Each tab container maps to its POS_ constant. setSelectedPage ignores a tap on the tab
        // that is already selected.
        switch (view.getId()) {

            case R.id.ll_container_home:  // 首页
                setSelectedPage(POS_HOME);
                break;
            case R.id.ll_container_mall:
                setSelectedPage(POS_MALL);
                break;
            case R.id.ll_container_paike:
                setSelectedPage(POS_PAIKE);
                break;
            case R.id.ll_container_stand:
                setSelectedPage(POS_STAND);
                break;
            case R.id.ll_container_me:
                setSelectedPage(POS_ME);
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前选择页
     */
    private void setSelectedPage(int position) {
        // Each case paints one tab as selected and the other four as normal, then switches to that
        // tab's fragment. The same position twice does nothing.
        if (currentPos != position) {
            switch (position) {
                case POS_HOME:
                    homeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_select_home));
                    mallTxt.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    paikeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    standTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    meTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));

                    AppUtil.loadRes(R.mipmap.ic_home_select,homeImg);
                    AppUtil.loadRes(R.mipmap.ic_nearby_normal,mallImg);
                    AppUtil.loadRes(R.mipmap.ic_paike_normal,paikeImg);
                    AppUtil.loadRes(R.mipmap.ic_booth_normal,standImg);
                    AppUtil.loadRes(R.mipmap.ic_personal_normal,meImg);

                    switchFragment(homeFragment);
                    break;
                // The mall tab shows nearByFragment with the nearby icon selected.
                case POS_MALL:
                    homeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    mallTxt.setTextColor(ContextCompat.getColor(this,R.color.color_tv_select_home));
                    paikeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    standTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    meTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));

                    AppUtil.loadRes(R.mipmap.ic_home_normal,homeImg);
                    AppUtil.loadRes(R.mipmap.ic_nearby_select,mallImg);
                    AppUtil.loadRes(R.mipmap.ic_paike_normal,paikeImg);
                    AppUtil.loadRes(R.mipmap.ic_booth_normal,standImg);
                    AppUtil.loadRes(R.mipmap.ic_personal_normal,meImg);
                    switchFragment(nearByFragment);
                    break;
                case POS_PAIKE:
                    homeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    mallTxt.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    paikeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_select_home));
                    standTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    meTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));

                    AppUtil.loadRes(R.mipmap.ic_home_normal,homeImg);
                    AppUtil.loadRes(R.mipmap.ic_nearby_normal,mallImg);
                    AppUtil.loadRes(R.mipmap.ic_paike_select,paikeImg);
                    AppUtil.loadRes(R.mipmap.ic_booth_normal,standImg);
                    AppUtil.loadRes(R.mipmap.ic_personal_normal,meImg);
                    switchFragment(paiKeFragment);
                    break;
                // The stand tab shows homeMallFragment with the booth icon selected.
                case POS_STAND:
                    homeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    mallTxt.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    paikeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    standTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_select_home));
                    meTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));

                    AppUtil.loadRes(R.mipmap.ic_home_normal,homeImg);
                    AppUtil.loadRes(R.mipmap.ic_nearby_normal,mallImg);
                    AppUtil.loadRes(R.mipmap.ic_paike_normal,paikeImg);
                    AppUtil.loadRes(R.mipmap.ic_booth_select,standImg);
                    AppUtil.loadRes(R.mipmap.ic_personal_normal,meImg);
                    switchFragment(homeMallFragment);
                    break;
                case POS_ME:
                    homeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    mallTxt.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    paikeTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    standTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_home_normal));
                    meTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_select_home));

                    AppUtil.loadRes(R.mipmap.ic_home_normal,homeImg);
                    AppUtil.loadRes(R.mipmap.ic_nearby_normal,mallImg);
                    AppUtil.loadRes(R.mipmap.ic_paike_normal,paikeImg);
                    AppUtil.loadRes(R.mipmap.ic_booth_normal,standImg);
                    AppUtil.loadRes(R.mipmap.ic_personal_select,meImg);
                    switchFragment(meFragment);
                    break;
                default:
                    break;
            }
        }
        // Set even when the position did not change. An unknown position goes to default, so
        // currentPos can hold a value that matches no tab.
        currentPos = position;
    }
    /**
     * 加载启动图
     */
    private void requestAdvertise() {
        // Sent on every launch without a network check. Only the first ad in the list is used for
        // the cached launch image.
        CwHttp.with(Constant.ADVERTISEMENT)
                .addParam("position", "app_start")
                .addParam("mid", 0)
                .get(new HttpCallback<List<SplashAdEntity>>() {
                    @Override
                    public void onObjectSuccess(List<SplashAdEntity> object) {
                        // An empty or null list leaves the cached image and the stored ads
                        // unchanged.
                        if (object == null || object.isEmpty()) {
                            return;
                        }
                        // The file name is taken from the last separator of the image URL,
                        // separator included. For example ".../ad/pic.jpg" gives "/pic.jpg", which
                        // is added to the external storage root plus
                        // SplashActivity.PATH_FILE_DOWN_SAVE.
                        String urlNew = object.get(0).getImg().substring(object.get(0).getImg().lastIndexOf(File.separator));
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                .concat(SplashActivity.PATH_FILE_DOWN_SAVE).concat(urlNew));

                        // When a file with that name already exists, nothing is downloaded and the
                        // stored ad records are not replaced either.
                        if (!file.exists()) {
                            downloadAdImg(object, file.getAbsolutePath());
                        }

                    }

                    @Override
                    public void onErrorMessage(String error) {
                        LogUtil.printE(error);
                    }
                });
    }

    /**
     * 下载启动广告图片并保存广告数据
     */
    private void downloadAdImg(List<SplashAdEntity> object, String path) {
        // Downloads the first ad's image straight to the given path. The ad list is written to the
        // database only after the image is saved, so stored records always come with a downloaded
        // image.
        RequestParams requestParams = new RequestParams(object.get(0).getImg());
        requestParams.setSaveFilePath(path);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File result) {
                try {
                    // Every stored SplashAdEntity row is deleted and the whole list is saved. A
                    // database error is only printed, and the image file stays on disk.
                    DbManager dbManager = DatabaseOpenHelper.getInstance();
                    dbManager.delete(SplashAdEntity.class);
                    dbManager.saveOrUpdate(object);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Set by the first back press and cleared by mHandler after the delay. A second press while it
     * is true exits the app.
     */
    private boolean isExit = false;
    /**
     * Any message resets isExit. quitTheApp posts one after 2000 ms, and onDestroy removes any
     * pending ones.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 退出程序
     */
    private void quitTheApp() {
        // The first back press shows a toast and starts a 2000 ms window. A second press inside
        // that window calls onDestroy and then ends the process with System.exit(0).
        if (isExit) {
            onDestroy();
            System.exit(0);
        } else {
            isExit = true;
            ToastUtil.showShortToast(getResources().getString(R.string.double_click_quit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * super.onKeyDown is never called and every key returns false. A back press is passed only to
     * quitTheApp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键
                // 退出程序
                quitTheApp();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current token, or "" when empty, under "Authorization". recoverData puts it
        // back only when the value is non-empty.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("Authorization",
                    TextUtils.isEmpty(Constant.CW_AUTHORIZATION) ? "" : Constant.CW_AUTHORIZATION);
        }
    }

    /**
     * 友盟日志统计
     */
    @Override
    protected void onPause() {
        // The analytics agent's onPause and onResume are paired with the activity lifecycle so
        // that page time is tracked.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Pending reset messages are removed so the handler does not run after destruction.
        // EventBus registration and view binding from init are undone here.
        super.onDestroy();
        try {
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * 显示协议内容
     */
    private void showPolicyState() {
        // Shown only while the stored policy flag is true. Either button clears the flag, so the
        // dialog does not appear on later launches once it has been dismissed.
        boolean isPolicy = SharedPreferenceUtil.getPolicyState();
        if (isPolicy){
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_policy, null);
            if (dialogView != null){
                // The dialog is shown before its window is sized and before setContentView. It is
                // created with no content, so the layout is attached only after show.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // Full width, and the display height minus the status bar when that height is
                    // known. For example, 1920 px minus 72 px gives a 1848 px dialog. Otherwise
                    // the height is MATCH_PARENT.
                    WindowManager.LayoutParams lParams = window.getAttributes();
                    lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    int statusBarHeight = AppUtil.getStatusBarHeight(this);
                    if (statusBarHeight >= 0) {
                        lParams.height = displayMetrics.heightPixels - statusBarHeight;
                    }else {
                        lParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    }
                    window.setAttributes(lParams);
                }
                // The two clickable spans cover character offsets 46 to 52 and 53 to 59. These are
                // the two bracketed titles in the appended text, so the offsets must change
                // whenever the text does.
                TextView contentView = dialogView.findViewById(R.id.tv_content_policy_dialog);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("欢迎使用“微镇雄”！我们非常重视您的个人信息和隐私保护。在您使用“微镇雄”之前，请仔细阅读\n《隐私政策》和《用户协议》，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
                // Opens the privacy policy screen. Each span sets its own color with no underline,
                // and clears the TextView highlight so the link does not flash when tapped.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Resources.getColor with a theme exists only from API 23, so older
                        // versions use the deprecated form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent,getTheme()));
                        } else {
                            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        }
                        IntentUtil.startActivity(MainActivity.this, PrivacyPolicyActivity.class,null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.colorPrimary));
                        ds.setUnderlineText(false);
                    }
                },46,52,0);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent,getTheme()));
                        } else {
                            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        }
                        IntentUtil.startActivity(MainActivity.this, UserAgreementActivity.class,null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.colorPrimary));
                        ds.setUnderlineText(false);
                    }
                },53,59,0);
                // The LinkMovementMethod is what lets the ClickableSpans receive taps. Without it
                // the titles are only colored text.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText(builder, TextView.BufferType.SPANNABLE);
                // Both buttons do the same thing: dismiss the dialog and clear the policy flag.
                // Neither button leaves the app.
                dialogView.findViewById(R.id.btn_open_policy_dialog).setOnClickListener(v -> {
                    dialog.dismiss();
                    SharedPreferenceUtil.setPolicyState(false);
                });
                dialogView.findViewById(R.id.btn_dismiss_policy_dialog).setOnClickListener(v -> {
                    dialog.dismiss();
                    SharedPreferenceUtil.setPolicyState(false);
                });
                // Not cancelable, so back or an outside tap cannot close it. Only the two buttons
                // can.
                dialog.setCancelable(false);
                dialog.setContentView(dialogView);
            }
        }
    }
}
