package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.NewsDetailEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文化资讯详情：按 "id" 取一篇文章，标题放在头部，正文在网页里显示
 */
public class CultureInfoDetailActivity extends BaseActivity {

    TextView navigationTitleTv;
    WebView webView;

    private Unbinder unbinder;
    private LoadingDialog loading;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_info_detail);
        init();
        requestData();
    }

    private void init() {
        id = getIntent().getIntExtra("id", 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText("资讯详情");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        loading = AppUtil.getLoading(this);
    }

    /**
     * 获取文章详情
     */
    private void requestData() {
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showLongToast(R.string.str_network_error);
            return;
        }
        if (loading != null) {
            loading.show();
        }
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_NEWS + "/" + id, null);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                if (!TextUtils.isEmpty(result) && !isFinishing()) {
                    bindData2Ui(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                ToastUtil.showShortToast(getString(R.string.str_network_data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void bindData2Ui(String json) {
        NewsDetailEntity entity = JsonUtil.getObject(json, NewsDetailEntity.class);
        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
            NewsDetailEntity.ItemNewsDetailEntity data = entity.getData();
            if (!TextUtils.isEmpty(data.getTitle())) {
                navigationTitleTv.setText(data.getTitle());
            }
            webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(data.getContent()), "text/html", "utf-8", null);
        } else if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
            ToastUtil.showShortToast(entity.getMsg());
        }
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
