/*
 * Walks a buyer through the mall's goods orders on Robolectric screens and checks each step twice:
 * once on the screen and once in the backend's stored goods_orders records. Orders come either
 * from the confirm screen or from placeOrder straight over HTTP. They then move through states the
 * tests read as 0 unpaid, 1 paid, 2 received and -1 cancelled, and a delete removes the record.
 * Most tests log in a fresh phone, so lookups by owner find only that test's orders; two use the
 * seeded account, which already holds orders in every state.
 */
package cn.gallato.cloud.culture.cloud.mall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.pay_library.PayActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.MallGoodsOrderConfirmActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.GoodsOrderActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.GoodsOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods orders. */
public class MallOrderTest extends MallTestBase {

    /** From the goods detail: default address, quantity and totals; the order placed; PayActivity; paid closes. */
    @Test
    public void confirmPlacesTheOrderAndOpensThePayPage() {
        String phone = newPhone();
        String token = login(phone);
        addAddress(token, "张三", "翠湖南路2号");
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, "id", 1);
        waitUntil("the goods", () -> shows(detail, "青花瓷茶杯"));
        tap(detail, R.id.btn_purchase_detail_goods);
        // Robolectric only records the buy button's start, so the confirm screen is built from the
        // captured Intent.
        MallGoodsOrderConfirmActivity confirm = start(MallGoodsOrderConfirmActivity.class, nextStarted());
        waitUntil("the receiver", () -> shows(confirm, "张三") && shows(confirm, "翠湖南路2号"));
        // With one item the pay total is the goods price plus the delivery fee: 19.90 + 5.00 =
        // 24.90, matching the three-item figures below.
        assertEquals("¥24.90", text(confirm, R.id.tv_pay_total_mall_goods_order_confirm));
        tap(confirm, R.id.img_plus_mall_goods_order_confirm);
        tap(confirm, R.id.img_plus_mall_goods_order_confirm);
        assertEquals("3", text(confirm, R.id.tv_cnt_mall_goods_order_confirm));
        // Two plus taps take the count from 1 to 3, so the goods total is 3 × 19.90 = 59.70, and
        // the same 5.00 fee gives a pay total of 64.70.
        assertEquals("¥59.70", text(confirm, R.id.tv_price_total_goods_mall_goods_order_confirm));
        assertEquals("¥64.70", text(confirm, R.id.tv_pay_total_mall_goods_order_confirm));

