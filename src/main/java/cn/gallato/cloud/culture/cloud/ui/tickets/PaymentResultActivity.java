/*
 * Shows the payment-success screen with three actions routed through onClick: back closes it, the
 * order link opens UserOrderListActivity on top of it, and back-home returns to MainActivity.
 * Views and listeners come from the ButterKnife binding made in init and released in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class PaymentResultActivity extends BaseActivity {

    TextView navigationTitleTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);

        init();
    }

    /**
     * 初始化
     */
    private void init(){
        // 设置状态栏透明
        AppUtil.setStatusBarTranslucentStatus(PaymentResultActivity.this);
        // Done before initNavigation, which writes to a field only the binding fills; reversed,
        // the title write would hit null.
        unbinder = ButterKnife.bind(PaymentResultActivity.this);
        initNavigation();
    }

    /**
     * 初始化标题
     */
    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.str_pay_success));
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.tv_info_order_payment:
                IntentUtil.startActivity(PaymentResultActivity.this, UserOrderListActivity.class, null);
                break;
            case R.id.tv_back_home_payment:
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                // removes the screens above it; finish also closes this screen for the case where
                // no such instance exists and a new one is started on top.
                startActivity(new Intent(PaymentResultActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
