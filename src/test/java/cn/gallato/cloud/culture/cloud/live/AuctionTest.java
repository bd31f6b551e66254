/*
 * Robolectric tests of the auction screens: the category list, the detail page, the bid panel,
 * deposits, bid records and end-of-auction states, all run against the shared backend's in-memory
 * store. Each test starts an activity, waits with waitUntil until its asynchronous load shows up,
 * then checks views, started intents and the JSON records in backend.store. The Bidder websocket
 * client bids and follows goods for other users, while payDeposit and addAddress write records
 * straight into the store under its lock. A bid only succeeds after payDeposit has run for that
 * owner and goods, and live updates only reach the screen once followed reports its socket
 * authenticated.
 */
package cn.gallato.cloud.culture.cloud.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pay_library.PayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.address.AddressChooseActivity;
import cn.gallato.cloud.culture.cloud.ui.address.ShippingAddressIncreaseActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionCashDepositActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionListActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionRecordActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsSearchActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.websocket.WebSocketUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auctions and the bidding rules. */
public class AuctionTest extends LiveAppTest {

    /** Category tabs, a category's goods 10 a page with the current price; a tap opens the auction. */
    @Test
    public void auctionCategoriesAndPagedGoods() {
        // The tabs and the goods arrive in separate loads, so each gets its own wait.
        AuctionListActivity list = start(AuctionListActivity.class);
        waitUntil("the categories", () -> shows(list, "铜银器物") && shows(list, "书画纸艺"));
        waitUntil("the goods", () -> shows(list, "斑铜香炉"));
        // The pager holds one grid per category, so visibleGrid takes the first shown RecyclerView
        // that has more than one child.
        RecyclerView grid = visibleGrid(list.findViewById(R.id.viewpager_auction));
        // XRecyclerView wraps the screen's adapter, so the count is read from the wrapped
        // innerAdapter and excludes any header or footer rows.
        RecyclerView.Adapter<?> adapter = field(grid, com.jcodecraeer.xrecyclerview.XRecyclerView.class, "innerAdapter");
        assertEquals(10, adapter.getItemCount());
        assertTrue(shows(list, "¥750.00"));
        // The load-more listener is called directly instead of scrolling. The second page adds 2
        // goods to the first page's 10, so the wait targets 12.
        loadMore((com.jcodecraeer.xrecyclerview.XRecyclerView) grid);
        waitUntil("page 2", () -> adapter.getItemCount() == 12);
        grid.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's goods id travels as the int extra "id".
        assertEquals(100, next.getIntExtra("id", -1));
        // The search button reuses the goods search screen and marks it with type "auction".
        tap(list.findViewById(R.id.edit_auction));
        next = nextStarted();
        assertEquals(GoodsSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("auction", next.getStringExtra("type"));
    }

    /** Prices, times, the 4 latest bids and the rule tabs. */
    @Test
    public void auctionDetailShowsPricesBidsAndRules() {
        // open returns only after the loading view is gone and the content scroll view is visible.
        AuctionDetailActivity detail = open(100);
        assertTrue(shows(detail, "¥750.00") && shows(detail, "¥500.00") && shows(detail, "¥50.00") && shows(detail, "¥800.00"));
        assertTrue(shows(detail, "拍卖中") && shows(detail, "增价拍卖") && shows(detail, "5 分/次"));
        RecyclerView records = detail.findViewById(R.id.recycle_record_auction);
        // The detail page shows only 4 bids. fullBidRecordThenNoMore shows that the same goods 100
        // has 5.
        assertEquals(4, records.getAdapter().getItemCount());
        // rowTexts joins bidder, price and state, so the top row is the leading bid.
        assertEquals("[滇西收藏家, ¥750.00, 领先]", rowTexts(records.getChildAt(0)));
        assertTrue(texts(records.getChildAt(1)).contains("出局"));
        assertEquals(string(R.string.str_offer_price_auction), text(detail, R.id.btn_purchase_auction));
        // Tapping the process tab loads the rules HTML into a WebView that is the first child of
        // web_content. The shadow records the data of the last loadDataWithBaseURL call.
        tap(detail.findViewById(R.id.configure_auction_process));
        WebView rules = (WebView) ((ViewGroup) detail.findViewById(R.id.web_content)).getChildAt(0);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("竞拍流程"));
    }

