/*
 * Robolectric tests of the live screens: the goods and activity live tabs, forecasts, comments,
 * live rooms with chat and goods, and the screens for creating a goods live. Tests start
 * activities, wait for their asynchronous loads, then check views, toasts, started intents and the
 * backend store's records. Several tests change backend.store or post EventBus messages to set up
 * a case. brokenLive, chooser, send, setTime and visibleList handle failing lists, intent copying,
 * the chat dialog, the time picker and pager pages.
 */
package cn.gallato.cloud.culture.cloud.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jzxiang.pickerview.TimePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.mall.GoodsLiveAdapter;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionAlbumDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.live.ActiveLiveAndForecastActivity;
import cn.gallato.cloud.culture.cloud.ui.live.ForecastListActivity;
import cn.gallato.cloud.culture.cloud.ui.live.GoodsLiveDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.live.HomeLiveActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.CreateSellGoodsActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.LiveGoodsListChooseActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.LiveUrlListActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.SellGoodsLiveDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lives. */
public class LiveTest extends LiveAppTest {

    /** Goods-live tab: previews with times, then the lives with their goods; a tap opens the live. */
    @Test
    public void goodsLiveTabShowsPreviewsAndLives() {
        // Previews and goods lives load on the first tab. Previews show their start and end times
        // joined by " 至 ".
        HomeLiveActivity home = start(HomeLiveActivity.class);
        waitUntil("the lives", () -> shows(home, "普洱茶山溯源"));
        assertTrue(shows(home, "预告") && shows(home, " 至 "));
        assertTrue(shows(home, "紫陶匠人直播") && shows(home, "¥268.00"));
        RecyclerView lives = home.findViewById(R.id.recycle_live);
        // The first live row opens the goods live detail with that live's id, 1.
        lives.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(GoodsLiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", -1));
    }

    /** Activity-live tab: recommended banner, the next forecast, playbacks; "all" opens the forecasts. */
    @Test
    public void activityLiveTabShowsBannerForecastAndPlaybacks() {
        // The activity tab is the pager's second page. The playbacks and the next forecast load
        // separately and are each waited for.
        HomeLiveActivity home = start(HomeLiveActivity.class);
        ((ViewPager) home.findViewById(R.id.viewpager_live)).setCurrentItem(1);
        waitUntil("the playbacks", () -> shows(home, "滇剧经典选段"));
        waitUntil("the next forecast", () -> shows(home, "非遗市集预告"));
        assertTrue(shows(home, "非遗传承人访谈"));
        // The forecast block opens the activity live screen for forecast 2 with active_type 1.
        tap(home.findViewById(R.id.pre_live_layout));
        Intent forecast = nextStarted();
        assertEquals(ActiveLiveAndForecastActivity.class.getName(), forecast.getComponent().getClassName());
        assertEquals(2, forecast.getIntExtra("id", -1));
        assertEquals(1, forecast.getIntExtra("active_type", -1));
        tap(home.findViewById(R.id.tv_label_all_active));
        assertEquals(ForecastListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A failed reply loads either live tab again when it is next shown. */
    @Test
    public void failedLivesLoadAgainOnReturn() {
        // A preview (live_type 1, type 1) and a playback (live_type 2, type 3) with no other
        // fields make both tab lists fail.
        JsonObject previews = brokenLive(1, 1), playbacks = brokenLive(2, 3);
        HomeLiveActivity home = start(HomeLiveActivity.class);
        ViewPager pager = home.findViewById(R.id.viewpager_live);
        // finally removes the broken records even if a wait fails, so other tests see healthy
        // lists.
        try {
            // Each failed tab shows one network error toast: 1 after the first tab, 2 after
            // switching to the second.
            waitUntil("the failed previews", () -> ShadowToast.shownToastCount() == 1);
            pager.setCurrentItem(1);
            waitUntil("the failed playbacks", () -> ShadowToast.shownToastCount() == 2);
        } finally {
            backend.store.list("lives").remove(previews);
            backend.store.list("lives").remove(playbacks);
        }
        assertEquals(string(R.string.str_network_data_error), ShadowToast.getTextOfLatestToast());
        // With the broken records gone, showing each tab again must load it.
        pager.setCurrentItem(0);
        waitUntil("the goods lives", () -> shows(home, "紫陶匠人直播"));
        pager.setCurrentItem(1);
        waitUntil("the playbacks", () -> shows(home, "滇剧经典选段"));
    }

    /** A live the backend can't list, so that a list holding it fails. */
    private static JsonObject brokenLive(int liveType, int type) {
        // Only live_type and type are set, so the record lands in the matching list but lacks the
        // fields the backend needs to build a row.
        JsonObject broken = new JsonObject();
        broken.addProperty("live_type", liveType);
        broken.addProperty("type", type);
        backend.store.list("lives").add(broken);
        return broken;
    }

    /** All forecasts, 10 a page; the third page ends the list. */
    @Test
    public void forecastListPagesUntilNoMore() {
        ForecastListActivity forecasts = start(ForecastListActivity.class);
        // The count is read from the wrapped adapter, so it is 10, then 12 after the second page.
        RecyclerView.Adapter<?> adapter = adapterOf(forecasts, R.id.recycle_forecast_exhibition);
        waitUntil("page 1", () -> adapter.getItemCount() == 10);
        assertTrue(shows(forecasts, "非遗市集预告"));
        loadMore(forecasts.findViewById(R.id.recycle_forecast_exhibition));
        waitUntil("page 2", () -> adapter.getItemCount() == 12);
        loadMore(forecasts.findViewById(R.id.recycle_forecast_exhibition));
        RecyclerView list = forecasts.findViewById(R.id.recycle_forecast_exhibition);
        waitUntil("the end of the list", () -> {
            // The list is scrolled to its last row on each try, so the footer with "没有更多了" is laid
            // out and can be found.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(forecasts, "没有更多了");
        });
        assertEquals(12, adapter.getItemCount());
    }

    /** An activity live with its comments, paged; a picture opens the viewer. */
    @Test
    public void activityLiveCommentsPageAndOpenPictures() {
        // An activity live is opened by id 7 with active_type 2.
        Intent intent = new Intent(app(), ActiveLiveAndForecastActivity.class).putExtra("id", 7).putExtra("active_type", 2);
        ActiveLiveAndForecastActivity live = start(ActiveLiveAndForecastActivity.class, intent);
        waitUntil("the live", () -> shows(live, "云南文博会开幕式直播") && shows(live, "人观看"));
        XRecyclerView comments = live.findViewById(R.id.recycle_view);
        // getAdapter returns the XRecyclerView wrapper, which counts at least one extra view
        // beyond the 10 comments.
        waitUntil("page 1", () -> comments.getAdapter().getItemCount() >= 10 + 1);
        assertTrue(shows(live, "主持人讲得真好"));
        RecyclerView.Adapter<?> own = adapterOf(live, R.id.recycle_view);
        loadMore(comments);
        waitUntil("page 2", () -> own.getItemCount() == 12);
        // After scrolling, the first bound comment with a visible picture grid is used, and its
        // second picture is clicked.
        comments.scrollToPosition(4);
        idle();
        View picture = null;
        for (int i = 0; i < comments.getChildCount() && picture == null; i++) {
            View grid = comments.getChildAt(i).findViewById(R.id.imgs);
            if (grid != null && grid.getVisibility() == View.VISIBLE) {
                picture = ((android.view.ViewGroup) grid).getChildAt(1);
            }
        }
        picture.performClick();
        Intent viewer = nextStarted();
        assertEquals(ExhibitionAlbumDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the clicked picture's position, 1, and the picture list as a string.
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertTrue(viewer.getStringExtra("picList").contains("/img/"));
    }

    /** A goods live joins its chat room; the bag lists its goods; buy opens the goods. */
    @Test
    public void goodsLiveWelcomesAndListsItsGoods() {
        GoodsLiveDetailActivity live = start(GoodsLiveDetailActivity.class, new Intent(app(), GoodsLiveDetailActivity.class).putExtra("id", 1));
        // An anonymous viewer is welcomed as "游客" once the chat room is joined.
        waitUntil("the welcome line", () -> shows(live, "欢迎 游客 进入直播间"));
        live.findViewById(R.id.img_bag_detail_live).performClick();
        idle();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View goods = popup.getContentView();
        idle();
        assertTrue(texts(goods).contains("建水紫陶茶壶") && texts(goods).contains("青花瓷茶杯"));
        RecyclerView list = goods.findViewById(R.id.recycle_bottom_detail_live_goods);
        // The popup's list is not laid out by Robolectric. Without measure and layout it has no
        // children to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.tv_btn_purchase_live_goods_bottom).performClick();
        Intent next = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The buy button opens the goods detail for goods 6.
        assertEquals(6, next.getIntExtra("id", -1));
    }

    /** A live the backend does not know: share and the bag do nothing. */
    @Test
    public void unknownGoodsLiveShareAndBagDoNothing() {
        // Live 999 is unknown, so loading shows "直播不存在". After that, share and the bag must start
        // nothing and open no popup.
        GoodsLiveDetailActivity live = start(GoodsLiveDetailActivity.class, new Intent(app(), GoodsLiveDetailActivity.class).putExtra("id", 999));
        waitUntil("the refusal", () -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(live.findViewById(R.id.img_share_detail_live));
        tap(live.findViewById(R.id.img_bag_detail_live));
        assertNull(nextStarted());
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    /** A logged-in viewer's message appears in the room and is kept with the live's messages. */
    @Test
    public void chatMessageAppearsAndIsKept() {
        login("13700000032");
        GoodsLiveDetailActivity live = start(GoodsLiveDetailActivity.class, new Intent(app(), GoodsLiveDetailActivity.class).putExtra("id", 3));
        // A logged-in viewer is welcomed by their display name, here "用户0032".
        waitUntil("the welcome line", () -> shows(live, "欢迎 用户0032 进入直播间"));
        send(live, "这把壶多少钱？");
        waitUntil("the message", () -> shows(live, "这把壶多少钱？"));
        // The sent message is stored with the live id and the sender's number.
        JsonObject kept = backend.store.find("live_messages", "content", "这把壶多少钱？");
        assertEquals(3, kept.get("live_id").getAsInt());
        assertEquals("13700000032", kept.get("owner").getAsString());
    }

    /** Gate: sending while logged out opens the login and sends nothing. */
    @Test
    public void chatWhileLoggedOutOpensLogin() {
        // While logged out, sending opens the login screen and stores no message.
        GoodsLiveDetailActivity live = start(GoodsLiveDetailActivity.class, new Intent(app(), GoodsLiveDetailActivity.class).putExtra("id", 3));
        waitUntil("the welcome line", () -> shows(live, "欢迎 游客 进入直播间"));
        send(live, "游客发言");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(backend.store.find("live_messages", "content", "游客发言"));
    }

    /** Chosen goods fill the grid, the cover is uploaded, times are set, submit opens the detail page. */
    @Test
    public void createSellGoodsLiveWithGoodsCoverAndTimes() throws Exception {
        // Storage access is granted before the album is opened for the cover.
        grantStorage();
        login("13700000033");
        CreateSellGoodsActivity create = start(CreateSellGoodsActivity.class);
        // These two EventBus messages are what the chooser posts: one picked goods, then the
        // finish signal that refills the grid.
        EventBus.getDefault().post(new EventMessage("goodsId", 6, goods(6, "268.00")));
        EventBus.getDefault().post(new EventMessage("liveGoodsChooseFinish", "liveGoodsChooseFinish"));
        idle();
        assertEquals(View.GONE, create.findViewById(R.id.tv_hint_goods_create).getVisibility());
        assertTrue(shows(create, "268.00"));

        // A small temporary file whose first bytes mark it as PNG serves as the picked cover.
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        tap(create.findViewById(R.id.relate_upload_goods_create));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_album_dialog).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        // The album result carries the file's Uri. The screen uploads it and toasts "上传成功".
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // The start is set one day ahead. An end one hour before it is refused and leaves the end
        // row empty, while an end two hours after it is kept.
        long start = System.currentTimeMillis() + 86400000L;
        setTime(create, R.id.tv_time_start_goods_create, start);
        setTime(create, R.id.tv_time_end_goods_create, start - 3600000L);
        assertEquals(string(R.string.str_start_cannot_bigger_than_end), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(create.findViewById(R.id.tv_time_end_goods_create)).isEmpty());
        setTime(create, R.id.tv_time_end_goods_create, start + 7200000L);
        assertFalse(texts(create.findViewById(R.id.tv_time_end_goods_create)).isEmpty());
        tap(create.findViewById(R.id.btn_submit_goods_create));
        assertEquals(SellGoodsLiveDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Gate: the Me tab's live-launch row opens the login when logged out, the creator when logged in. */
    @Test
    public void liveLaunchRowNeedsLogin() {
        // The Me tab is opened first so its live-launch row can be tapped.
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_container_me));
        tap(main.findViewById(R.id.ll_live_launch_me));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13700000035");
        tap(main.findViewById(R.id.ll_live_launch_me));
        assertEquals(CreateSellGoodsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Ticking a goods on a category tab counts it; confirm refills the creator's grid; reopened, the chooser shows it ticked and counted. */
    @Test
    public void chooseGoodsByCategoryTab() {
        login("13700000034");
        CreateSellGoodsActivity create = start(CreateSellGoodsActivity.class);
        // chooser opens the goods chooser from the creator's add button.
        LiveGoodsListChooseActivity choose = chooser(create);
        waitUntil("the tabs", () -> shows(choose, "文创周边") && shows(choose, "茶叶特产"));
        waitUntil("the goods", () -> shows(choose, "青花瓷茶杯"));
        RecyclerView page = visibleList(choose.findViewById(R.id.viewpager_live_goods_list_choose));
        // Ticking one goods sets the count to "1". Confirm finishes the chooser and puts one goods
        // in the creator's grid.
        tap(page.getChildAt(1));
        assertTrue(shows(choose, "1"));
        assertEquals("1", ((android.widget.TextView) choose.findViewById(R.id.tv_cnt_live_goods_list_choose)).getText().toString());
        tap(choose.findViewById(R.id.btn_confirm_live_goods_list_choose));
        assertTrue(choose.isFinishing());
        assertEquals(1, ((RecyclerView) create.findViewById(R.id.list_goods_create)).getAdapter().getItemCount());

        // Reopened from the creator, the chooser keeps the count and shows the ticked goods, the
        // inner adapter's first item, as selected.
        LiveGoodsListChooseActivity again = chooser(create);
        waitUntil("the goods again", () -> shows(again, "青花瓷茶杯"));
        assertEquals("1", ((android.widget.TextView) again.findViewById(R.id.tv_cnt_live_goods_list_choose)).getText().toString());
        GoodsLiveAdapter goods = field(visibleList(again.findViewById(R.id.viewpager_live_goods_list_choose)), XRecyclerView.class, "innerAdapter");
        assertTrue(goods.getItem(0).isSelected());
        assertFalse(goods.getItem(1).isSelected());
    }

    /** The chooser the creator's add button opens, its extras copied as between screens. */
    private static LiveGoodsListChooseActivity chooser(CreateSellGoodsActivity create) {
        tap(create.findViewById(R.id.btn_add_goods_create));
        // The started intent is written to a Parcel and read back, so the chooser gets a copy of
        // the extras as it would between separate screens.
        Parcel parcel = Parcel.obtain();
        nextStarted().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return start(LiveGoodsListChooseActivity.class, Intent.CREATOR.createFromParcel(parcel));
    }

    /** The static detail page opens the live-address list. */
    @Test
    public void sellGoodsLiveDetailOpensAddressList() {
        SellGoodsLiveDetailActivity detail = start(SellGoodsLiveDetailActivity.class);
        // The address row opens the live address list, whose back button finishes it.
        tap(detail.findViewById(R.id.ll_url_live_detail));
        Intent next = nextStarted();
        assertEquals(LiveUrlListActivity.class.getName(), next.getComponent().getClassName());
        LiveUrlListActivity urls = start(LiveUrlListActivity.class, next);
        tap(urls.findViewById(R.id.tv_back_header_common));
        assertTrue(urls.isFinishing());
    }

    // ---- helpers

    private static void send(GoodsLiveDetailActivity live, String text) {
        // Tapping the message field opens an input dialog. Sending goes through that dialog's send
        // button.
        tap(live.findViewById(R.id.edit_message_detail_live));
        Dialog input = latestDialog(live);
        ((EditText) input.findViewById(R.id.edit_input_dialog)).setText(text);
        input.findViewById(R.id.txt_send_input_dialog).performClick();
        idle();
    }

    private static GoodsEntity.ItemGoodsEntity goods(int id, String price) {
        // Builds a goods entity from JSON with a fixed name and the given id and price.
        return JsonUtil.getObject("{\"id\":" + id + ",\"name\":\"建水紫陶茶壶\",\"goods_price\":\"" + price + "\"}", GoodsEntity.ItemGoodsEntity.class);
    }

    /** Opens the time picker from the row and picks millis, as its sure button does. */
    private static void setTime(CreateSellGoodsActivity create, int row, long millis) {
        tap(create.findViewById(row));
        // Pending transactions are run so the picker fragment shown by the tap is in the fragment
        // list.
        create.getSupportFragmentManager().executePendingTransactions();
        TimePickerDialog dialog = null;
        for (android.support.v4.app.Fragment fragment : create.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimePickerDialog) {
                dialog = (TimePickerDialog) fragment;
            }
        }
        // The screen's onDateSet is called directly with the millis, as the picker's sure button
        // would call it.
        create.onDateSet(dialog, millis);
        // The dialog is dismissed and removed, so the next setTime call finds only its own picker.
        dialog.dismiss();
        create.getSupportFragmentManager().executePendingTransactions();
    }

    private static RecyclerView visibleList(View root) {
        // Unlike the auction tests' visibleGrid, one child is enough here.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getChildCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = visibleList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
