/*
 * Lists the audit entry points under the user-center title and routes taps to other screens.
 * onCreate inflates the layout, then the ButterKnife binding fills the title view and attaches the
 * click listeners. The back control closes the screen, and the pending and stand-choice controls
 * open AuditPendingActivity and ExhibitionStandChooseActivity. The binding is released in
 * onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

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
 * 认证列表界面
 *
 */
public class AuditListActivity extends BaseActivity {

    TextView navigationTitleTv;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_list);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);

        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and initNavigation needs navigationTitleTv to be set here.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_check_usercenter));
    }


    /**
     * Back finishes this screen; the other two ids open their screens without finishing this one.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.tv_audit_pending:
                IntentUtil.startActivity(AuditListActivity.this, AuditPendingActivity.class, null);
                break;
            case R.id.ll_stand_choose_audit:
                IntentUtil.startActivity(AuditListActivity.this, ExhibitionStandChooseActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