    /** Another bidder's bid updates the price and the bids, and tells the leader "被超越". */
    @Test
    public void liveBiddingUpdatesTheScreenAndTellsOutbid() throws Exception {
        // Both users need a paid deposit on 105. Without one the server answers "请先缴纳保证金" and
        // stores nothing.
        payDeposit("13700000041", 105);
        payDeposit("13700000042", 105);
        // The first user bids 850 over the socket before the screen opens, so the page loads with
        // that user leading.
        Bidder mine = new Bidder(backend.store.login("13700000041"));
        assertEquals(200, mine.bid(105, 850).get("code").getAsInt());
        // Logging the app in as the same user lets the screen treat the 850 bid as its own.
        login("13700000041");
        AuctionDetailActivity detail = open(105);
        // Broadcasts sent before the screen's socket is authenticated would not reach it, so the
        // rival bid waits for this.
        waitUntil("the socket followed", () -> followed(detail));
        assertTrue(shows(detail, "¥850.00"));

        Bidder other = new Bidder(backend.store.login("13700000042"));
        // A bid of 900 beats 850. The screen must switch its button to the outbid text and put the
        // rival on top.
        assertEquals("出价成功", other.bid(105, 900).get("message").getAsString());
        waitUntil("the outbid state", () -> "被超越，继续出价".equals(text(detail, R.id.btn_purchase_auction)));
        assertEquals("¥900.00", text(detail, R.id.tv_price_current_auction));
        assertEquals("[用户0042, ¥900.00, 领先]", rowTexts(((RecyclerView) detail.findViewById(R.id.recycle_record_auction)).getChildAt(0)));
    }

