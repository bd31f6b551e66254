/*
 * Exercises the news screens against the test backend: the fair news and information lists,
 * culture news tabs by category, the culture timeline, and a culture article. List tests wait for
 * a first page, check where it ends, then call scrollToEnd() and wait for the next page. Article
 * bodies are checked with shownHtml(), which reads the HTML handed to the WebView rather than any
 * rendering. Taps on rows are checked through the id extra of the queued detail start.
 */
package cn.gallato.cloud.culture.cloud.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInfoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInformationListActivity;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInformationTimeLineActivity;
import cn.gallato.cloud.culture.cloud.ui.information.InformationDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fair news and information, culture news by category, timeline, culture article. */
@Config(qualifiers = "w360dp-h3000dp")
public class NewsTest extends HomeAreaTest {

    /**
     * Finds the first WebView under root and returns the data of its last loadDataWithBaseURL
     * call, as recorded by Robolectric's shadow.
     */
    private static String shownHtml(View root) {
        return shadowOf(find(root, WebView.class)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void fairNewsPagesByTenAndOpensAnArticleThatCountsTheRead() {
        NewsInformationActivity news = start(NewsInformationActivity.class);
        XRecyclerView list = news.findViewById(R.id.recyclerView_fragment_news_list);
        // Pages hold ten items: issues 12 down to 3 fill the first page, so issue 2 arrives only
        // with the second page, together with issue 1.
        waitUntil("the first page", () -> shows(news, "文博会快讯第3期"));
        assertFalse(shows(news, "文博会快讯第2期"));
        scrollToEnd(list);
        waitUntil("the second page", () -> shows(news, "文博会快讯第1期"));
        scrollToEnd(list);
        // A third scroll finds no more items and shows the end footer.
        waitUntil("the end of the list", () -> shows(news, "没有更多了"));

        tap(news, "文博会快讯第12期");
        Intent opened = started(NewsDetailActivity.class);
        assertEquals(1, opened.getIntExtra("id", -1));
        // Read before the detail screen starts, because opening the article is what raises
        // click_num by one.
        int reads = backend.store.find("news", 1).get("click_num").getAsInt();
        NewsDetailActivity detail = start(NewsDetailActivity.class, opened);
        waitUntil("the article", () -> shows(detail, "2024-05-20 09:00"));
        assertTrue(shows(detail, "文博会快讯第12期"));
        assertTrue(shownHtml(detail.getWindow().getDecorView()).contains("本文由文博会组委会发布"));
        assertEquals(reads + 1, backend.store.find("news", 1).get("click_num").getAsInt());
    }

    @Test
    public void informationTabListsNoticesAndOpensOne() {
        NewsInformationActivity news = start(NewsInformationActivity.class);
        tap(news, "资讯");
        waitUntil("the information list", () -> shows(news, "展会开放时间公告") && shows(news, "2024-04-28 10:30"));
        tap(news, "展馆交通指引");
        Intent opened = started(InformationDetailActivity.class);
        // The notice's id, 15, comes from the tapped row; the detail screen started with that
        // intent must show the same title and its own time.
        assertEquals(15, opened.getIntExtra("id", -1));
        InformationDetailActivity detail = start(InformationDetailActivity.class, opened);
        waitUntil("the notice", () -> shows(detail, "2024-04-26 10:30") && shows(detail, "展馆交通指引"));
    }

    @Test
    public void cultureNewsHasATabPerCategoryPagedWithTagsAndBlankWhenEmpty() {
        CultureInformationListActivity culture = start(CultureInformationListActivity.class);
        waitUntil("the first category", () -> shows(culture, "建水紫陶的传承故事"));
        for (String text : new String[]{"非遗传承", "文旅动态", "艺术展演", "非遗", "建水紫陶", "乌铜走银的传承故事"}) {
            assertTrue(text, shows(culture, text));
        }
        // Absent until the second page, which scrollToEnd() below requests.
        assertFalse(shows(culture, "甲马木刻的传承故事"));
        XRecyclerView list = culture.findViewById(R.id.recycle_culture_information);
        scrollToEnd(list);
        waitUntil("the second page", () -> shows(culture, "甲马木刻的传承故事"));

        tap(culture, "白族扎染的传承故事");
        startedWithId(NewsDetailActivity.class, 18);
        // The third tab is a category with no articles, so it shows the blank view instead of a
        // list.
        tap(culture, "艺术展演");
        waitUntil("the empty category's blank view", () -> shows(culture, "暂无内容"));
        // The share-icon view opens the timeline.
        tap(culture.findViewById(R.id.img_share_culture_information));
        started(CultureInformationTimeLineActivity.class);
    }

    @Test
    public void timelineGroupsArticlesByDayPagedAndOpensOne() {
        CultureInformationTimeLineActivity timeline = start(CultureInformationTimeLineActivity.class);
        // The first page spans days 03-25 back to 03-16, ten days, so 03-15 is left for the next
        // page.
        waitUntil("the first page", () -> shows(timeline, "03-25") && shows(timeline, "2024"));
        assertTrue(shows(timeline, "03-16"));
        assertFalse(shows(timeline, "03-15"));
        View entry = textView(timeline.getWindow().getDecorView(), "03-24");
        // Climbs from the day label to the row directly inside the outer list, then taps the first
        // item of that day's inner RecyclerView, which is expected to be news 17.
        while (!(entry.getParent() instanceof XRecyclerView)) {
            entry = (View) entry.getParent();
        }
        tap(find(entry, RecyclerView.class).getChildAt(0));
        startedWithId(NewsDetailActivity.class, 17);

        RecyclerView list = timeline.findViewById(R.id.recycle_time_Line);
        scrollToEnd(list);
        waitUntil("the second page", () -> shows(timeline, "02-08"));
        // Scrolling back to the top still finds 03-25, so the second page was appended and the
        // first page kept.
        list.scrollToPosition(0);
        waitUntil("the first page kept above it", () -> shows(timeline, "03-25"));
    }

    @Test
    public void cultureArticleShowsItsTitleAndTextOrTheServersRefusal() {
        // The article id travels as the int extra "id"; 16 is an article that exists.
        CultureInfoDetailActivity detail = start(CultureInfoDetailActivity.class,
                new Intent(app(), CultureInfoDetailActivity.class).putExtra("id", 16));
        waitUntil("the article", () -> shows(detail, "建水紫陶的传承故事"));
        assertTrue(shownHtml(detail.findViewById(R.id.webview_info_culture_detail)).contains("建水紫陶的传承故事。"));

        // An id with no article makes the screen show the server's refusal as a toast.
        start(CultureInfoDetailActivity.class, new Intent(app(), CultureInfoDetailActivity.class).putExtra("id", 999));
        waitUntil("the refusal", () -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
