/*
 * Base for the advertisement screens. onCreate sets the layout from layoutId(), binds the views,
 * sets the header title from screenTitle(), and only then calls initContent, so subclasses can use
 * their bound fields there. The back view finishes the activity, and onDestroy unbinds.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * @describe 广告页共用的部分：公共头部的标题与返回键、ButterKnife 绑定与解绑
 */
abstract class HeaderScreenActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;  // 标题

    private Unbinder unbinder;

    abstract int layoutId();

    abstract String screenTitle();

    /**
     * 标题设好后初始化页面内容
     */
    abstract void initContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must come before the title and initContent, which read bound fields that are null until
        // this call.
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText(screenTitle());
        initContent();
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound fields are null again, so nothing may touch them once onDestroy
        // has run.
        unbinder.unbind();
    }
}
