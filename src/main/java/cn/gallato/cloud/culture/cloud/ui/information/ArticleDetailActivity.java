/*
 * Template for article pages. onCreate sets the subclass layout, reads the int extra "id", makes
 * the status bar translucent, lets the subclass find its views, creates the loading dialog and
 * requests the article. The reply string is parsed into NewsDetailEntity; a reply with code 200
 * and data goes to showArticle, and otherwise a non-empty msg is shown as a toast.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.NewsDetailEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文章详情共用的部分：按 "id" 取一篇文章，取到后交给子类显示，否则提示服务端的 msg；头部返回键关闭页面
 */
public abstract class ArticleDetailActivity extends BaseActivity {

    private LoadingDialog loading;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // With no "id" extra this is 0, and the request still goes out for id 0.
        id = getIntent().getIntExtra("id", 0);
        AppUtil.setStatusBarTranslucentStatus(this);
        initViews();
        // The dialog is created after initViews and before requestData, which is the step that
        // shows it.
        loading = AppUtil.getLoading(this);
        requestData();
    }

    protected abstract int layoutId();

    /**
     * 找到或绑定页面的控件，设置头部标题
     */
    protected abstract void initViews();

    /**
     * 显示取到的文章
     */
    protected abstract void showArticle(NewsDetailEntity.ItemNewsDetailEntity data);

    /**
     * 获取文章详情
     */
    private void requestData() {
        // When offline, the method shows a toast and returns, so the dialog never shows and no
        // request is made.
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showLongToast(R.string.str_network_error);
            return;
        }
        if (loading != null) {
            loading.show();
        }
        // The URL is DETAIL_NEWS, then "/", then the id; for example, id 42 gives DETAIL_NEWS/42.
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_NEWS + "/" + id, null);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                // An empty reply or a finishing activity skips binding, so views are not touched
                // after the page closes.
                if (!TextUtils.isEmpty(result) && !isFinishing()) {
                    bindData2Ui(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                // Every error closes the dialog and shows the same generic data error toast,
                // whatever the cause.
                ToastUtil.showShortToast(getString(R.string.str_network_data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request only closes the dialog, with no toast.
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
        // A null entity, a code other than 200 or missing data all fall to the else branch, and
        // when msg is also empty nothing is shown.
        if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
            showArticle(entity.getData());
        } else if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
            ToastUtil.showShortToast(entity.getMsg());
        }
    }

    public void onClick(View view) {
        // Only the header back button is handled; any other id does nothing.
        if (view.getId() == R.id.tv_back_header_common) {
            finish();
        }
    }
}
