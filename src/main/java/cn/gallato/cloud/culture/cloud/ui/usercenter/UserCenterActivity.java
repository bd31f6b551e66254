/*
 * Acts as a menu. Each tap on one of its eight bound views either closes this activity or starts
 * another screen, chosen by the view's id in onClick. Views are bound in init after the layout is
 * set and released in onDestroy; the activity keeps no other state.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.SettingActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceListActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.UserOrderListActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.audit.AuditListActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.ContractSeekActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.ExhibitionOrderActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class UserCenterActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        init();
    }

    private void init() {
        // Binding follows setContentView in onCreate, since the lookups need the loaded layout.
        unbinder = ButterKnife.bind(this);
        AppUtil.setStatusBarTranslucentStatus(this);
    }

    public void onClick(View view){
        // The ids here match the eight views wired by the binding; an id with no case does
        // nothing. There is no time check here, unlike the one in FeedbackActivity, so repeated
        // taps are limited only by the binding's debouncing listener.
        switch (view.getId()){
            case R.id.img_back_usercenter:
                finish();
                break;
            case R.id.img_setting_usercenter:
                IntentUtil.startActivity(this, SettingActivity.class,null);
                break;
            case R.id.img_avatar_usercenter:
                IntentUtil.startActivity(this, AccountManageActivity.class,null);
                break;
            case R.id.ll_reservation_usercenter:
                IntentUtil.startActivity(this, ProfessionalAudienceListActivity.class,null);
                break;
            case R.id.ll_ticket_usercenter:
                IntentUtil.startActivity(this, UserOrderListActivity.class,null);
                break;
            case R.id.ll_contract_usercenter:
                IntentUtil.startActivity(this, ContractSeekActivity.class,null);
                break;
            case R.id.ll_audit_usercenter:    //文博审核记录
                IntentUtil.startActivity(this, AuditListActivity.class,null);
                break;
            case R.id.ll_order_usercenter:    //文博订单记录

                IntentUtil.startActivity(this, ExhibitionOrderActivity.class,null);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes the click listeners set at bind time.
        unbinder.unbind();
    }
}
