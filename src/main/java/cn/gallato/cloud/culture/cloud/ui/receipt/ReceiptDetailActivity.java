/*
 * Shows a detail screen whose only behaviour is a fixed header title and a back control that
 * closes it. onCreate inflates the layout before init binds the views, and init binds before
 * setting the title.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

public class ReceiptDetailActivity extends BaseActivity{

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_detail);
        init();
    }

    private void init(){
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; until then navigationTitleTv is null.
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.str_detail_invoice_electronic));
    }

    @OnClick({R.id.tv_back_header_common})
    public void onClick(View view){
        if(view.getId() == R.id.tv_back_header_common) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the bound field is null, so nothing may touch it past onDestroy.
        unbinder.unbind();
    }
}
