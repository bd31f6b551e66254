/*
 * Runs the launch screen: on Android M and later it first asks for external-storage read and write
 * access through EasyPermissions, then continues in initView, which runs directly on older
 * versions. initView records device and network details into shared Constant fields, then either
 * shows a three-page swipe guide or shows the stored splash ad and starts a five-second countdown.
 * MainActivity is opened by the guide's start button, by the countdown finishing, by a tap on the
 * skip label, or by a tap on the ad, which also passes the ad entity. Views are bound through
 * ButterKnife in init and unbound in onDestroy, which also cancels any running countdown.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.UserGuiderAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.SplashAdEntity;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.MyCountDownTimer;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 闪屏页面
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ViewPager.OnPageChangeListener {

    /**
     * Filled by the ButterKnife binding in init; they are null before that and are nulled again on
     * unbind.
     */
    ImageView defaultImg;
    RelativeLayout guideLayout;
    ViewPager viewPager;
    Button experienceBtn;
    TextView timerCountDownTv;

    private Unbinder unbinder;

    private static final int INTERVAL = 1000;
    /**
     * Both permission callbacks match this code, so only this storage request continues setup.
     */
    private static final int CODE_FOR_STORAGE = 0x01;

    /**
     * The running countdown, or null once it is skipped or destroyed; cancelling it keeps onFinish
     * from opening MainActivity a second time or after the screen is gone.
     */
    private CountTimer countTimer;
    /**
     * Cleared on the first skip tap, so repeated taps cannot open MainActivity more than once.
     */
    private boolean isSkipAble = true;
    private UserGuiderAdapter adapter;

    /**
     * Folder under external storage where saved ad images are looked up; initView appends the ad
     * image's file name to it.
     */
    public static final String PATH_FILE_DOWN_SAVE = File.separator + "YunNanCultureCloud" + File.separator;
    /**
     * Time of the previous tap on the ad image, used by the 500 ms tap guard.
     */
    private long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        init();

    }

    private void init() {
        // Binding has to happen before initView reads defaultImg or timerCountDownTv.
        unbinder = ButterKnife.bind(SplashActivity.this);
        // Turns off swipe-back so a swipe gesture cannot dismiss the splash.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        // Runtime permission requests exist only from M onward; older versions hold storage access
        // from install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showPermissionDialog();
        } else {
            initView();
        }

    }

    private void showPermissionDialog() {
        String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If both permissions are already held, initView runs at once; otherwise the answer
        // arrives in onRequestPermissionsResult and is routed to onPermissionsGranted or
        // onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, per)) {
            EasyPermissions.requestPermissions(new PermissionRequest
                    .Builder(this, CODE_FOR_STORAGE, per)
                    .setRationale(getString(R.string.str_permission_storage))
                    .setPositiveButtonText(getString(R.string.str_confirm))
                    .setNegativeButtonText(getString(R.string.str_cancel))
                    .build());
        } else {
            initView();
        }
    }

    private void initView() {
        // Must run first, because the check below reads the machine id it fills in.
        initPublicParams();

        // An empty id means neither ANDROID_ID nor the serial was available; the screen stops here
        // with a settings dialog, and neither the guide nor the countdown starts.
        if (TextUtils.isEmpty(Constant.CW_MACHINE_ID)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.str_apply_permission))
                    .setRationale(getString(R.string.str_permission_reject))
                    .setPositiveButton(getString(R.string.str_confirm))
                    .setNegativeButton(getString(R.string.str_cancel))
                    .build()
                    .show();
        } else {
            // When true, the guide is shown and no countdown runs, so only the start button leaves
            // the guide.
            boolean isUserGuide = SharedPreferenceUtil.getUserGuide();
            if (isUserGuide) {
                showIntroducePage();
            } else {
                String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                try {
                    // Only the first stored ad is used.
                    List<SplashAdEntity> splashAdList = DatabaseOpenHelper.getInstance().findAll(SplashAdEntity.class);
                    if (splashAdList != null && splashAdList.size() > 0) {
                        // With storage access the ad comes from a previously saved file; without
                        // it, the image address is loaded directly.
                        if (EasyPermissions.hasPermissions(this, per)) {
                            // Keeps the last path segment of the image address, leading separator
                            // included, as the local file name.
                            String subsStr = splashAdList.get(0).getImg().substring(splashAdList.get(0).getImg().lastIndexOf(File.separator));
                            File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath().concat(PATH_FILE_DOWN_SAVE).concat(subsStr));
                            long currentSecond = System.currentTimeMillis() / 1000;
                            // Start and end are compared in whole seconds and both ends are
                            // inclusive: with start 100 and end 200, seconds 100 through 200 show
                            // the ad and 201 does not.
                            boolean isShowSd = currentSecond >= splashAdList.get(0).getStart_time() && currentSecond <= splashAdList.get(0).getEnd_time();
                            // A missing file or a time outside the window falls back to the
                            // bundled splash image, with no click handler.
                            if (imageFile.exists() && isShowSd) {
                                GlideApp.with(this)
                                        .load(imageFile)
                                        .error(R.mipmap.bg_splash)
                                        .placeholder(R.mipmap.bg_splash)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(defaultImg);
                                // Taps less than 500 ms after the previous tap are ignored, and
                                // lastTime moves on every tap: after a tap at 1000 ms, a tap at
                                // 1300 ms opens nothing. A tap that passes sends the ad as
                                // "adItem" to MainActivity and closes the splash.
                                defaultImg.setOnClickListener(v -> {
                                    long currentTime = System.currentTimeMillis();
                                    if (currentTime - lastTime >= 500) {
                                        SplashAdEntity entity = splashAdList.get(0);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("adItem", entity);
                                        IntentUtil.startActivity(this, MainActivity.class, bundle);
                                        overridePendingTransition(R.anim.ccwb_left_in, R.anim.ccwb_left_out);
                                        finish();
                                    }
                                    lastTime = currentTime;
                                });
                            } else {
                                AppUtil.loadRes(R.mipmap.bg_splash, defaultImg);
                            }
                        } else {
                            // Unlike the saved-file branch, the start and end times are not
                            // checked here.
                            GlideApp.with(this).load(splashAdList.get(0).getImg()).error(R.mipmap.bg_splash).into(defaultImg);
                            defaultImg.setOnClickListener(v -> {
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - lastTime >= 500) {
                                    SplashAdEntity entity = splashAdList.get(0);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("adItem", entity);
                                    IntentUtil.startActivity(this, MainActivity.class, bundle);
                                    overridePendingTransition(R.anim.ccwb_left_in, R.anim.ccwb_left_out);
                                    finish();
                                }
                                lastTime = currentTime;
                            });
                        }
                    } else {
                        AppUtil.loadRes(R.mipmap.bg_splash, defaultImg);
                    }
                } catch (DbException db) {
                    // A database failure is only logged; no ad is set up, but the countdown below
                    // still starts.
                    LogUtil.printE(db.toString());
                }

                // Starts the countdown on every non-guide launch, whether or not an ad is shown.
                goMain();
            }
        }
    }

    private void initPublicParams() {
        // Falls back to the hardware serial when ANDROID_ID is empty.
        String androidid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidid)) {
            androidid = Build.SERIAL;
        }

        Constant.CW_MACHINE_ID = androidid;
        Constant.CW_IP = AppUtil.getIpAddressString();
        Constant.CW_VERSION = AppUtil.getVersionName(this);
        // Mobile wins when both checks are true; with neither connected, the value stays WIFI.
        String networktype = "WIFI";
        if (NetUtil.isMobileConnected(this)) {
            networktype = "Mobile";
        } else if (NetUtil.isWifiConnected(this)) {
            networktype = "WIFI";
        }
        Constant.CW_NETWORKTYPE = networktype;
        Constant.TYPE_MOBILE = Build.MODEL;
        Constant.CW_VERSION = AppUtil.getVersionName(this);
    }

    private void showIntroducePage() {
        defaultImg.setVisibility(View.GONE);
        guideLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(this);

        View view1 = inflater.inflate(R.layout.guider_one, null);
        View view2 = inflater.inflate(R.layout.guider_two, null);
        View view3 = inflater.inflate(R.layout.guider_three, null);

        List<View> tempList = new ArrayList<>();
        tempList.add(view1);
        tempList.add(view2);
        tempList.add(view3);

        // The adapter's page count drives the last-page check in onPageSelected.
        adapter = new UserGuiderAdapter(tempList);
        viewPager.setAdapter(adapter);
        // This activity receives page changes so it can show or hide the start button.
        viewPager.addOnPageChangeListener(this);
    }

    private void goMain() {

        // When the label is not bound, no timer starts.
        if (timerCountDownTv != null) {
            timerCountDownTv.setVisibility(View.VISIBLE);
            // Five ticks of one second: 5000 ms in total, with onTick every 1000 ms.
            countTimer = new CountTimer(INTERVAL * 5, INTERVAL);
            WeakReference<CountTimer> reference = new WeakReference<>(countTimer);
            if (reference.get() != null) {
                reference.get().start();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // With a partial grant, onPermissionsDenied also fires and continues setup there.
        if (requestCode == CODE_FOR_STORAGE && EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            initView();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Setup continues even on denial; initView then loads the ad from its address instead of a
        // saved file.
        if (requestCode == CODE_FOR_STORAGE) {
            initView();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, the button appears only at position 2 and hides again when the user
        // swipes back.
        if (position == adapter.getCount() - 1) {
            experienceBtn.setVisibility(View.VISIBLE);
        } else {
            if (experienceBtn.getVisibility() == View.VISIBLE) {
                experienceBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the start button, the skip tap and the countdown finish; unlike the ad tap, it
     * passes no extras and sets no transition.
     */
    private void gotoMain() {

        IntentUtil.startActivity(this, MainActivity.class, null);
        finish();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The ButterKnife binding calls this for both the start button and the countdown label.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_splash:
                // Clears the guide flag that initView reads, before leaving for MainActivity.
                SharedPreferenceUtil.setUserGuide(false);
                gotoMain();
                break;
            case R.id.txt_timer_splash:
                skipTimeCountDown();
                break;
        }
    }

    /**
     * 跳过时间计时器
     */
    private void skipTimeCountDown() {
        if (isSkipAble) {
            isSkipAble = false;
            if (timerCountDownTv != null) {
                timerCountDownTv.setClickable(false);
            }
            if (countTimer != null) {
                // Cancelled before navigating, so onFinish cannot call gotoMain again.
                countTimer.cancel();
                countTimer = null;
            }
            gotoMain();
        }
    }

    /**
     * Updates the skip label on each tick and opens MainActivity when time runs out.
     */
    class CountTimer extends MyCountDownTimer {

        CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so adding 1 shows the seconds still running: 4990 ms
            // left gives 4 + 1 = 5.
            int currentSecond = (int) (millisUntilFinished / 1000 + 1);
            if (timerCountDownTv != null) {
                timerCountDownTv.setText(currentSecond + " 秒后跳过");
            }
        }

        @Override
        public void onFinish() {
            // Reached only if the countdown was neither skipped nor cancelled in onDestroy.
            gotoMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending onFinish from opening MainActivity after this screen is destroyed.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        // Unbinding runs once per bind; a second call would throw IllegalStateException.
        unbinder.unbind();
    }

}
