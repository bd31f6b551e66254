/*
 * Drives the mall home, goods search, goods detail and seckill screens against the seeded
 * catalogue, asserting names, prices and the activities that taps start. openMall starts the main
 * screen and switches to the mall tab, which the home-page tests share; the offline test also
 * clears the cached goods tables and toggles Robolectric's active network to show the cache or the
 * blank page. The names and rows helpers turn a result or seckill list into one comma-terminated
 * string of item names, so ordering and filtering can be checked with a single comparison. Seckill
 * payment completion is simulated by posting an event on the default EventBus.
 */
package cn.gallato.cloud.culture.cloud.mall;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsSearchActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.MallGoodsOrderConfirmActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.MallSearchResultActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mall goods and seckill. */
public class MallGoodsTest extends MallTestBase {

    /**
     * Storage access is granted before the main screen starts, and clicking ll_container_stand
     * switches it to the mall tab.
     */
    private static MainActivity openMall() {
        grantStorage();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_container_stand).performClick();
        // Work posted by the click is run before the caller looks for mall views.
        idle(0);
        return main;
    }

    /** Category tabs; a category's goods paged by 10 until no more; a tap opens the goods. */
    @Test
    public void categoriesAndTheirGoodsPagedThenOneOpens() {
        MainActivity main = openMall();
        // The first page holds the category tab and its first goods, but not goods that belong to
        // later pages.
        waitUntil("page 1", () -> shows(main, "非遗手作") && shows(main, "云南地图拼图"));
        assertTrue(shows(main, "¥19.90"));
        assertFalse(shows(main, "孔雀刺绣胸针") || shows(main, "普洱生茶饼"));
        RecyclerView list = main.findViewById(R.id.recycle_home_mall_sub);
        // Scrolling to the end asks for the next page; a second scroll after page 2 reaches the
        // end-of-list footer.
        scrollToEnd(list);
        waitUntil("page 2", () -> shows(main, "傣锦杯垫套装"));
        scrollToEnd(list);
        waitUntil("the end of the list", () -> shows(main, "没有更多了"));
        // The item at adapter position 1 is expected to open goods 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, started(GoodsDetailActivity.class).getIntExtra("id", -1));
    }

    /** Offline the tabs and goods come from the last online visit's cache, or the blank page shows. */
    @Test
    public void offlineShowsTheCachedCategoriesAndGoodsOrTheBlankPage() throws Exception {
        // Both cached tables are emptied so the first offline start has no cache to fall back on.
        DatabaseOpenHelper.getInstance().delete(GoodsTitleEntity.ItemGoodsTitleEntity.class);
        DatabaseOpenHelper.getInstance().delete(GoodsEntity.ItemGoodsEntity.class);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after going offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, openMall().findViewById(R.id.blank_mall_home).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        MainActivity online = openMall();
        // An online visit that shows page 1 fills the cache the offline start reads next.
        waitUntil("page 1 cached", () -> shows(online, "云南地图拼图"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = openMall();
        idle(0);
        assertTrue(shows(offline, "茶叶特产") && shows(offline, "云南地图拼图"));
        // With cached data present, the blank view must stay hidden while offline.
        assertEquals(View.GONE, offline.findViewById(R.id.blank_mall_home).getVisibility());
    }

    /** A hot word or a typed word opens its results (kept in history); the price sort goes up, then down; types filter. */
    @Test
    public void searchByHotWordOrTypedWordAndSortByPrice() {
        GoodsSearchActivity search = start(GoodsSearchActivity.class, "type", "goods");
        TagFlowLayout hot = search.findViewById(R.id.tag_search_hot_mall);
        // The wait ends once all 4 hot-word tags have been added.
        waitUntil("the hot words", () -> hot.getChildCount() == 4);
        hot.getChildAt(0).performClick();
        // The first hot word opens the result page with that word as "title" and the search type
        // passed through.
        Intent results = nextStarted();
        assertEquals("紫陶", results.getStringExtra("title"));
        assertEquals("goods", results.getStringExtra("type"));

        MallSearchResultActivity tea = start(MallSearchResultActivity.class, "title", "茶", "type", "goods");
        waitUntil("the results", () -> shows(tea, "普洱生茶饼"));
        // The first tap on the price sort orders from cheapest up and the second tap reverses it;
        // only the first four names are compared.
        tap(tea, R.id.ll_sort_price_goods_result_search);
        waitUntil("cheapest first", () -> names(tea).startsWith("青花瓷茶杯,滇红功夫茶,普洱生茶饼,建水紫陶茶壶"));
        tap(tea, R.id.ll_sort_price_goods_result_search);
        waitUntil("dearest first", () -> names(tea).startsWith("建水紫陶茶壶,普洱生茶饼,滇红功夫茶,青花瓷茶杯"));
        MallSearchResultActivity seckill = start(MallSearchResultActivity.class, "title", "紫陶", "type", "seckill");
        waitUntil("the seckill results", () -> shows(seckill, "紫陶品茗杯"));
        // With type "seckill" only seckill goods match, so a regular goods item with the same word
        // must not appear.
        assertFalse(shows(seckill, "建水紫陶茶壶"));

        // This instance is built through a controller so it can be paused, stopped and destroyed
        // before a new search page is started.
        ActivityController<GoodsSearchActivity> typed = Robolectric.buildActivity(GoodsSearchActivity.class).setup();
        EditText edit = typed.get().findViewById(R.id.edit_search_mall);
        edit.setText("扎染");
        // Firing the search editor action stands in for pressing the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("扎染", nextStarted().getStringExtra("title"));
        typed.pause().stop().destroy();
        GoodsSearchActivity again = start(GoodsSearchActivity.class, "type", "goods");
        // The freshly started page must show the typed word among its history tags.
        waitUntil("the history", () -> texts(again.findViewById(R.id.tag_history_search_mall)).contains("扎染"));
    }

    /**
     * Joins the visible texts of the result list, dropping prices and refresh or update footer
     * texts, so only names remain, each followed by a comma; texts of "A" and "¥1.00" then "B"
     * give "A,B,".
     */
    private static String names(MallSearchResultActivity activity) {
        StringBuilder names = new StringBuilder();
        for (String text : texts(activity.findViewById(R.id.recycle_goods_result_search))) {
            names.append(text.startsWith("¥") || text.contains("刷新") || text.contains("更新") ? "" : text + ",");
        }
        return names.toString();
    }

    /** The goods shown; collect and uncollect kept by the server; share; buy opens the goods order. */
    @Test
    public void goodsDetailCollectShareAndBuy() {
        String phone = newPhone();
        login(phone);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "id", 1);
        waitUntil("the goods", () -> shows(detail, "青花瓷茶杯"));
        // Sale price, a second price, sold count and the returns notice must all be shown on the
        // detail.
        assertTrue(shows(detail, "¥19.90") && shows(detail, "¥5.00") && shows(detail, "已售32") && shows(detail, "七天无理由退换"));

        tap(detail, R.id.ll_collection_detail_goods);
        waitUntil("collected", () -> shows(detail, "已收藏"));
        assertEquals("收藏成功", toast());
        // Collecting creates a store record owned by the logged-in phone; uncollecting must remove
        // it again.
        assertNotNull(backend.store.find("goods_collections", "owner", phone));
        tap(detail, R.id.ll_collection_detail_goods);
        waitUntil("uncollected", () -> "取消收藏成功".equals(toast()));
        assertNull(backend.store.find("goods_collections", "owner", phone));

        tap(detail, R.id.ll_share_detail_goods);
        // Share starts ShareActivity, compared by class name on the started intent.
        assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(detail, R.id.btn_purchase_detail_goods);
        Intent buy = started(MallGoodsOrderConfirmActivity.class);
        assertEquals("goods", buy.getStringExtra("type"));
        // Buy passes the loaded goods as the serializable "item" extra together with type "goods".
        assertNotNull(buy.getSerializableExtra("item"));
    }

    /** Logged out, collect and buy open the login; an unknown goods shows the blank page. */
    @Test
    public void goodsDetailNeedsLoginAndUnknownGoodsShowsBlank() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "id", 2);
        waitUntil("the goods", () -> shows(detail, "白族扎染方巾"));
        tap(detail, R.id.ll_collection_detail_goods);
        // Logged out, both collect and buy start the login screen instead of acting.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(detail, R.id.btn_purchase_detail_goods);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Goods 98 has no record, so the detail must fall back to its blank view.
        GoodsDetailActivity unknown = start(GoodsDetailActivity.class, "id", 98);
        waitUntil("the blank page", () -> unknown.findViewById(R.id.blank_detail_goods).getVisibility() == View.VISIBLE);
    }

    /** The seckill tabs list all, running and coming sales; a row opens its detail. */
    @Test
    public void seckillTabsListBySaleStatus() {
        SeckillActivity seckill = start(SeckillActivity.class);
        waitUntil("all sales", () -> shows(seckill, "普洱茶砖") && shows(seckill, "扎染围巾") && shows(seckill, "¥9.90"));
        TabLayout tabs = seckill.findViewById(R.id.tab_seckill);
        // Tab 1 lists running sales and tab 2 coming ones; each compares the exact name sequence
        // of the visible page.
        tabs.getTabAt(1).select();
        waitUntil("running sales", () -> rows(seckill).equals("鲜花饼秒杀装,紫陶品茗杯,"));
        tabs.getTabAt(2).select();
        waitUntil("coming sales", () -> rows(seckill).equals("扎染围巾,"));
        tap(row(shownPage(seckill, R.id.viewpager_seckill), R.id.recycle_seckill, "扎染围巾"));
        // The coming sale's row opens its detail with id 23.
        assertEquals(23, started(SeckillDetailActivity.class).getIntExtra("id", -1));
    }

    /**
     * Reads only the currently shown page's list; children without a title view, such as a footer,
     * add nothing, so two titled rows A and B give "A,B,".
     */
    private static String rows(SeckillActivity seckill) {
        StringBuilder names = new StringBuilder();
        RecyclerView list = shownPage(seckill, R.id.viewpager_seckill).findViewById(R.id.recycle_seckill);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_title_item_seckill);
            names.append(name == null ? "" : name.getText() + ",");
        }
        return names.toString();
    }

    /** Sale status, buy button and countdown; a running sale turns ended when the countdown ends. */
    @Test
    public void seckillDetailShowsStatusAndCountsDown() {
        // Sales 22, 23 and 24 are running, coming and ended; only the running one has a clickable
        // buy button.
        SeckillDetailActivity running = start(SeckillDetailActivity.class, "id", 22);
        waitUntil("the running sale", () -> shows(running, "紫陶品茗杯") && shows(running, "秒杀进行中"));
        assertEquals("立即秒杀", text(running, R.id.btn_purchase_detail_seckill));
        assertEquals("¥49.00", text(running, R.id.tv_price_detail_seckill));
        assertEquals("¥99.00", text(running, R.id.tv_price_original_original_detail_seckill));
        assertTrue(running.findViewById(R.id.btn_purchase_detail_seckill).isClickable());
        // The day field of the running sale's countdown is shown as two digits, "01".
        assertEquals("01", text(running, R.id.tv_day_detail_seckill));
        SeckillDetailActivity coming = start(SeckillDetailActivity.class, "id", 23);
        waitUntil("the coming sale", () -> shows(coming, "秒杀未开始"));
        assertFalse(coming.findViewById(R.id.btn_purchase_detail_seckill).isClickable());
        SeckillDetailActivity ended = start(SeckillDetailActivity.class, "id", 24);
        waitUntil("the ended sale", () -> shows(ended, "秒杀已结束"));
        assertFalse(ended.findViewById(R.id.btn_purchase_detail_seckill).isClickable());

        SeckillDetailActivity ending = start(SeckillDetailActivity.class, "id", 21);
        waitUntil("the sale", () -> shows(ending, "鲜花饼秒杀装"));
        // The clock is advanced far enough for sale 21's countdown to finish, after which the
        // button must show the ended label and stop being clickable.
        idle(8000 * 1000L);
        assertEquals("秒杀已结束", text(ending, R.id.btn_purchase_detail_seckill));
        assertFalse(ending.findViewById(R.id.btn_purchase_detail_seckill).isClickable());
    }

    /** On an unknown seckill goods, share before any detail loaded does nothing. */
    @Test
    public void seckillDetailShareOnUnknownGoodsDoesNothing() {
        SeckillDetailActivity unknown = start(SeckillDetailActivity.class, "id", 99999);
        waitUntil("the blank page", () -> unknown.findViewById(R.id.blank_detail_detail_seckill).getVisibility() == View.VISIBLE);
        // With no detail loaded, share starts nothing and leaves the page open.
        tap(unknown, R.id.img_btn_share_detail_seckill);
        assertNull(nextStarted());
        assertFalse(unknown.isFinishing());
    }

    /** Buying needs a login, then opens the seckill order; a payment closes the detail. */
    @Test
    public void seckillBuyNeedsLoginThenOpensTheOrder() {
        SeckillDetailActivity detail = start(SeckillDetailActivity.class, "id", 21);
        waitUntil("the sale", () -> shows(detail, "鲜花饼秒杀装"));
        tap(detail, R.id.btn_purchase_detail_seckill);
        // Logged out, buying starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login(newPhone());
        // The same detail activity is reused after login, and buying now opens the order confirm
        // page with type "seckill".
        tap(detail, R.id.btn_purchase_detail_seckill);
        assertEquals("seckill", started(MallGoodsOrderConfirmActivity.class).getStringExtra("type"));
        // The paySuccess event posted on the default bus must make the still-open detail finish.
        EventBus.getDefault().post(new EventMessage("paySuccess", "paySuccess"));
        assertTrue(detail.isFinishing());
    }
}
