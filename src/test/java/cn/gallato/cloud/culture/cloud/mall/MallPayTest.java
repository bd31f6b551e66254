/*
 * Runs the pay library's PayActivity for real, built from the Intent that an unpaid order's pay
 * button records, and checks the result codes it hands back and how the calling screen toasts
 * them. Each test except the WeChat error test calls payIntent first: it logs in a new user,
 * places an order and sets caller and orderSn, which later steps use to feed results back and to
 * read the order. None of these paths completes a payment. Back, timeout, a lapsed payment and a
 * declined answer each leave the order unpaid.
 */
package cn.gallato.cloud.culture.cloud.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.pay_library.PayActivity;
import com.android.pay_library.webView.WebViewActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.Scanner;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.mall.MallGoodsOrderConfirmActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.GoodsOrderDetailActivity;
import cn.gallato.cloud.culture.cloud.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay library's page against the billing stand-in that never confirms. */
public class MallPayTest extends MallTestBase {
    /**
     * The detail screen whose pay button started the pay page; results are fed back to it.
     */
    private GoodsOrderDetailActivity caller;
    private String orderSn;

    /** The Intent an unpaid order's pay button starts the pay page with. */
    private Intent payIntent(int goodsId) {
        String token = login(newPhone());
        addAddress(token, "蒋九", "北门街14号");
        orderSn = placeOrder(token, goodsId, 1);
        caller = start(GoodsOrderDetailActivity.class, "id", order(orderSn).get("order_id").getAsInt());
        waitUntil("the order", () -> caller.findViewById(R.id.tv_pay_order_detail_goods).getVisibility() == View.VISIBLE);
        tap(caller, R.id.tv_pay_order_detail_goods);
        return started(PayActivity.class);
    }

    private static ActivityController<PayActivity> open(Intent intent, String goodsName) {
        // setup takes the page through create, start and resume; the page then loads its order, so
        // the test waits for the goods name.
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, intent).setup();
        waitUntil("the order to pay", () -> goodsName.equals(text(pay.get(), R.id.tvGoodsName)));
        return pay;
    }

    private static void choose(PayActivity pay, int layoutId) {
        pay.findViewById(layoutId).performClick();
        pay.findViewById(R.id.btnPay).performClick();
    }

    /** The user comes back to the pay page from the pay app; returns the question asked. */
    private static String comeBack(ActivityController<PayActivity> pay) {
        // Pausing through resuming acts out leaving for the pay app and coming back, after which
        // the page asks whether payment was finished.
        pay.pause().stop().restart().start().resume();
        return shadowOf((AlertDialog) latestDialog(pay.get())).getMessage().toString();
    }

    /** The order and time left; back gives 110, the time running out 111 (the payment lapses), a lapsed payment 113. */
    @Test
    public void payPageShowsTheOrderThenBackOrTimeoutEndIt() {
        Intent intent = payIntent(9);
        PayActivity pay = open(intent, "普洱文创帆布袋").get();
        assertEquals("40.00", text(pay, R.id.tvPrice));
        // Without the is_show_icbc extra, the layoutICBCPay option stays hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.layoutICBCPay).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layoutWechatPay).getVisibility());
        pay.findViewById(R.id.btnBack).performClick();
        assertEquals(110, shadowOf(pay).getResultCode());
        shadowOf(caller).receiveResult(intent, 110, shadowOf(pay).getResultIntent());
        assertEquals("支付已取消", toast());

        PayActivity waiting = open(intent, "普洱文创帆布袋").get();
        // Advances the main looper past 15 minutes, the page's time limit; the page then finishes
        // with 111 and the payment record turns invalid.
        idle(15 * 60 * 1000L + 1000);
        waitUntil("the timeout", waiting::isFinishing);
        assertEquals(111, shadowOf(waiting).getResultCode());
        assertEquals("invalid", backend.store.find("payments", "goods_name", "普洱文创帆布袋").get("state").getAsString());
        shadowOf(caller).receiveResult(intent, 111, shadowOf(waiting).getResultIntent());
        assertEquals("支付超时", toast());

        // Reopening with the same Intent after the lapse is refused at once with 113.
        PayActivity lapsed = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitUntil("the refusal", lapsed::isFinishing);
        assertEquals(113, shadowOf(lapsed).getResultCode());
        assertEquals(0, order(orderSn).get("order_state").getAsInt());
    }

    /** Alipay gets its order string but the Alipay client does not pay; on return the user is asked. */
    @Test
    public void alipayNeverPaysAndAsksOnReturn() {
        Intent intent = payIntent(10);
        ActivityController<PayActivity> pay = open(intent, "云南地图拼图");
        choose(pay.get(), R.id.layoutAliPay);
        waitUntil("the Alipay answer", () -> "支付宝支付失败".equals(toast()));
        // A failed layoutAliPay attempt keeps the page open for another choice.
        assertFalse(pay.get().isFinishing());
        assertEquals("是否已完成支付？", comeBack(pay));
        ((AlertDialog) latestDialog(pay.get())).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the negative click posted before the result code is read; answering no
        // returns 150.
        idle(0);
        assertEquals(150, shadowOf(pay.get()).getResultCode());
        shadowOf(caller).receiveResult(intent, 150, shadowOf(pay.get()).getResultIntent());
        assertEquals("支付信息不足", toast());
        assertEquals(0, order(orderSn).get("order_state").getAsInt());
    }

    /** WeChat Pay needs the WeChat app, which is not installed. */
    @Test
    public void wechatPayNeedsWechat() {
        PayActivity pay = open(payIntent(11), "孔雀刺绣胸针").get();
        choose(pay, R.id.layoutWechatPay);
        waitUntil("the WeChat answer", () -> "请安装最新版的微信".equals(toast()));
        assertFalse(pay.isFinishing());
    }

    /** A WeChat Pay error (code -1) comes back to the paying screen as a failure. */
    @Test
    public void wechatPayErrorShowsTheFailure() {
        addAddress(login(newPhone()), "蒋九", "北门街14号");
        MallGoodsOrderConfirmActivity confirm = confirm(3, "goods");
        tap(confirm, R.id.btn_pay_mall_goods_order_confirm);
        started(PayActivity.class);
        PayResp resp = new PayResp();
        // ERR_COMM is the -1 error; it is fed straight to the entry screen's onResp, as the SDK
        // would deliver it.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        start(WXPayEntryActivity.class).onResp(resp);
        idle(0);
        assertEquals("支付失败", toast());
        // After the failure toast, the confirm screen stays open for another try.
        assertFalse(confirm.isFinishing());
    }

    /** When shown, the ICBC 聚富通 page opens in the web page screen and takes no payment. */
    @Test
    public void icbcPayOpensItsPage() throws Exception {
        // The is_show_icbc extra makes the option visible.
        ActivityController<PayActivity> pay = open(payIntent(12).putExtra("is_show_icbc", true), "傣锦杯垫套装");
        assertEquals(View.VISIBLE, pay.get().findViewById(R.id.layoutICBCPay).getVisibility());
        choose(pay.get(), R.id.layoutICBCPay);
        String url = started(WebViewActivity.class).getStringExtra("url");
        // The \A delimiter makes next() return the whole page as one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            String text = page.next();
            assertTrue(text.contains("聚富通收银台") && text.contains("¥37.00") && text.contains("待支付"));
        }
        assertEquals("是否已完成支付？", comeBack(pay));
    }
}
