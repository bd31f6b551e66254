/*
 * Shows the audit-failure screen by inflating its layout; it keeps no state and handles no input.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.os.Bundle;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;

public class AuditFailureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_failure);
    }
}
