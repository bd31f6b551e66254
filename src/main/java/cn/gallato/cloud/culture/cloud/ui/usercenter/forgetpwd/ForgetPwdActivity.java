/*
 * Shows the forgotten-password screen. onCreate sets the layout, then init makes the status bar
 * translucent, binds the views through ButterKnife and sets the header title. The back view is the
 * only click it acts on, and it closes the activity. onDestroy releases the bindings made in init.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.forgetpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Stays null until ButterKnife.bind runs, when ForgetPwdActivity_ViewBinding assigns it.
     */
    TextView navigationTitleTv;//标题

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        init();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化View
    ///////////////////////////////////////////////////////////////////////////
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must run before initNavigation, because the title view is null until binding assigns it.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化导航栏
    ///////////////////////////////////////////////////////////////////////////
    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_hint_pwd_forget));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////
    public void onClick(View view) {
        // The binding wires only the back view to this method, so every other id falls to default.
        switch (view.getId()) {
            case R.id.tv_back_header_common://返回
                finish();
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 释放资源
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once per activity; a second unbind would throw IllegalStateException from the
        // binding.
        unbinder.unbind();
    }
}
