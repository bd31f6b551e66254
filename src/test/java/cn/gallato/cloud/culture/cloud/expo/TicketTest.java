/*
 * UI tests for the ticket page, buying tickets, the ticket order list with its status tabs, order
 * actions and the pay-result pages. Most tests log in first. They then either let the app create
 * orders through the server or seed them straight into the backend store with order(). Payment is
 * checked by reading the PayActivity intent's order_bean JSON and feeding back a result code,
 * where 110 shows the cancelled message. row() handles the list's one-item offset, and press()
 * keeps taps on the confirm page spaced.
 */
package cn.gallato.cloud.culture.cloud.expo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.pay_library.PayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.*;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ticket, buying it, my ticket orders (pay, cancel, delete, detail), the pay-result pages. */
public class TicketTest extends ExpoTest {

    /** A ticket order of the logged-in user, kept as the purchase call keeps it. */
    private static JsonObject order(String token, int status, int num) {
        JsonObject order = new JsonObject();
        // The store stays locked while ids are taken and the order is added, so other code
        // synchronizing on the same store cannot interleave. The order number is TT followed by
        // 1000 plus an id, and the pay number is P followed by that order number.
        synchronized (backend.store) {
            String sn = "TT" + (1000 + backend.store.nextId("ticket_orders"));
            order.addProperty("id", backend.store.nextId("ticket_orders"));
            order.addProperty("order_sn", sn);
            order.addProperty("pay_sn", "P" + sn);
            order.addProperty("uid", backend.store.userByToken(token).get("id").getAsInt());
            order.addProperty("name", "第二十届文博会门票");
            order.addProperty("address", "昆明滇池国际会展中心");
            order.addProperty("num", num);
            // The total is 30 per ticket written with two decimals, so num 2 gives 60.00. Each
            // ticket gets a code made of the order number, a dash and 1 to num.
            order.addProperty("total", (30 * num) + ".00");
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= num; i++) {
                codes.add(sn + "-" + i);
            }
            order.add("codes", codes);
            order.addProperty("status", status);
            // Status indexes the text table, so only 0 to 3 are valid: 0 unpaid, 1 cancelled, 2
            // waiting to be used, 3 used. Any other value throws.
            order.addProperty("status_text", new String[]{"待付款", "已取消", "待使用", "已使用"}[status]);
            backend.store.list("ticket_orders").add(order);
        }
        return order;
    }

    private static View row(RecyclerView list, int i) {
        // Data row i sits at adapter position i + 1, one past a leading item. The list is scrolled
        // and idled so that position is bound before its holder is read.
        list.scrollToPosition(i + 1);
        idle();
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static TicketConfirmActivity confirmPage() {
        TicketConfirmActivity confirm = start(TicketConfirmActivity.class);
        // The title fills only once the ticket has loaded, so tests start from a complete page.
        waitUntil("the ticket", () -> text(confirm, R.id.tv_title_ticket_confirm_detail_ticket).length() > 0);
        return confirm;
    }

    /** Taps a view of the confirm page, whose clicks within 500 ms of the last one are dropped. */
    private static void press(Activity confirm, int id) {
        // Calling settle() before the tap keeps this click clear of the previous one, so it is not
        // dropped.
        settle();
        tap(confirm.findViewById(id));
    }

    // The ticket loads and buying opens the confirm page.
    @Test
    public void ticketCoverLeadsToBuying() {
        login("13900000401");
        TicketInfoActivity info = start(TicketInfoActivity.class);
        // The purchase tap is repeated on each poll until one starts TicketConfirmActivity, so a
        // tap made before the ticket loads does not fail the test.
        waitUntil("the ticket", () -> {
            tap(info.findViewById(R.id.btn_purchase_ticket));
            Intent started = nextStarted();
            return started != null && started.getComponent().getClassName().equals(TicketConfirmActivity.class.getName());
        });
    }

    // Without a login the server's 401 opens login and closes the page.
    @Test
    public void ticketNeedsALogin() {
        TicketInfoActivity info = start(TicketInfoActivity.class);
        // Without a login the server's refusal closes the page, opens login and shows the login
        // message.
        waitUntil("the refusal", info::isFinishing);
        next(LoginActivity.class);
        assertEquals("请先登录", toast());
    }

    // Details and totals, buyer checks, the order, the pay page and its result.
    @Test
    public void ticketsAreBoughtAndPaymentStarts() {
        login("13900000402");
        TicketConfirmActivity confirm = confirmPage();
        assertEquals("第二十届文博会门票", text(confirm, R.id.tv_title_ticket_confirm_detail_ticket));
        assertEquals("2025-11-06-2025-11-10", text(confirm, R.id.tv_time_ticket_confirm_detail_ticket));
        // The list price is 50.00 and the current price 30.00. At 2 tickets the total is 60.00 and
        // the saving is 2 × (50 − 30) = 40.00.
        assertEquals("¥50.00", text(confirm, R.id.tv_price_detail_ticket));
        assertEquals("¥30.00", text(confirm, R.id.tv_pay_current_detail_ticket));
        press(confirm, R.id.img_plus_detail_ticket);
        assertEquals("2", text(confirm, R.id.tv_cnt_detail_ticket));
        assertEquals("60.00", text(confirm, R.id.tv_cast_total_detail_ticket));
        assertEquals("¥40.00", text(confirm, R.id.tv_money_discount_detail_ticket));

        press(confirm, R.id.btn_pay_detail_ticket);
        // The name is checked first, then whether a phone is given, then its format; the ten-digit
        // number fails the format check.
        assertEquals("请输入收货人姓名", toast());
        type(confirm.findViewById(R.id.tv_username_detail_ticket), "赵六");
        press(confirm, R.id.btn_pay_detail_ticket);
        assertEquals("请输入收货人电话", toast());
        type(confirm.findViewById(R.id.tv_tel_detail_ticket), "1390000040");
        press(confirm, R.id.btn_pay_detail_ticket);
        assertEquals("手机号码格式不正确", toast());
        type(confirm.findViewById(R.id.tv_tel_detail_ticket), "13900000402");
        press(confirm, R.id.btn_pay_detail_ticket);
        waitUntil("the order", () -> "下单成功，请尽快支付".equals(toast()));

        // The order is found by the buyer's phone. It is unpaid (status 0) with the 60.00 total
        // for two tickets.
        JsonObject order = backend.store.find("ticket_orders", "phone", "13900000402");
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("60.00", order.get("total").getAsString());
        Intent pay = next(PayActivity.class);
        assertTrue(pay.getStringExtra("order_bean").contains("\"outOrderId\":\"" + order.get("pay_sn").getAsString() + "\""));

        PayActivity payPage = start(PayActivity.class, pay);
        waitUntil("the payment", () -> shows(payPage, "60.00"));
        assertTrue(shows(payPage, "第二十届文博会门票"));

        // Result code 110 returned to the confirm page shows the payment-cancelled message.
        shadowOf(confirm).receiveResult(pay, 110, new Intent());
        assertEquals("支付已取消", toast());
    }

    // The count stays between 1 and the ticket's limit.
    @Test
    public void ticketCountStaysWithinItsLimit() {
        login("13900000403");
        TicketConfirmActivity confirm = confirmPage();
        // The ticket allows 3 per order, and the count starts at 1.
        assertEquals("3", text(confirm, R.id.tv_cnt_total_available_detail_ticket));
        // Minus at 1 stays at 1. Three plus taps then give 2, 3 and 3, so the count stops at 3 and
        // the cost is 3 × 30 = 90.00.
        press(confirm, R.id.img_minus_detail_ticket);
        assertEquals("1", text(confirm, R.id.tv_cnt_detail_ticket));
        for (int i = 0; i < 3; i++) {
            press(confirm, R.id.img_plus_detail_ticket);
        }
        assertEquals("3", text(confirm, R.id.tv_cnt_detail_ticket));
        assertEquals("¥90.00", text(confirm, R.id.tv_cast_detail_ticket));
    }

    // All my orders, paged by 10 to the end; each status tab lists its own; a paid row opens its detail.
    @Test
    public void ticketOrdersByStatusAndDetail() {
        String token = login("13900000404");
        // Thirteen orders are seeded: ten unpaid, one paid for two tickets, one used and one
        // cancelled. The all list settles at 12 rows, 10 on the first page and 2 on the next, so
        // one seeded order is not listed there.
        for (int i = 0; i < 10; i++) {
            order(token, 0, 1);
        }
        JsonObject paid = order(token, 2, 2);
        order(token, 3, 1);
        order(token, 1, 1);
        UserOrderListActivity orders = start(UserOrderListActivity.class);
        RecyclerView all = orders.findViewById(R.id.recycle_order_all);
        waitUntil("page 1", () -> rows(all) == 10);
        scrollToEnd(all);
        waitUntil("page 2", () -> rows(all) == 12);
        waitForNoMore(all);

        ViewPager pages = orders.findViewById(R.id.viewpager_order);
        // Tab 1 lists the ten unpaid orders, tab 3 the used one, and tab 2 the paid one that has
        // not been used.
        pages.setCurrentItem(1);
        RecyclerView unpaid = orders.findViewById(R.id.recycle_un_Pay_order);
        waitUntil("the unpaid tab", () -> rows(unpaid) == 10);
        pages.setCurrentItem(3);
        RecyclerView used = orders.findViewById(R.id.recycle_after_sale);
        waitUntil("the used tab", () -> rows(used) == 1);
        pages.setCurrentItem(2);
        RecyclerView unused = orders.findViewById(R.id.recycle_unuse);
        waitUntil("the unused tab", () -> rows(unused) == 1);
        View row = row(unused, 0);
        assertTrue(texts(row).contains("¥60.00"));
        assertTrue(texts(row).contains("待使用"));

        settle();
        // The use link opens the detail with the order number in the id extra. The detail shows x2
        // and one QR page per ticket code.
        tap(row.findViewById(R.id.tv_use_item_order));
        Intent detailIntent = next(TicketOrderDetailActivity.class);
        assertEquals(paid.get("order_sn").getAsString(), detailIntent.getStringExtra("id"));
        TicketOrderDetailActivity detail = start(TicketOrderDetailActivity.class, detailIntent);
        waitUntil("the order", () -> shows(detail, paid.get("order_sn").getAsString()));
        assertTrue(shows(detail, "x2"));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager_qr_detail_order_ticket)).getAdapter().getCount());
    }

    // A user with no orders sees the blank view.
    @Test
    public void noTicketOrdersShowsTheBlankView() {
        login("13900000405");
        UserOrderListActivity orders = start(UserOrderListActivity.class);
        View blank = orders.findViewById(R.id.blank_order_all);
        // The blank view becomes visible once the empty first page arrives.
        waitUntil("the blank view", () -> blank.getVisibility() == View.VISIBLE);
        assertTrue(texts(blank).contains("暂无内容"));
    }

    // Paying an unpaid order opens the pay page for its payment; the result reaches the tab.
    @Test
    public void unpaidOrderIsPaid() {
        String token = login("13900000406");
        JsonObject unpaid = order(token, 0, 1);
        UserOrderListActivity orders = start(UserOrderListActivity.class);
        RecyclerView all = orders.findViewById(R.id.recycle_order_all);
        waitUntil("the order", () -> rows(all) == 1);
        settle();
        tap(row(all, 0).findViewById(R.id.tv_pay_item_order));
        // The pay page is started for a result, and its order_bean names the unpaid order's
        // pay_sn. A cancelled result leaves the stored status at 0.
        waitUntil("the pay page", () -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("order_bean").contains(unpaid.get("pay_sn").getAsString()));
        shadowOf(orders).receiveResult(pay, 110, new Intent());
        assertEquals("支付已取消", toast());
        assertEquals(0, unpaid.get("status").getAsInt());
    }

    // An unpaid order is cancelled and a used one deleted, each after confirming; the rows go.
    @Test
    public void ordersAreCancelledAndDeleted() {
        String token = login("13900000407");
        JsonObject used = order(token, 3, 1);
        JsonObject unpaid = order(token, 0, 1);
        UserOrderListActivity orders = start(UserOrderListActivity.class);
        RecyclerView all = orders.findViewById(R.id.recycle_order_all);
        waitUntil("the orders", () -> rows(all) == 2);

        settle();
        // Row 0 is the unpaid order, created after the used one. Cancelling needs the dialog's
        // confirm button, and it removes the row from the all list while the store keeps the order
        // with status 1.
        tap(row(all, 0).findViewById(R.id.tv_cancel_item_order));
        Dialog confirm = latestDialog(orders);
        assertEquals("确定要取消吗？", ((TextView) confirm.findViewById(R.id.tv_title_address_dialog)).getText().toString());
        tap(confirm.findViewById(R.id.btn_delete_address_dialog));
        waitUntil("the cancel", () -> rows(all) == 1);
        assertEquals("订单已取消", toast());
        assertEquals(1, unpaid.get("status").getAsInt());

        settle();
        // The used order, now row 0, is deleted after confirming and is gone from the store.
        tap(row(all, 0).findViewById(R.id.tv_delete_item_order));
        tap(latestDialog(orders).findViewById(R.id.btn_delete_address_dialog));
        waitUntil("the delete", () -> rows(all) == 0);
        assertEquals("订单已删除", toast());
        assertNull(backend.store.find("ticket_orders", "order_sn", used.get("order_sn").getAsString()));
    }

    // The payment-choice stub leads to "pay success", whose links open my ticket orders and
    // return home.
    @Test
    public void paymentChoiceAndResultPages() {
        PaymentChooseActivity choose = start(PaymentChooseActivity.class);
        settle();
        tap(choose.findViewById(R.id.btn_pay_payment_choose));
        PaymentResultActivity result = start(PaymentResultActivity.class, next(PaymentResultActivity.class));
        settle();
        tap(result.findViewById(R.id.tv_info_order_payment));
        next(UserOrderListActivity.class);
        tap(result.findViewById(R.id.tv_back_home_payment));
        // Going back home starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set and finishes the
        // result page.
        assertTrue((next(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
    }

    // Login gate: the Me tab's tickets row opens login when logged out, my orders when logged in.
    @Test
    public void ticketOrdersRowNeedsALogin() {
        grantStorage();
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_container_me));
        tap(main.findViewById(R.id.ll_ticket_me));
        next(LoginActivity.class);
        // The login happens while the main activity stays open, yet the same row then leads
        // elsewhere, so the login state is read when the row is tapped.
        login("13900000408");
        tap(main.findViewById(R.id.ll_ticket_me));
        next(UserOrderListActivity.class);
    }
}
