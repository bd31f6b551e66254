/*
 * Reuses NewsDetailActivity whole and changes only the header title string.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

/**
 * 资讯详情：按 "id" 取一篇文章，同新闻详情
 */
public class InformationDetailActivity extends NewsDetailActivity {

    @Override
    protected String screenTitle() {
        return "资讯详情";
    }
}
