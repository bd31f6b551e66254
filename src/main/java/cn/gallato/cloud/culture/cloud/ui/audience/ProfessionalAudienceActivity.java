/*
 * Shows a screen titled with the str_professional_audience string whose only action is the header
 * back control, which closes it. onCreate sets the layout before init, and init makes the status
 * bar translucent and then binds views through ButterKnife, so navigationTitleTv is filled before
 * initNavigation writes the title. onDestroy releases those bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.audience;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * 专业观众
 */

public class ProfessionalAudienceActivity extends BaseActivity {
    /**
     * Filled by the binding from tv_title_header_common, and null until init binds it and again
     * after onDestroy.
     */
    TextView navigationTitleTv;
    //解绑资源
    private Unbinder unbinder;

    //--------------------------------------------------------------------------------[生命周期]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_audience);
        init();
    }


    //--------------------------------------------------------------------------------[页面基础]
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);  //设置状态栏全透明
        // Must follow setContentView, because the binding searches the layout just set, and must
        // come before initNavigation, which reads navigationTitleTv.
        unbinder = ButterKnife.bind(this);                    //绑定资源
        initNavigation();
    }

    //--------------------------------------------------------------------------------[PRIVATE]
    private void initNavigation() {
        //标题
        navigationTitleTv.setText(getString(R.string.str_professional_audience));
    }

    //----------------------------------------------------------------------------------[点击事件]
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
