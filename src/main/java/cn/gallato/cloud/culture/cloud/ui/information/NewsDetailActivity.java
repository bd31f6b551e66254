package cn.gallato.cloud.culture.cloud.ui.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.NewsDetailEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.RichWebView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新闻详情：按 "id" 取一篇文章，显示标题、发布时间和正文
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView navigationTitleTv;
    TextView titleTv;
    TextView timeTv;
    RichWebView contentWebView;

    private LoadingDialog loading;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        init();
        requestData();
    }

    private void init() {
        id = getIntent().getIntExtra("id", 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        navigationTitleTv = findViewById(R.id.tv_title_header_common);
        titleTv = findViewById(R.id.txt_title_news_detail);
        timeTv = findViewById(R.id.txt_time_news_detail);
        contentWebView = findViewById(R.id.web_content_news_detail);
        findViewById(R.id.tv_back_header_common).setOnClickListener(this);
        navigationTitleTv.setText(screenTitle());
        loading = AppUtil.getLoading(this);
    }

    protected String screenTitle() {
        return "新闻详情";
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
            titleTv.setText(data.getTitle());
            timeTv.setText(data.getPublish_time());
            contentWebView.loadDataWithBaseURL(null, AppUtil.getHtmlData(data.getContent()), "text/html", "utf-8", null);
        } else if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
            ToastUtil.showShortToast(entity.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back_header_common) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (contentWebView != null) {
                ((ViewGroup) contentWebView.getParent()).removeView(contentWebView);
                contentWebView.destroy();
                contentWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
