/*
 * Shows the text from the "result" extra under a fixed title; the header back image closes the
 * page.
 */
package cn.gallato.cloud.culture.cloud.ui.qr;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * 扫描结果：显示 "result" 里的二维码文字
 */
public class ScanResultActivity extends BaseActivity {

    TextView titleTv;
    TextView scanResultTv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        init();
    }

    /**
     * ButterKnife.bind has to run first, because titleTv and scanResultTv are null until then.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        titleTv.setText("扫描结果");
        // A missing extra gives null, which leaves the TextView showing nothing.
        scanResultTv.setText(getIntent().getStringExtra("result"));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_back_header_not_title) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
