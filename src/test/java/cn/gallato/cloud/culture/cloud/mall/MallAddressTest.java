/*
 * Drives the address, favourite and receipt screens end to end and checks both what they show and
 * what lands in the backend store that MallTestBase exposes. Each test logs in with a fresh phone
 * number, and mine filters store records by that number as owner, so a test only counts its own
 * rows. Data is seeded first through addAddress, call, placeOrder or direct writes to
 * backend.store, and a new activity is started afterwards so it loads that data. Each action is a
 * tap or a direct view click, followed by waitUntil polling for the expected screen state or toast
 * before anything is asserted.
 */
package cn.gallato.cloud.culture.cloud.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.address.AddressChooseActivity;
import cn.gallato.cloud.culture.cloud.ui.address.AddressModifyActivity;
import cn.gallato.cloud.culture.cloud.ui.address.ShippingAddressIncreaseActivity;
import cn.gallato.cloud.culture.cloud.ui.collection.CollectionActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.MallGoodsOrderConfirmActivity;
import cn.gallato.cloud.culture.cloud.ui.receipt.ReceiptDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.receipt.ReceiptListActivity;
import cn.gallato.cloud.culture.cloud.ui.receipt.ReceiptManagerActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Addresses, favourites and receipts. */
public class MallAddressTest extends MallTestBase {

    /**
     * Returns a collection's records whose owner string equals the phone, in store order; tests
     * rely on that order, so get(0) is the earliest record added for that owner and size counts
     * only that owner's rows.
     */
    private static List<JsonObject> mine(String collection, String phone) {
        List<JsonObject> mine = new ArrayList<>();
        // Every record in the collection is expected to carry an owner field, since getAsString is
        // called on it without a check.
        for (JsonObject item : backend.store.list(collection)) {
            if (item.get("owner").getAsString().equals(phone)) {
                mine.add(item);
            }
        }
        return mine;
    }

    /**
     * The cast requires the id to name an EditText in that activity's layout; text is set
     * directly, with no focus or key events.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** My addresses; set another default; delete one after confirming; edit and add rows; none shows blank. */
    @Test
    public void addressesListedSetDefaultAndDeleted() {
        // A fresh phone per test keeps earlier tests' addresses out of both the screen and mine.
        String phone = newPhone();
        String token = login(phone);
        // Started before any address exists, so the blank view is the expected result.
        AddressChooseActivity empty = start(AddressChooseActivity.class);
        waitUntil("the blank page", () -> empty.findViewById(R.id.blank_address).getVisibility() == View.VISIBLE);

        addAddress(token, "周一", "青年路7号");
        addAddress(token, "吴二", "北京路8号");
        // A second chooser is started after seeding so it loads both addresses.
        AddressChooseActivity choose = start(AddressChooseActivity.class);
        waitUntil("the addresses", () -> shows(choose, "周一") && shows(choose, "吴二"));
        // Tapping the select container of the second row makes it the default, replacing the first
        // address, which became default when it was added.
        tap(row(choose, R.id.recycle_address_choose, "吴二").findViewById(R.id.ll_container_select_address));
        waitUntil("the new default", () -> "设置成功".equals(toast()));
        // The flags are read from the store in insertion order: the first record is expected to
        // have dropped to 0 and the second to be 1.
        assertEquals(0, mine("addresses", phone).get(0).get("is_default").getAsInt());
        assertEquals(1, mine("addresses", phone).get(1).get("is_default").getAsInt());

        tap(row(choose, R.id.recycle_address_choose, "周一").findViewById(R.id.tv_item_delete_address));
        // Delete only takes effect after the confirmation dialog's button is clicked; the click
        // goes straight to the dialog's view.
        latestDialog(choose).findViewById(R.id.btn_delete_address_dialog).performClick();
        waitUntil("the row removed", () -> !shows(choose, "周一"));
        assertEquals("删除成功", toast());
        // Only the second address should remain for this owner.
        assertEquals(1, mine("addresses", phone).size());

        tap(row(choose, R.id.recycle_address_choose, "吴二").findViewById(R.id.tv_item_edit_address));
        // The edit link must pass the remaining record's add_id as the int extra "id"; the default
        // of -1 makes a missing extra fail the comparison.
        assertEquals(mine("addresses", phone).get(0).get("add_id").getAsInt(), started(AddressModifyActivity.class).getIntExtra("id", -1));
    }

