/*
 * Checks the home tab of MainActivity against the test backend: every feed section, where each
 * banner, row and nav button leads, the blank view and its retry, the login gate on two buttons,
 * grouped buttons that open native or web screens or only a toast, and the search page. home()
 * starts the main screen and waits for the seckill heading before any check. Screens opened by
 * taps are not run; each test reads the queued start with started(), which drains the queue, and
 * compares its class and extras.
 */
package cn.gallato.cloud.culture.cloud.home;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionListActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceActivity;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInformationListActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.InternationalCulturalIndustriesFairActivity;
import cn.gallato.cloud.culture.cloud.ui.live.ActiveLiveAndForecastActivity;
import cn.gallato.cloud.culture.cloud.ui.live.GoodsLiveDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.live.HomeLiveActivity;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.search.SearchActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.service.AdequateServiceActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.TicketInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home feed, home nav buttons, home search page. A tall screen lays out every row. */
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedTest extends HomeAreaTest {

    /**
     * Waits for the seckill heading, a sign that the feed has loaded, before returning the screen.
     */
    private static MainActivity home() {
        MainActivity main = startMain();
        waitUntil("the home feed", () -> shows(main, "限时秒杀"));
        return main;
    }

    @Test
    public void everySectionShowsAndTheFeedIsKeptForOffline() {
        // Storage is granted before the home loads, so the feed can be written to the cache file
        // checked below.
        grantStorage();
        MainActivity main = home();
        for (String text : new String[]{"文化服务", "观众预登记", "¥9.90", "¥29.90", "斑铜香炉", "¥500.00",
                "看直播", "直播中", "活动预告", "文化资讯", "建水紫陶的传承故事", "傣族剪纸的传承故事"}) {
            assertTrue(text, shows(main, text));
        }
        // The news section lists the latest four articles of its category.
        assertFalse(shows(main, "鹤庆银器的传承故事"));

        // The loaded feed is kept in this file; offline() then clears the active network, so the
        // second MainActivity must fill its rows from that file.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "YunNanCultureCloud/homeData.cache").isFile());
        offline();
        MainActivity cached = start(MainActivity.class);
        waitUntil("the kept feed", () -> shows(cached, "限时秒杀") && shows(cached, "斑铜香炉"));
    }

    @Test
    public void bannersAndRowsOpenWhatTheyShow() {
        MainActivity main = home();
        // Taps the first clickable view under the top banner, its first page, which points at
        // seckill item 21; the ¥9.90 row below opens the same item.
        tap(clickable(main.findViewById(R.id.banner_home)));
        startedWithId(SeckillDetailActivity.class, 21);
        // Child 0 of the middle banner's pager is expected to open auction item 100, the same item
        // as the 斑铜香炉 row.
        tap(find(main.findViewById(R.id.middle_banner), ViewPager.class).getChildAt(0));
        startedWithId(AuctionDetailActivity.class, 100);
        tap(main, "¥9.90");
        startedWithId(SeckillDetailActivity.class, 21);
        tap(main, "限时秒杀");
        started(SeckillActivity.class);
        tap(main, "斑铜香炉");
        startedWithId(AuctionDetailActivity.class, 100);
        tap(main.findViewById(R.id.tv_btn_auction_home));
        started(AuctionListActivity.class);
        tap(main, "直播中");
        startedWithId(GoodsLiveDetailActivity.class, 1);
        tap(main, "活动预告");
        // The forecast row carries no id extra; its active_type extra is checked instead, and it
        // must be 1.
        assertEquals(1, started(ActiveLiveAndForecastActivity.class).getIntExtra("active_type", -1));
        tap(main, "看直播");
        started(HomeLiveActivity.class);
        tap(main, "建水紫陶的传承故事");
        startedWithId(NewsDetailActivity.class, 16);
        tap(main, "文化资讯");
        started(CultureInformationListActivity.class);
    }

    @Test
    public void emptyFeedShowsBlankViewThatRetries() {
        List<JsonObject> sections = backend.store.list("home_sections");
        List<JsonObject> kept = new ArrayList<>(sections);
        // Removing every section with sid 0 leaves the home request with nothing to show; the
        // finally block restores the list before the retry tap.
        sections.removeIf(section -> section.get("sid").getAsInt() == 0);
        MainActivity main;
        try {
            main = start(MainActivity.class);
            waitUntil("the blank view", () -> shows(main, "暂无内容"));
        } finally {
            sections.clear();
            sections.addAll(kept);
        }
        tap(main.findViewById(R.id.blank_home));
        waitUntil("the feed after retrying", () -> shows(main, "限时秒杀"));
        // After the retry loads the feed, the blank view must be gone, not just covered by rows.
        assertEquals(View.GONE, main.findViewById(R.id.blank_home).getVisibility());
    }

    @Test
    public void navButtonsOpenServicesAndTicketsAndFairNeedLogin() {
        MainActivity main = home();
        // Before login, both gated buttons queue only LoginActivity; after login, the same taps
        // open the fair and ticket screens.
        tap(main, "文博会");
        started(LoginActivity.class);
        tap(main, "找票");
        started(LoginActivity.class);

        login("13800000011");
        tap(main, "文博会");
        started(InternationalCulturalIndustriesFairActivity.class);
        tap(main, "找票");
        started(TicketInfoActivity.class);
        tap(main, "专业观众");
        started(ProfessionalAudienceActivity.class);
        // The offline and online exhibition buttons both open OnlineExhibitionActivity.
        tap(main, "线下展览");
        started(OnlineExhibitionActivity.class);
        tap(main, "线上展览");
        started(OnlineExhibitionActivity.class);
        tap(main, "配套服务");
        started(AdequateServiceActivity.class);
        tap(main, "文博快报");
        started(NewsInformationActivity.class);
    }

    @Test
    public void groupedNavButtonsShowTheirGroupAndOpenNativeOrWebServices() {
        MainActivity main = home();
        tap(main, "观众预登记");
        started(ProfessionalAudienceActivity.class);
        tap(main, "文化地图");
        // The web service opens through UrlDetailActivity with a url built on the backend's base
        // url, the label as its title, and its id as the string extra "22" rather than an int.
        Intent web = started(UrlDetailActivity.class);
        assertEquals(backend.baseUrl() + "/url_reload_webview", web.getStringExtra("url"));
        assertEquals("文化地图", web.getStringExtra("title"));
        assertEquals("22", web.getStringExtra("id"));
        tap(main, "场馆预约");
        // This service only shows a toast; the empty started() proves nothing was queued, and it
        // also drains the queue for the checks that follow.
        assertEquals("场馆预约即将开放", ShadowToast.getTextOfLatestToast());
        assertTrue(started().isEmpty());

        // Tapping the fair group shows its panel heading; the booking button in it queues no
        // screen, and tapping 敬请期待 leaves the heading hidden.
        tap(main, "文博专区");
        assertTrue(shows(main, "走进文博会"));
        tap(main, "立即预约");
        assertTrue(started().isEmpty());
        tap(main, "敬请期待");
        assertFalse(shows(main, "走进文博会"));
    }

    @Test
    public void searchPageOpensSearchesNothingAndCancels() {
        MainActivity main = home();
        tap(main, "搜索");
        SearchActivity search = start(SearchActivity.class, started(SearchActivity.class));
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("紫陶");
        // The IME search action with text queues no screen and leaves the search page open; only
        // the cancel view finishes it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(started().isEmpty());
        assertFalse(search.isFinishing());
        tap(search.findViewById(R.id.tv_cancel_search));
        assertTrue(search.isFinishing());
    }
}
