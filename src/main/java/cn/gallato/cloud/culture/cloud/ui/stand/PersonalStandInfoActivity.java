/*
 * Shows the personal stand application screen with its title; the only action is the back button,
 * which closes it, and the view bindings are released in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * 个人申请展位信息录入
 */
public class PersonalStandInfoActivity extends BaseActivity {
    private Unbinder unbinder;

    TextView navigationTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_stand_apply);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initNavigation, which writes into the bound title view.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_personal_stand_apply));
    }

    /**
     * Views other than the back button are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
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
