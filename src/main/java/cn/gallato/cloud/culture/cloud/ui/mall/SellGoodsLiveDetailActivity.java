/*
 * Shows the live-sale detail screen. onCreate sets the layout, then init makes the status bar
 * translucent, binds views through ButterKnife and sets the title. Taps on the back header close
 * the screen, and taps on the live URL row open LiveUrlListActivity. onClick shares lastClickTime
 * with initNavigation to drop taps that come less than 500 ms after the previous tap or after
 * setup.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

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
 * 卖货直播详情
 * Activity
 */
public class SellGoodsLiveDetailActivity extends BaseActivity {
    TextView navigationTitleTv;

    /**
     * 绑定器
     */
    private Unbinder unbinder;

    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_goods_live_detail);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initNavigation, because navigationTitleTv is only assigned here
        // and would still be null when setText runs.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    /**
     * 初始化导航栏
     */
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_detail_live));
        // Seeding the timestamp here means any tap within 500 ms of the screen being set up is
        // ignored.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * 直播地址列表页
     */
    private void showLiveUrl(){
        IntentUtil.startActivity(this, LiveUrlListActivity.class,null);
    }

    /**
     * 防抖动点击
     */
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        // Example: the last tap was at 1000 ms and this one is at 1400 ms, so the gap is 400 and
        // nothing happens. The timestamp is still updated below, so a run of taps each under 500
        // ms apart is dropped in full.
        if (curClickTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.ll_url_live_detail:
                    showLiveUrl();
                    break;
            }
        }
        lastClickTime = curClickTime;
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
