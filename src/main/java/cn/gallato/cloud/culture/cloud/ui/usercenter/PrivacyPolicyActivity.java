/*
 * Shows a web page in a WebView. init sets the title and loads the address, and both come from the
 * overridable layoutId, pageTitle and pageUrl, so a subclass can change just those three to show
 * another page. onDestroy detaches and destroys the WebView, then releases the bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 隐私政策：在网页里打开隐私政策页面
 */
public class PrivacyPolicyActivity extends BaseActivity {

    TextView titleTv;
    WebView webView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is called here, before init, so an override must not rely on anything init
        // sets.
        setContentView(layoutId());
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        titleTv.setText(pageTitle());
        // 页面内的链接也留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    protected int layoutId() {
        return R.layout.activity_privacy_policy;
    }

    protected String pageTitle() {
        return "隐私政策";
    }

    protected String pageUrl() {
        return Constant.PRIVACY_POLICY;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_back_header_not_title) {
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
