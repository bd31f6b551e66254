/*
 * Shows a screen that so far sets only its header title and closes when the back control is
 * pressed. onCreate sets the layout and then runs init, which makes the status bar translucent,
 * binds the views and fills in the title. onClick ignores a click that comes within 500 ms of the
 * previous one, and unbind runs in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * @Description : 展台发票
 */
public class OrderInvoiceActivity extends BaseActivity {

    /**
     * Not annotated here, but the binding class assigns it directly, so it must stay accessible
     * within the package.
     */
    TextView navigationTitleTv;                         // 标题
    private Unbinder unbinder;
    private long lastClickTime;//上次点击的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_invoice);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must run before initNavigation, because navigationTitleTv is null until the binding
        // assigns it.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_bill_exhibition_stand));
    }

    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastClickTime;
        // Example: clicks at 0, 300 and 700 ms; the first is handled, the 300 is ignored, and the
        // 700 is also ignored because lastClickTime moved to 300.
        if (deltaTime < 500) {
            //防止按钮暴击
        } else {
            switch (view.getId()) {
                case R.id.tv_back_header_common:    // 返回
                    finish();
                    break;
            }
        }
        // Updated even for ignored clicks, so a steady run of taps closer than 500 ms apart keeps
        // being dropped.
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
