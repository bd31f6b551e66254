package cn.gallato.cloud.culture.cloud.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import cn.gallato.cloud.culture.cloud.AppTest;
import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsDetailEntity;
import cn.gallato.cloud.culture.cloud.ui.mall.MallGoodsOrderConfirmActivity;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mall tests: taps, rows, pages and calls to the backend. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class MallTestBase extends AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger();

    static String newPhone() {
        return String.format("1365550%04d", PHONES.incrementAndGet());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap 510 ms after the last one (the screens ignore taps closer than 500 ms, by the wall clock). */
    static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle(0);
        view.performClick();
        idle(0);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts cls with String or int extras given as key, value pairs. */
    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent intent = new Intent(app(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return start(cls, intent);
    }

    /** Waits for the app to start cls (skipping other starts); returns its Intent. */
    static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> (found[0] = nextStarted()) != null && found[0].getComponent().getClassName().equals(cls.getName()));
        return found[0];
    }

    /** The row of list listId under parent that shows text. */
    static View row(Object parent, int listId, String text) {
        RecyclerView list = parent instanceof Activity ? ((Activity) parent).findViewById(listId) : ((View) parent).findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The page a ViewPager shows. */
    static View shownPage(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** As scrolling to the list's end does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(0);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The order screen for a goods as its detail's buy button opens it. */
    static MallGoodsOrderConfirmActivity confirm(int goodsId, String type) {
        Intent intent = new Intent(app(), MallGoodsOrderConfirmActivity.class).putExtra("type", type).putExtra("item",
                JsonUtil.getObject(call(null, "/detail_goods/" + goodsId, "").toString(), GoodsDetailEntity.class).getData());
        MallGoodsOrderConfirmActivity confirm = start(MallGoodsOrderConfirmActivity.class, intent);
        waitUntil("the order", () -> confirm.findViewById(R.id.scroll_mall_goods_order_confirm).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** POSTs form to the backend as the app does for the user with token. */
    static JsonObject call(String token, String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(in.next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds an address in 云南省昆明市五华区; the first one is the default. */
    static void addAddress(String token, String name, String detail) {
        assertEquals(200, call(token, "/address_increase", "username=" + name + "&mobile=13912345678&address=" + detail
                + "&province_code=530000&city_code=530100&area_code=530102&is_default=0").get("code").getAsInt());
    }

    /** Places an order of num goods to the default address; returns its order_sn. */
    static String placeOrder(String token, int goodsId, int num) {
        int address = call(token, "/detail_address", "").getAsJsonObject("data").get("add_id").getAsInt();
        return call(token, "/create_order_goods_normal", "store_id=1&shipping_address=" + address
                + "&goods=[{\"goods_id\":" + goodsId + ",\"goods_num\":" + num + "}]").getAsJsonObject("data").get("order_sn").getAsString();
    }

    static JsonObject order(String orderSn) {
        return backend.store.find("goods_orders", "order_sn", orderSn);
    }
}
