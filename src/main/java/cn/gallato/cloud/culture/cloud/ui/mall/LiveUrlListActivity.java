/*
 * Shows a screen with the shared header, sets its title to the live-detail string, and closes when
 * the back control is clicked. Clicks are throttled to at most one per 500 ms.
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

public class LiveUrlListActivity extends BaseActivity {
    TextView navigationTitleTv;

    private Unbinder unbinder;

    private long lastClickTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_url_list);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initNavigation, which writes to navigationTitleTv and would
        // otherwise hit null.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    /**
     * 导航栏默认设置
     */
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_detail_live));
        // Starting the clock here means a back click within 500 ms of opening is ignored.
        lastClickTime = System.currentTimeMillis();
    }

    private void showLiveUrl() {
        IntentUtil.startActivity(this,LiveUrlListActivity.class,null);
    }

    public void onClick(View view) {
        long currentActionTime = System.currentTimeMillis();
        if (currentActionTime - lastClickTime >= 500) {//防止点击过快
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
            }
        }
        // Updated even for ignored clicks, so each rapid click restarts the window. For example,
        // clicks at 300 and 700 ms after opening are both dropped, since 700 − 300 = 400 < 500.
        lastClickTime = currentActionTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
