/*
 * Shows the result screen after an exhibition stand submission. onCreate inflates the layout,
 * binds the views, makes the status bar translucent and sets the title to the success text.
 * onClick is wired by the view binding and either closes the screen or opens ContractSeekActivity.
 * onDestroy releases the binding.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.ContractSeekActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class ExhibitionStandSubmitResultActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in init; it is null before that call and again after unbind.
     */
    TextView navigationTitleTv;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_stand_submit_result);
        init();
    }

    private void init() {
        // Binding must come after setContentView and before initNavigation, which writes to
        // navigationTitleTv.
        unbinder = ButterKnife.bind(this);
        AppUtil.setStatusBarTranslucentStatus(this);
        initNavigation();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_success_submit));
    }

    /**
     * Both back ids fall through to the same finish call, and any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击了返回按钮
            case R.id.tv_back_header_common:
            case R.id.tv_back_result_exhibition_stand:
                finish();
                break;
            // 点击了搜索合作商
            case R.id.tv_str_contract_seek_result_exhibition_stand:
                IntentUtil.startActivity(this, ContractSeekActivity.class, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it has already run, so onDestroy must be the only place that calls it.
        unbinder.unbind();
    }
}