    /** After the default row is deleted, the remaining row tapped becomes the default shown. */
    @Test
    public void remainingAddressSetDefaultAfterTheDefaultDeleted() {
        String token = login(newPhone());
        addAddress(token, "周一", "青年路7号");
        addAddress(token, "吴二", "北京路8号");
        AddressChooseActivity choose = start(AddressChooseActivity.class);
        waitUntil("the addresses", () -> shows(choose, "周一") && shows(choose, "吴二"));
        // The first address, which is the default, is deleted here, so the remaining row starts
        // out as a non-default row.
        tap(row(choose, R.id.recycle_address_choose, "周一").findViewById(R.id.tv_item_delete_address));
        latestDialog(choose).findViewById(R.id.btn_delete_address_dialog).performClick();
        waitUntil("the row removed", () -> !shows(choose, "周一"));
        tap(row(choose, R.id.recycle_address_choose, "吴二").findViewById(R.id.ll_container_select_address));
        waitUntil("the new default", () -> "设置成功".equals(toast()));
        // The row is looked up again after the update rather than reusing an earlier view.
        TextView mark = row(choose, R.id.recycle_address_choose, "吴二").findViewById(R.id.tv_item_address_select_address);
        // The selection mark's text colour is how the row shows it is the default, compared
        // against the color_state_audit resource.
        assertEquals(ContextCompat.getColor(choose, R.color.color_state_audit), mark.getCurrentTextColor());
    }

