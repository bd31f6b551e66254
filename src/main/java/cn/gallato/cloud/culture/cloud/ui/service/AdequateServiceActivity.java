/*
 * Menu screen whose entries open the advertisement order and stand build screens. onClick acts on
 * a click only if at least 500 ms have passed since the previous click. It records the click time
 * whether or not it acted.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

/**
 * @describe 充分服务
 */
public class AdequateServiceActivity extends BaseActivity {

    TextView navigationTitleTv;  // 标题

    private Unbinder unbinder;
    /**
     * Seeded in initNavigation, so taps within 500 ms of the screen opening are ignored.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adequate_service);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(AdequateServiceActivity.this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    /**
     * 导航
     */
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_adequate_service));
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Example: a tap at 1000 ms after one at 700 ms is only 300 ms apart and is ignored. Since
        // the time is updated anyway, a run of taps each less than 500 ms apart is ignored
        // entirely.
        if (currentTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.ll_advertisement_adequate_service:
                    // Opens the next screen with a null bundle.
                    IntentUtil.startActivity(AdequateServiceActivity.this, AdvertisementOrderActivity.class, null);
                    break;
                case R.id.ll_stand_build_adequate_service:
                    IntentUtil.startActivity(AdequateServiceActivity.this, AdequateBuildActivity.class, null);
                    break;
                // Any other id does nothing.
                default:
                    break;
            }
        }
        // Updated on every click, whether it was acted on or ignored.
        lastClickTime = currentTime;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
