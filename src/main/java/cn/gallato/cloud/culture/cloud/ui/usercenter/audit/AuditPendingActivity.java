/*
 * Shows the pending-audit screen. It sets its title after ButterKnife binding, closes when the
 * back control is tapped, and releases the binding in onDestroy.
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

public class AuditPendingActivity extends BaseActivity {

    TextView navigationTitleTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_pending);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);

        // Binding must come after setContentView and before initNavigation, which would otherwise
        // call setText on a null field.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_audit_pending));
    }

    public void onClick(View v){
        // Only the back id is handled; clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.tv_back_header_common:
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
