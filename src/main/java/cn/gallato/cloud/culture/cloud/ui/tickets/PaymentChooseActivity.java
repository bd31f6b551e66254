/*
 * Shows the payment-choice screen: onCreate inflates the layout, then init makes the status bar
 * translucent, binds views and click handlers through ButterKnife and sets the title. Taps arrive
 * in onClick from the binding's listeners. Back closes the screen and the pay button opens
 * PaymentResultActivity. onDestroy releases the binding.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class PaymentChooseActivity extends BaseActivity {

    TextView navigationTitleTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_choose);
        init();
    }

    private void init(){
        // 设置状态栏透明
        AppUtil.setStatusBarTranslucentStatus(PaymentChooseActivity.this);
        // Binding must follow setContentView, because the lookups search the window's views; the
        // returned Unbinder is kept so onDestroy can release it.
        unbinder = ButterKnife.bind(PaymentChooseActivity.this);
        initNavigation();
    }

    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.pay_page));
    }

    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.btn_pay_payment_choose:
                IntentUtil.startActivity(this, PaymentResultActivity.class, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
