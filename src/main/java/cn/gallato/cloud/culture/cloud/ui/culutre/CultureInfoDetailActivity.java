/*
 * Article page built on ArticleDetailActivity: the base class fetches the article by id and calls
 * initViews, then showArticle. This class binds its header and Tencent WebView, turns zoom off,
 * takes the header title from the article and renders the content as HTML.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.NewsDetailEntity;
import cn.gallato.cloud.culture.cloud.ui.information.ArticleDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 文化资讯详情：按 "id" 取一篇文章，标题放在头部，正文在网页里显示
 */
public class CultureInfoDetailActivity extends ArticleDetailActivity {

    TextView navigationTitleTv;
    WebView webView;

    private Unbinder unbinder;

    @Override
    protected int layoutId() {
        return R.layout.activity_culture_info_detail;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this);
        // A fixed title shows until the article arrives, and showArticle replaces it only when the
        // article's title is not empty.
        navigationTitleTv.setText("资讯详情");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    protected void showArticle(NewsDetailEntity.ItemNewsDetailEntity data) {
        if (!TextUtils.isEmpty(data.getTitle())) {
            navigationTitleTv.setText(data.getTitle());
        }
        // The content passes through AppUtil.getHtmlData and is loaded with no base URL as UTF-8
        // text/html.
        webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(data.getContent()), "text/html", "utf-8", null);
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
