/*
 * Article page built on ArticleDetailActivity. initViews finds the header, title, time and
 * RichWebView by id, and wires the back button to this activity's onClick. showArticle fills in
 * the title and publish time and loads the content as HTML.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.NewsDetailEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.widget.RichWebView;

/**
 * 新闻详情：按 "id" 取一篇文章，显示标题、发布时间和正文
 */
public class NewsDetailActivity extends ArticleDetailActivity implements View.OnClickListener {

    TextView navigationTitleTv;
    TextView titleTv;
    TextView timeTv;
    RichWebView contentWebView;

    @Override
    protected int layoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViews() {
        navigationTitleTv = findViewById(R.id.tv_title_header_common);
        titleTv = findViewById(R.id.txt_title_news_detail);
        timeTv = findViewById(R.id.txt_time_news_detail);
        contentWebView = findViewById(R.id.web_content_news_detail);
        // The back view calls onClick, which ArticleDetailActivity implements to finish on that
        // id, and that method satisfies View.OnClickListener here.
        findViewById(R.id.tv_back_header_common).setOnClickListener(this);
        navigationTitleTv.setText(screenTitle());
    }

    /**
     * A subclass overrides this to change only the header text; initViews reads it once.
     */
    protected String screenTitle() {
        return "新闻详情";
    }

    @Override
    protected void showArticle(NewsDetailEntity.ItemNewsDetailEntity data) {
        titleTv.setText(data.getTitle());
        timeTv.setText(data.getPublish_time());
        contentWebView.loadDataWithBaseURL(null, AppUtil.getHtmlData(data.getContent()), "text/html", "utf-8", null);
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