    /** A new address through the region picker; the name is required; logged out, the server's 401 opens the login. */
    @Test
    public void addressAddedWithTheRegionPicker() {
        // No login has happened yet, so saving this fully filled form is expected to end at the
        // login screen rather than at a saved record.
        ShippingAddressIncreaseActivity loggedOut = start(ShippingAddressIncreaseActivity.class);
        fill(loggedOut, R.id.edit_username_address_increase, "郑三");
        fill(loggedOut, R.id.edit_tel_address_increase, "13912345678");
        fill(loggedOut, R.id.edit_area_address_increase, "云南省昆明市");
        fill(loggedOut, R.id.edit_detail_address_increase, "东风路9号");
        tap(loggedOut, R.id.btn_save_address_increase);
        started(LoginActivity.class);

        String phone = newPhone();
        login(phone);
        ShippingAddressIncreaseActivity add = start(ShippingAddressIncreaseActivity.class);
        // Saving an empty form must stop at the name check and show the name-required toast.
        tap(add, R.id.btn_save_address_increase);
        assertEquals("请输入收货人姓名", toast());
        fill(add, R.id.edit_username_address_increase, "郑三");
        fill(add, R.id.edit_tel_address_increase, "13912345678");
        fill(add, R.id.edit_detail_address_increase, "东风路9号");
        // The tap on the area field is repeated inside the wait until a showing dialog exists, so
        // the test does not depend on how many taps it takes for the picker to appear.
        waitUntil("the region picker", () -> {
            tap(add, R.id.edit_area_address_increase);
            return latestDialog(add) != null && latestDialog(add).isShowing();
        });
        Dialog picker = latestDialog(add);
        ListView regions = picker.findViewById(R.id.list_choose_address);
        // Three clicks walk the picker's three levels, position 3 at the first and position 0 at
        // the next two; the third pick closes the dialog and writes the joined names into the area
        // field.
        regions.performItemClick(null, 3, 3);
        regions.performItemClick(null, 0, 0);
        regions.performItemClick(null, 0, 0);
        assertFalse(picker.isShowing());
        assertEquals("云南省昆明市五华区", text(add, R.id.edit_area_address_increase));
        tap(add, R.id.btn_save_address_increase);
        // The activity finishing is the signal that the save round trip completed.
        waitUntil("saved", add::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject address = mine("addresses", phone).get(0);
        // Province, city, area and detail are stored as separate fields, and their concatenation
        // must equal the displayed region plus the typed detail.
        assertEquals("云南省昆明市五华区东风路9号", address.get("province_name").getAsString() + address.get("city_name").getAsString()
                + address.get("area_name").getAsString() + address.get("address").getAsString());
        // The first address added for an owner is stored as the default.
        assertEquals(1, address.get("is_default").getAsInt());
    }

    /** The edit form filled from the server; the change kept. */
    @Test
    public void addressEdited() {
        String phone = newPhone();
        addAddress(login(phone), "冯四", "园西路10号");
        // The modify screen is opened with the stored add_id as its "id" extra, as the chooser's
        // edit link does.
        AddressModifyActivity modify = start(AddressModifyActivity.class, "id", mine("addresses", phone).get(0).get("add_id").getAsInt());
        // The wait ends only once the form has been filled from the server record.
        waitUntil("the form", () -> "冯四".equals(text(modify, R.id.edit_username_address_modify)));
        assertEquals("云南省昆明市五华区", text(modify, R.id.edit_area_address_modify));
        assertEquals("园西路10号", text(modify, R.id.edit_detail_address_modify));
        fill(modify, R.id.edit_detail_address_modify, "园西路12号");
        tap(modify, R.id.btn_save_address_modify);
        waitUntil("saved", modify::isFinishing);
        assertEquals("修改成功", toast());
        // Only the detail field changed; the stored address field must hold the new value.
        assertEquals("园西路12号", mine("addresses", phone).get(0).get("address").getAsString());
    }

    /** From the order, a tapped address becomes its receiver and the chooser closes. */
    @Test
    public void addressChosenForTheOrder() {
        String phone = newPhone();
        String token = login(phone);
        addAddress(token, "陈五", "正义路11号");
        addAddress(token, "褚六", "景星街12号");
        // The confirm page is opened through the base class helper with arguments 3 and "goods".
        MallGoodsOrderConfirmActivity confirm = confirm(3, "goods");
        // The first address added is the default, so it is expected as the initial receiver.
        waitUntil("the default receiver", () -> shows(confirm, "陈五"));
        tap(confirm, R.id.ll_address_info_mall_goods_order_confirm);
        Intent chooser = started(AddressChooseActivity.class);
        // The "from" extra switches the chooser into receiver-picking mode.
        assertEquals("changeReceiveAddress", chooser.getStringExtra("from"));
        // The chooser is started with the captured intent so it sees that extra.
        AddressChooseActivity choose = start(AddressChooseActivity.class, chooser);
        waitUntil("the addresses", () -> shows(choose, "褚六"));
        // In picking mode, tapping a row's edit container selects that address, closes the chooser
        // and updates the confirm page without a reload.
        tap(row(choose, R.id.recycle_address_choose, "褚六").findViewById(R.id.ll_edit_select_address));
        assertTrue(choose.isFinishing());
        assertTrue(shows(confirm, "褚六") && shows(confirm, "景星街12号"));
        tap(confirm, R.id.btn_pay_mall_goods_order_confirm);
        waitUntil("the order", () -> !mine("goods_orders", phone).isEmpty());
        // The order's deliver_explain text must end with the chosen address's detail, which shows
        // the picked receiver reached the server rather than the default one.
        assertTrue(mine("goods_orders", phone).get(0).get("deliver_explain").getAsString().endsWith("景星街12号"));
    }

    /** Favourite goods newest first; manage, tick and delete; a row opens the goods. */
    @Test
    public void favouriteGoodsListedAndRemoved() {
        String phone = newPhone();
        String token = login(phone);
        // Favourites are seeded through the server endpoint for goods 1, then goods 6.
        call(token, "/collection_goods", "goods_id=1&type=collect");
        call(token, "/collection_goods", "goods_id=6&type=collect");
        CollectionActivity collection = start(CollectionActivity.class);
        waitUntil("the favourites", () -> shows(collection, "青花瓷茶杯") && shows(collection, "建水紫陶茶壶"));
        // The list's second child must hold the goods collected later, goods 6.
        assertTrue(texts(((RecyclerView) collection.findViewById(R.id.recycle_goods_collection)).getChildAt(1)).contains("建水紫陶茶壶"));

        tap(collection, R.id.tv_manage_collection);
        // In manage mode the row's check image ticks it, and the delete label then carries the
        // ticked count.
        tap(row(collection, R.id.recycle_goods_collection, "青花瓷茶杯").findViewById(R.id.img_check_collection_goods));
        assertTrue(shows(collection, "删除(1)"));
        tap(collection, R.id.tv_delete_goods_collection);
        waitUntil("the favourite removed", () -> !shows(collection, "青花瓷茶杯"));
        assertEquals("取消收藏成功", toast());
        // One favourite is left in the store after deleting one of two.
        assertEquals(1, mine("goods_collections", phone).size());

        // A second tap on manage comes before the row tap, which is then expected to open goods 6
        // rather than tick it.
        tap(collection, R.id.tv_manage_collection);
        tap(row(collection, R.id.recycle_goods_collection, "建水紫陶茶壶"));
        assertEquals(6, started(GoodsDetailActivity.class).getIntExtra("id", -1));
    }

    /** Favourite lives with their start time; manage, tick and delete. */
    @Test
    public void favouriteLivesListedAndRemoved() {
        String phone = newPhone();
        login(phone);
        // Live favourites are written straight into the store with an owner field so that both the
        // screen and mine see them; the two start times differ only in their day digit.
        for (int id = 1; id <= 2; id++) {
            JsonObject live = new JsonObject();
            live.addProperty("owner", phone);
            live.addProperty("live_id", id);
            live.addProperty("live_title", "直播" + id);
            live.addProperty("live_start_time", "2024-06-0" + id + " 19:00");
            backend.store.list("live_collections").add(live);
        }
        CollectionActivity collection = start(CollectionActivity.class);
        ((TabLayout) collection.findViewById(R.id.tab_collection)).getTabAt(1).select();
        // The start time of live 1 must be shown alongside the titles.
        waitUntil("the lives", () -> shows(collection, "直播2") && shows(collection, "2024-06-01 19:00"));
        tap(collection, R.id.tv_manage_collection);
        tap(row(collection, R.id.recycle_live_collection, "直播1").findViewById(R.id.img_check_collection_live));
        tap(collection, R.id.btn_delete_live_collection);
        waitUntil("the live removed", () -> !shows(collection, "直播1"));
        assertEquals("取消收藏成功", toast());
        assertEquals("直播2", mine("live_collections", phone).get(0).get("live_title").getAsString());
        // After a delete the button label goes back to its plain text with no count.
        assertEquals("删除", text(collection, R.id.btn_delete_live_collection));
        // Ticking and deleting the last live checks that the list can be emptied entirely.
        tap(row(collection, R.id.recycle_live_collection, "直播2").findViewById(R.id.img_check_collection_live));
        tap(collection, R.id.btn_delete_live_collection);
        waitUntil("the last live removed", () -> !shows(collection, "直播2"));
    }

    /** The invoice-title page; its add row does nothing. */
    @Test
    public void receiptManagerPageShown() {
        ReceiptManagerActivity manager = start(ReceiptManagerActivity.class);
        assertTrue(shows(manager, "发票管理"));
        tap(manager, R.id.ll_add_manager_receipt);
        // Tapping the add row starts no activity and does not close the page.
        assertNull(nextStarted());
        assertFalse(manager.isFinishing());
    }

    /** Paid orders await an invoice (none: blank page); the history's 4 rows open the invoice detail. */
    @Test
    public void invoicesPendingAndHistory() {
        String token = login(newPhone());
        ReceiptListActivity none = start(ReceiptListActivity.class);
        waitUntil("the blank page", () -> none.findViewById(R.id.blank_invoice).getVisibility() == View.VISIBLE);

        // An address is added before the orders are placed.
        addAddress(token, "卫七", "文林街13号");
        String paid = placeOrder(token, 7, 1);
        // Only the first order is marked paid, by setting order_state to 1 on the stored record,
        // so only it should wait for an invoice.
        order(paid).addProperty("order_state", 1);
        placeOrder(token, 8, 1);
        ReceiptListActivity receipts = start(ReceiptListActivity.class);
        waitUntil("the pending invoice", () -> shows(receipts, "剑川木雕笔筒"));
        // The pending row shows the paid order's price and its number as returned by placeOrder.
        assertTrue(shows(receipts, "¥74.00") && shows(receipts, "订单号: " + paid));
        // The unpaid order's goods must not appear in the pending list.
        assertFalse(shows(receipts, "傣族手工纸笔记本"));

        ((TabLayout) receipts.findViewById(R.id.tab_receipt)).getTabAt(1).select();
        // Pending main-thread work from the tab switch is run before the history list is looked
        // up.
        idle(0);
        RecyclerView history = receipts.findViewById(R.id.recycle_receipt_history);
        // The history is not tied to this user's orders; it is expected to hold exactly 4 rows
        // with the same label.
        waitUntil("the history", () -> texts(history).stream().filter("明年XX预定押金"::equals).count() == 4);
        // Tapping the view button on the second history row opens the invoice detail.
        tap(history.getChildAt(1).findViewById(R.id.tv_seek_item_receipt_history));
        started(ReceiptDetailActivity.class);
    }
}
