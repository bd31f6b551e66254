/*
 * Shows the contract page with a fixed title. The generated binding routes its back button to
 * onClick. Views are bound in init and released in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.contract;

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
 * @Description : 我的合同（查看合同）
 */
public class ContractSeekActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_seek);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding follows setContentView so that the title view exists when it is set below.
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText("我的合同");
    }

    /**
     * Only the back id is handled. Any other id does nothing.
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
        // Unbinding nulls the title field and detaches the back listener.
        unbinder.unbind();
    }
}