    /** An address added from the deposit screen returns to it; the protocol must be ticked, then the pay screen opens; the deposit stays unpaid. */
    @Test
    public void depositPaymentOpensPayScreenAndStaysUnpaid() {
        login("13700000043");
        AuctionDetailActivity detail = open(106);
        // With no deposit on 106, the bid bar opens the deposit screen for a result, with request
        // code 1024 and the deposit as "100.00".
        tap(detail.findViewById(R.id.ll_purchase_auction));
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AuctionCashDepositActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(1024, forResult.requestCode);
        assertEquals("100.00", forResult.intent.getStringExtra("deposit_price"));

        // Robolectric only records the started intent, so the deposit screen is started by hand
        // from that intent.
        AuctionCashDepositActivity deposit = start(AuctionCashDepositActivity.class, forResult.intent);
        waitUntil("the add-address row", () -> deposit.findViewById(R.id.ll_protocol_auction).isShown());
        // This row opens the address-adding screen for a result. That screen is also started by
        // hand from the recorded intent.
        tap(deposit.findViewById(R.id.ll_protocol_auction));
        ShippingAddressIncreaseActivity add = start(ShippingAddressIncreaseActivity.class, shadowOf(deposit).getNextStartedActivityForResult().intent);
        ((TextView) add.findViewById(R.id.edit_username_address_increase)).setText("张三");
        ((TextView) add.findViewById(R.id.edit_tel_address_increase)).setText("13912345678");
        ((TextView) add.findViewById(R.id.edit_detail_address_increase)).setText("翠湖北路2号");
        // The tap is repeated inside the wait until the region dialog and its list exist, since
        // the picker may not be ready on the first tap.
        waitUntil("the region picker", () -> {
            tap(add.findViewById(R.id.edit_area_address_increase));
            return latestDialog(add) != null && latestDialog(add).findViewById(R.id.list_choose_address) != null;
        });
        ListView regions = latestDialog(add).findViewById(R.id.list_choose_address);
        // The same ListView is clicked at positions 3, 0 and 0 in turn to complete the region
        // before saving.
        for (int position : new int[]{3, 0, 0}) {
            regions.performItemClick(null, position, position);
        }
        tap(add.findViewById(R.id.btn_save_address_increase));
        // Saving finishes the add screen and starts the address chooser for a result, which is
        // started next.
        waitUntil("saved", add::isFinishing);
        AddressChooseActivity choose = start(AddressChooseActivity.class, shadowOf(add).getNextStartedActivityForResult().intent);
        waitUntil("the new address", () -> shows(choose, "张三"));
        // Picking the address finishes the chooser. The deposit screen must then show the new
        // name.
        tap(choose.findViewById(R.id.ll_edit_select_address));
        assertTrue(choose.isFinishing());
        assertTrue(shows(deposit, "张三"));
        tap(deposit.findViewById(R.id.btn_purchase_auction));
        // Without the protocol box ticked, paying is refused with a toast and nothing starts.
        assertEquals("请先查看并同意协议", ShadowToast.getTextOfLatestToast());
        tap(deposit.findViewById(R.id.configure_check));
        tap(deposit.findViewById(R.id.btn_purchase_auction));
        waitUntil("the pay screen", () -> shadowOf(deposit).peekNextStartedActivityForResult() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(deposit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The deposit record is created unpaid. The payment note is "拍卖保证金 " followed by that
        // record's order_no.
        JsonObject order = depositOf("13700000043", 106);
        assertEquals("unpaid", order.get("state").getAsString());
        assertNotNull(backend.store.find("payments", "notes", "拍卖保证金 " + order.get("order_no").getAsString()));

        // order is the record held in the store's list, so this stands in for the pay service
        // confirming payment.
        order.addProperty("state", "paid");
        // Handing the detail page a cancelled result makes it reload. Now that the deposit is
        // paid, the deposit bar must be gone.
        shadowOf(detail).receiveResult(forResult.intent, android.app.Activity.RESULT_CANCELED, null);
        waitUntil("the reload without the deposit bar", () -> detail.findViewById(R.id.ll_money_bottom_auction).getVisibility() == View.GONE);
    }

    /** The bid panel starts at price + increment, refuses less, steps up, and places the bid. */
    @Test
    public void bidFromThePanel() {
        login("13700000044");
        // The deposit is paid before the page opens, so the bid bar opens the panel instead of the
        // deposit screen.
        payDeposit("13700000044", 107);
        AuctionDetailActivity detail = open(107);
        waitUntil("the socket followed", () -> followed(detail));
        tap(detail.findViewById(R.id.ll_purchase_auction));
        View panel = detail.findViewById(R.id.purchase_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel starts at current price plus increment, "190.0". Reduce is refused at that
        // floor, and plus steps by 10 to "200.0".
        assertEquals("190.0", text(detail, R.id.price));
        tap(panel.findViewById(R.id.price_reduce));
        assertEquals("已经是当前最低可出价格", ShadowToast.getTextOfLatestToast());
        tap(panel.findViewById(R.id.price_plus));
        assertEquals("200.0", text(detail, R.id.price));
        tap(panel.findViewById(R.id.purchase_btn));
        waitUntil("the bid placed", () -> "出价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The accepted bid comes back over the socket, updates the price and hides the panel.
        waitUntil("the new price", () -> "¥200.00".equals(text(detail, R.id.tv_price_current_auction)));
        assertEquals(View.GONE, panel.getVisibility());
        // The bid is stored with bid_price as a two-decimal string and the goods id.
        JsonObject bid = backend.store.find("auction_bids", "owner", "13700000044");
        assertEquals("200.00", bid.get("bid_price").getAsString());
        assertEquals(107, bid.get("goods_id").getAsInt());
    }

    /** The winner of an ended auction pays it: address, pay parameters, pay screen. */
    @Test
    public void wonAuctionOpensThePayScreen() {
        // User 13700000001 is the winner of auction 103, and addAddress gives them the address the
        // pay flow needs.
        login("13700000001");
        addAddress("13700000001", "李四");
        AuctionDetailActivity detail = open(103);
        assertEquals("竞价成功,去付款", text(detail, R.id.btn_purchase_auction));
        assertTrue(shows(detail, "结束时间"));
        // For the winner the bar opens the pay screen for a result.
        tap(detail.findViewById(R.id.ll_purchase_auction));
        waitUntil("the pay screen", () -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Every bid, the leading one first; the next page ends the list. */
    @Test
    public void fullBidRecordThenNoMore() {
        // The record screen reads the goods id from the "goods_id" extra, not "id".
        AuctionRecordActivity records = start(AuctionRecordActivity.class, new Intent(app(), AuctionRecordActivity.class).putExtra("goods_id", 100));
        RecyclerView.Adapter<?> adapter = adapterOf(records, R.id.recycle_record_auction);
        waitUntil("the bids", () -> adapter.getItemCount() == 5);
        assertTrue(shows(records, "¥550.00") && shows(records, "云岭藏友"));
        com.jcodecraeer.xrecyclerview.XRecyclerView list = records.findViewById(R.id.recycle_record_auction);
        // A second page request returns nothing, so the footer turns to "没有更多了" and the count
        // stays at 5.
        loadMore(list);
        waitUntil("the end of the list", () -> shows(records, "没有更多了"));
        assertEquals(5, adapter.getItemCount());
    }

    /** The server keeps only bids from logged-in bidders with a paid deposit, at least price + increment, while running; followers get each bid and the outbid bidder "join". */
    @Test
    public void serverChecksBidsAndBroadcastsThem() throws Exception {
        // A Bidder with a null token sends no authorization field, which the server answers with
        // "请先登录".
        assertEquals("请先登录", new Bidder(null).bid(109, 380).get("message").getAsString());
        Bidder first = new Bidder(backend.store.login("13700000046"));
        assertEquals("请先缴纳保证金", first.bid(109, 380).get("message").getAsString());
        // Auction 109 is running and 108 has not started. With deposits paid on both, the refusals
        // below come from price and state alone.
        payDeposit("13700000046", 109);
        payDeposit("13700000046", 108);
        // 379.99 is below the 380.00 minimum (price plus increment), so the server returns code
        // 400 with that minimum in the message.
        JsonObject low = first.bid(109, 379.99);
        assertEquals(400, low.get("code").getAsInt());
        assertEquals("出价不能低于380.00元", low.get("message").getAsString());
        assertEquals("拍卖未开始", first.bid(108, 200).get("message").getAsString());
        // None of the refused bids may be stored.
        assertNull(backend.store.find("auction_bids", "owner", "13700000046"));

        // goodsAuth subscribes this socket to goods 109. Waiting for its reply makes sure the
        // broadcasts of the next bids are received.
        first.send("{\"event\":\"goodsAuth\",\"data\":{\"type\":\"auction\",\"goods_id\":109}}");
        first.next("goodsAuth");
        assertEquals(200, first.bid(109, 380).get("code").getAsInt());
        // Each accepted bid is broadcast as event "massage", with the newest bid first in
        // contend_record. It is followed by a contendStatus message for this bidder.
        assertEquals("380.00", first.next("massage").getAsJsonObject("data").getAsJsonArray("contend_record").get(0).getAsJsonObject().get("bid_price").getAsString());
        assertEquals("lead", first.next("contendStatus").getAsJsonObject("data").get("contend_status").getAsString());

        payDeposit("13700000047", 109);
        assertEquals(200, new Bidder(backend.store.login("13700000047")).bid(109, 400).get("code").getAsInt());
        // After the second user bids 400, the first user gets the new record and the status
        // "join". next must be called in arrival order, because it discards other events.
        assertEquals("400.00", first.next("massage").getAsJsonObject("data").getAsJsonArray("contend_record").get(0).getAsJsonObject().get("bid_price").getAsString());
        assertEquals("join", first.next("contendStatus").getAsJsonObject("data").get("contend_status").getAsString());
    }

    /** The bid bar: logged out opens the login; without a paid deposit it opens the deposit screen, not the panel. */
    @Test
    public void bidBarNeedsLoginThenDeposit() {
        // A logged-out tap on the bid bar opens the login screen.
        AuctionDetailActivity anonymous = open(111);
        tap(anonymous.findViewById(R.id.ll_purchase_auction));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("13700000048");
        AuctionDetailActivity detail = open(111);
        // A logged-in user without a deposit sees the deposit bar, and the tap opens the deposit
        // screen while the bid panel stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_money_bottom_auction).getVisibility());
        tap(detail.findViewById(R.id.ll_purchase_auction));
        assertEquals(AuctionCashDepositActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(View.GONE, detail.findViewById(R.id.purchase_view).getVisibility());
    }

    /** The bar follows the auction's state: not started, ended with no bid, lost. */
    @Test
    public void barFollowsTheAuctionState() {
        // Auction 102 has not started, so the bar reads "未开始" and cannot be clicked.
        AuctionDetailActivity waiting = open(102);
        assertEquals("未开始", text(waiting, R.id.btn_purchase_auction));
        assertFalse(waiting.findViewById(R.id.ll_purchase_auction).isClickable());
        // Auction 114 ended without bids, and the bar reads "已结束" even when logged out.
        assertEquals("已结束", text(open(114), R.id.btn_purchase_auction));
        login("13700000001");
        // User 0001 bid on 104 and did not win, so the bar shows the lost text and is not
        // clickable.
        AuctionDetailActivity lost = open(104);
        assertEquals("已结束,竞价失败", text(lost, R.id.btn_purchase_auction));
        assertFalse(lost.findViewById(R.id.ll_purchase_auction).isClickable());
    }

    /** When an auction ends, its followers are told and reload; a leader at the reserve price gets an order to pay, one below it loses. */
    @Test
    public void endedAuctionReloadsAndLeaderGetsAnOrder() throws Exception {
        payDeposit("13700000045", 110);
        assertEquals(200, new Bidder(backend.store.login("13700000045")).bid(110, 300).get("code").getAsInt());
        login("13700000045");
        AuctionDetailActivity detail = open(110);
        waitUntil("the socket followed", () -> followed(detail));
        // The store is locked while end_time is changed, since server threads read it. The end is
        // set one second from now in Unix seconds.
        synchronized (backend.store) {
            backend.store.find("goods", 110).addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 1));
        }
        // When the auction ends, the followed page is told and reloads, showing the win text for
        // the leader.
        waitUntil("the ended auction", () -> "竞价成功,去付款".equals(text(detail, R.id.btn_purchase_auction)));
        // Ending creates an auction order for the leader with order_state 0 and the winning bid as
        // its amount.
        JsonObject order = backend.store.find("goods_orders", "owner", "13700000045");
        assertEquals("auction", order.get("type").getAsString());
        assertEquals(0, order.get("order_state").getAsInt());
        assertEquals("300.00", order.get("order_amount").getAsString());

        // Below the reserve price (2600) the only bidder does not win.
        payDeposit("13700000049", 113);
        // A bid of 1600 is below the 2600 reserve. end_time is set one second in the past, so the
        // auction has already ended when the page opens.
        assertEquals(200, new Bidder(backend.store.login("13700000049")).bid(113, 1600).get("code").getAsInt());
        synchronized (backend.store) {
            backend.store.find("goods", 113).addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 - 1));
        }
        login("13700000049");
        assertEquals("已结束,竞价失败", text(open(113), R.id.btn_purchase_auction));
    }

    // ---- helpers

    private static AuctionDetailActivity open(int id) {
        // The auction id goes in the "id" extra. The wait covers the asynchronous detail load.
        AuctionDetailActivity detail = start(AuctionDetailActivity.class, new Intent(app(), AuctionDetailActivity.class).putExtra("id", id));
        waitUntil("the auction " + id, () -> detail.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && detail.findViewById(R.id.scroll_goods_auction).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static boolean followed(AuctionDetailActivity detail) {
        // webSocketUtil is read by reflection. It is null until the page creates its socket, and
        // isAuth says whether the socket is subscribed.
        WebSocketUtil socket = field(detail, AuctionDetailActivity.class, "webSocketUtil");
        return socket != null && socket.isAuth();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A bid row: bidder, price, lead state. */
    private static String rowTexts(View row) {
        // Gives a row as "[bidder, price, state]" for whole-row comparisons.
        return "[" + ((TextView) row.findViewById(R.id.tv_tel_item_record_auction)).getText() + ", "
                + ((TextView) row.findViewById(R.id.tv_price_item_record_auction)).getText() + ", "
                + ((TextView) row.findViewById(R.id.tv_status_item_record_auction)).getText() + "]";
    }

    private static RecyclerView visibleGrid(View root) {
        // More than one child is required, so a grid holding only one child view is passed over.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getChildCount() > 1) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = visibleGrid(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Marks owner's security deposit for the goods paid, as the pay service would. */
    private static void payDeposit(String owner, int goodsId) {
        // The lock keeps the server threads from reading the list while it grows.
        synchronized (backend.store) {
            JsonObject deposit = new JsonObject();
            deposit.addProperty("id", backend.store.nextId("auction_deposits"));
            deposit.addProperty("goods_id", goodsId);
            deposit.addProperty("owner", owner);
            // The order number is "T" + owner + goods id, for example "T13700000046109".
            deposit.addProperty("order_no", "T" + owner + goodsId);
            deposit.addProperty("state", "paid");
            backend.store.list("auction_deposits").add(deposit);
        }
    }

    /**
     * Returns the stored record itself, or null when that owner has no deposit for the goods. It
     * scans without taking the lock.
     */
    private static JsonObject depositOf(String owner, int goodsId) {
        for (JsonObject deposit : backend.store.list("auction_deposits")) {
            if (deposit.get("owner").getAsString().equals(owner) && deposit.get("goods_id").getAsInt() == goodsId) {
                return deposit;
            }
        }
        return null;
    }

    private static void addAddress(String owner, String name) {
        synchronized (backend.store) {
            // The new add_id is one more than the largest existing id, so an empty list gives 1.
            int id = 0;
            for (JsonObject address : backend.store.list("addresses")) {
                id = Math.max(id, address.get("add_id").getAsInt());
            }
            // A fixed default address in Kunming, with the owner's number used as both owner and
            // mobile.
            JsonObject address = new JsonParser().parse("{\"province_code\":530000,\"province_name\":\"云南省\",\"city_code\":530100,"
                    + "\"city_name\":\"昆明市\",\"area_code\":530102,\"area_name\":\"五华区\",\"address\":\"翠湖北路2号\",\"is_default\":1}").getAsJsonObject();
            address.addProperty("add_id", id + 1);
            address.addProperty("owner", owner);
            address.addProperty("username", name);
            address.addProperty("mobile", owner);
            backend.store.list("addresses").add(address);
        }
    }

    /** A websocket client of another bidder or follower. */
    private static class Bidder extends WebSocketClient {
        /**
         * Filled by the socket's thread in onMessage and drained by the test thread in next.
         */
        private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        private final String token;

        Bidder(String token) throws Exception {
            super(new URI(backend.socketUrl()));
            this.token = token;
            // Connecting waits up to 10 seconds, and a failed connection fails the test at once.
            assertTrue(connectBlocking(10, TimeUnit.SECONDS));
        }

        /**
         * The bid goes inside an "auction" envelope whose data carries event auctionContend. The
         * token is sent as a Bearer authorization only when present.
         */
        JsonObject bid(int goodsId, double price) throws InterruptedException {
            JsonObject data = new JsonObject();
            data.addProperty("event", "auctionContend");
            data.addProperty("bid_price", price);
            data.addProperty("goods_id", goodsId);
            if (token != null) {
                data.addProperty("authorization", "Bearer " + token);
            }
            JsonObject message = new JsonObject();
            message.addProperty("event", "auction");
            message.add("data", data);
            send(message.toString());
            // The server's reply to the bid also has event auctionContend, so bid returns that
            // reply.
            return next("auctionContend");
        }

        /** The next message of this event (others before it are skipped). */
        JsonObject next(String event) throws InterruptedException {
            // Waits up to 10 seconds, polling every 100 ms. Messages of other events are dropped,
            // not kept for later calls.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                JsonObject message = received.poll(100, TimeUnit.MILLISECONDS);
                if (message != null && event.equals(message.get("event").getAsString())) {
                    return message;
                }
            }
            throw new AssertionError("no " + event);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Each incoming text frame is parsed as a JSON object and queued.
            received.add(new JsonParser().parse(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