        tap(confirm, R.id.btn_pay_mall_goods_order_confirm);
        Intent pay = started(PayActivity.class);
        // The order is stored before any payment, in state 0, and its stored pay price already
        // includes the fee.
        JsonObject order = backend.store.find("goods_orders", "owner", phone);
        JsonObject bought = order.getAsJsonArray("orderGoods").get(0).getAsJsonObject();
        assertEquals(0, order.get("order_state").getAsInt());
        assertEquals(3, bought.get("goods_num").getAsInt());
        assertEquals("64.70", bought.get("goods_pay_price").getAsString());
        // The pay page receives the order as a serialized bean under order_bean, and that bean
        // carries an outOrderId.
        assertTrue(pay.getStringExtra("order_bean").contains("outOrderId"));
        // Result code 200 from the pay page counts as paid: the confirm screen toasts success and
        // finishes.
        shadowOf(confirm).receiveResult(pay, 200, new Intent());
        assertEquals("支付成功", toast());
        assertTrue(confirm.isFinishing());
    }

    /** No address, no order; the limit caps the quantity; a free goods is paid at once and opens my orders; a coming sale is refused. */
    @Test
    public void addressIsRequiredQuantityIsCappedAndFreeGoodsArePaidAtOnce() {
        String phone = newPhone();
        String token = login(phone);
        // Without a saved address, tapping pay only toasts a prompt to choose one, and no order is
        // stored.
        MallGoodsOrderConfirmActivity noAddress = confirm(1, "goods");
        tap(noAddress, R.id.btn_pay_mall_goods_order_confirm);
        assertEquals("请选择收货地址", toast());
        assertNull(backend.store.find("goods_orders", "owner", phone));

        addAddress(token, "王五", "人民路3号");
        // Goods 18 is free and limited to one per order, so the plus tap leaves the count at 1.
        MallGoodsOrderConfirmActivity free = confirm(18, "goods");
        tap(free, R.id.img_plus_mall_goods_order_confirm);
        assertEquals("1", text(free, R.id.tv_cnt_mall_goods_order_confirm));
        // A free order skips the pay page, goes straight to the order list and is stored as paid
        // (state 1).
        tap(free, R.id.btn_pay_mall_goods_order_confirm);
        started(GoodsOrderActivity.class);
        assertTrue(free.isFinishing());
        assertEquals(1, backend.store.find("goods_orders", "owner", phone).get("order_state").getAsInt());

        // Goods 23, opened as a seckill whose sale has not begun, is refused; the refusal arrives
        // later as a toast, so the test waits for it.
        MallGoodsOrderConfirmActivity coming = confirm(23, "seckill");
        tap(coming, R.id.btn_pay_mall_goods_order_confirm);
        waitUntil("the refusal", () -> "秒杀未开始".equals(toast()));
    }

    /** My orders by status tab with each state's buttons; a row opens the order. */
    @Test
    public void ordersListedByStatusTab() {
        login("13900000001");
        GoodsOrderActivity orders = start(GoodsOrderActivity.class);
        waitUntil("all orders", () -> shows(orders, "建水紫陶茶壶") && shows(orders, "鲜花饼秒杀装"));
        for (String state : new String[]{"已取消", "待付款", "待收货", "已完成", "秒杀"}) {
            assertTrue(state, shows(orders, state));
        }
        ((SlidingTabLayout) orders.findViewById(R.id.tab_order_goods)).setCurrentTab(1);
        waitUntil("the unpaid orders", () -> texts(page(orders)).contains("青花瓷茶杯") && !texts(page(orders)).contains("普洱生茶饼"));
        // An unpaid row offers pay and cancel but no delete.
        View row = row(page(orders), R.id.rv_goods_order_fragment, "青花瓷茶杯");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay_item_goods_order).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel_item_goods_order).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete_item_goods_order).getVisibility());
        tap(row);
        Intent detail = started(GoodsOrderDetailActivity.class);
        // The row passes the order id and the tab's title key to the detail screen.
        assertEquals(3, detail.getIntExtra("id", -1));
        assertEquals("obligation", detail.getStringExtra("title"));
    }

    /**
     * Limits row lookups to the page now shown, so rows on neighbouring pages kept by the pager
     * are not matched.
     */
    private static View page(GoodsOrderActivity orders) {
        return shownPage(orders, R.id.viewpager_order_goods);
    }

    /** An order's receiver, goods, fees, number and pay state with its state's buttons; not mine shows blank. */
    @Test
    public void orderDetailShowsTheOrder() {
        login("13900000001");
        GoodsOrderDetailActivity detail = start(GoodsOrderDetailActivity.class, "id", 2);
        waitUntil("the order", () -> shows(detail, "普洱生茶饼"));
        assertTrue(shows(detail, "李文 13900000001") && shows(detail, "云南省昆明市五华区翠湖南路1号"));
        // Two items make a 316.00 goods total with no delivery fee.
        assertEquals("¥316.00", text(detail, R.id.tv_price_total_order_detail_goods));
        assertEquals("¥0.00", text(detail, R.id.tv_fee_express_order_detail_goods));
        assertEquals("2", text(detail, R.id.tv_cnt_item_order_detail_good));
        assertEquals("202405010002", text(detail, R.id.tv_number_order_detail_goods));
        assertEquals("已支付", text(detail, R.id.tv_status_pay_order_detail_goods));
        // A paid order offers confirm receipt and hides pay.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_confirm_order_detail_goods).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay_order_detail_goods).getVisibility());
        // A new user opening the same order id gets the blank view instead of another user's
        // order.
        login(newPhone());
        GoodsOrderDetailActivity notMine = start(GoodsOrderDetailActivity.class, "id", 2);
        waitUntil("the blank page", () -> notMine.findViewById(R.id.blank_order_detail_goods).getVisibility() == View.VISIBLE);
    }

    /**
     * Checks that the newest dialog asks the expected question, then presses its confirm button;
     * the same layout id serves as the confirm button for the cancel, receipt and delete
     * questions.
     */
    private static void confirmDialog(android.app.Activity activity, String title) {
        Dialog dialog = latestDialog(activity);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        dialog.findViewById(R.id.btn_delete_address_dialog).performClick();
    }

    /** Cancel an unpaid order, confirm receipt of a paid one, then delete it; other states refused. */
    @Test
    public void cancelConfirmReceiptAndDeleteFollowTheOrderState() {
        String token = login(newPhone());
        addAddress(token, "赵六", "北京路4号");
        String unpaid = placeOrder(token, 2, 1);
        // An unpaid order cannot be deleted: the backend answers 400.
        assertEquals(400, call(token, "/status_modify_order", "order_sn=" + unpaid + "&status=delete").get("code").getAsInt());
        GoodsOrderDetailActivity detail = start(GoodsOrderDetailActivity.class, "id", order(unpaid).get("order_id").getAsInt());
        waitUntil("the order", () -> shows(detail, "白族扎染方巾"));
        tap(detail, R.id.tv_cancel_order_detail_goods);
        confirmDialog(detail, "确定要取消该订单吗？");
        // Cancelling sets state -1 in the store and hides the whole bottom button bar on the
        // detail screen.
        waitUntil("cancelled", () -> order(unpaid).get("order_state").getAsInt() == -1
                && detail.findViewById(R.id.ll_bottom_order_detail_goods).getVisibility() == View.GONE);
        assertEquals("订单已取消", toast());

        String paid = placeOrder(token, 3, 2);
        // The stored order is marked paid directly, skipping payment, so the backend now refuses
        // to cancel it with 400.
        order(paid).addProperty("order_state", 1);
        assertEquals(400, call(token, "/status_modify_order", "order_sn=" + paid + "&status=cancel").get("code").getAsInt());
        GoodsOrderDetailActivity received = start(GoodsOrderDetailActivity.class, "id", order(paid).get("order_id").getAsInt());
        waitUntil("the order", () -> shows(received, "东巴文字书签"));
        tap(received, R.id.tv_confirm_order_detail_goods);
        confirmDialog(received, "确认已收到货物吗？");
        // Confirming receipt moves the order to state 2, which brings up the delete button.
        waitUntil("received", () -> received.findViewById(R.id.tv_delete_order_detail_goods).getVisibility() == View.VISIBLE);
        assertEquals(2, order(paid).get("order_state").getAsInt());
        tap(received, R.id.tv_delete_order_detail_goods);
        confirmDialog(received, "确定要删除该订单吗？");
        // Deleting finishes the detail screen and removes the record from the store.
        waitUntil("deleted", received::isFinishing);
        assertNull(order(paid));
        assertEquals("订单已删除", toast());
    }

    /** A finished order deleted from its list row leaves the list. */
    @Test
    public void finishedOrderDeletedFromTheList() {
        String token = login(newPhone());
        addAddress(token, "钱七", "南屏街5号");
        String finished = placeOrder(token, 4, 1);
        // Set to state 2, the order gets a delete button on its list row, unlike the unpaid row
        // checked earlier.
        order(finished).addProperty("order_state", 2);
        GoodsOrderActivity orders = start(GoodsOrderActivity.class);
        waitUntil("the order", () -> shows(orders, "滇绣团扇"));
        tap(row(page(orders), R.id.rv_goods_order_fragment, "滇绣团扇").findViewById(R.id.tv_delete_item_goods_order));
        confirmDialog(orders, "确定要删除该订单吗？");
        waitUntil("the row removed", () -> !shows(orders, "滇绣团扇"));
        assertNull(order(finished));
    }

    /** Pay an unpaid order from its row or its detail; the pay page's result code is toasted. */
    @Test
    public void unpaidOrderPaidFromRowOrDetail() {
        String token = login(newPhone());
        addAddress(token, "孙八", "金碧路6号");
        String unpaid = placeOrder(token, 5, 1);
        GoodsOrderActivity orders = start(GoodsOrderActivity.class);
        waitUntil("the order", () -> shows(orders, "斑铜小摆件"));
        tap(row(page(orders), R.id.rv_goods_order_fragment, "斑铜小摆件").findViewById(R.id.tv_pay_item_goods_order));
        Intent pay = started(PayActivity.class);
        // Tapping pay on the row creates a payment record priced at the order total, 138.00 for
        // one item of goods 5.
        assertEquals("138.00", backend.store.find("payments", "goods_name", "斑铜小摆件").get("pay_amount").getAsString());
        // The list screen toasts result code 111 as a timeout.
        shadowOf(orders).receiveResult(pay, 111, new Intent());
        assertEquals("支付超时", toast());

        GoodsOrderDetailActivity detail = start(GoodsOrderDetailActivity.class, "id", order(unpaid).get("order_id").getAsInt());
        waitUntil("the order", () -> shows(detail, "斑铜小摆件"));
        tap(detail, R.id.tv_pay_order_detail_goods);
        // From the detail screen, code 110 is toasted as cancelled; neither result changes the
        // order, which stays unpaid.
        shadowOf(detail).receiveResult(started(PayActivity.class), 110, new Intent());
        assertEquals("支付已取消", toast());
        assertEquals(0, order(unpaid).get("order_state").getAsInt());
    }
}
