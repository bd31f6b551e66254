/*
 * Renders the "content" extra as HTML in a WebView after wrapping it with AppUtil.getHtmlData.
 * onDestroy detaches and destroys the WebView before unbinding the views.
 */
package cn.gallato.cloud.culture.cloud.ui.qr;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * 扫描结果：服务端验证二维码后回的内容 "content"，当作网页内容显示
 */
public class ScanResultWebDetailActivity extends BaseActivity {

    TextView navigationTitleTv;
    WebView webView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_web_detail);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText("扫描结果");
        String content = getIntent().getStringExtra("content");
        // With a null base URL the page loads as about:blank, so relative links inside the content
        // cannot resolve. The HTML string is passed with utf-8 declared as its encoding.
        webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(content), "text/html", "utf-8", null);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_back_header_common) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder.unbind();
    }
}
