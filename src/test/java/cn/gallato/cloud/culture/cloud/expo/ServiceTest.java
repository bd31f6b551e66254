/*
 * UI tests that drive the supporting-services screens through ExpoTest helpers and check what the
 * test backend's store keeps. Build requests are filled in through buildForm and read back through
 * builds(). Comparing the list size before and after a submit either finds the new entry or proves
 * that none was added. The advertising test finds each tab's list through list(), which searches
 * the activity's attached fragments for that tab's page.
 */
package cn.gallato.cloud.culture.cloud.expo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.ui.service.*;
import cn.gallato.cloud.culture.cloud.ui.service.advertisement.FieldAdvertisementFragment;
import cn.gallato.cloud.culture.cloud.ui.service.advertisement.PublishAdvertisementFragment;

import static org.junit.Assert.*;

/** The supporting-services menu, build requests, advertising offers. */
public class ServiceTest extends ExpoTest {

    private static List<JsonObject> builds() {
        // Returns the store's live list of build requests. Callers note its size before a submit
        // and read the new request at that old size as its index.
        return backend.store.list("build_requests");
    }

    private AdequateBuildActivity buildForm(String venue, String booth, String area) {
        // Starts the form and fills venue, booth and area in that order; tests then overwrite
        // single fields to reach each check.
        AdequateBuildActivity form = start(AdequateBuildActivity.class);
        type(form.findViewById(R.id.input_venue), venue);
        type(form.findViewById(R.id.input_booth), booth);
        type(form.findViewById(R.id.input_area), area);
        return form;
    }

    // The menu opens advertising and stand building.
    @Test
    public void servicesMenuOpensAdvertisingAndStandBuild() {
        AdequateServiceActivity menu = start(AdequateServiceActivity.class);
        // settle() comes before each tap here, the same order press in TicketTest uses for pages
        // that drop clicks arriving too soon after the last one.
        settle();
        tap(menu.findViewById(R.id.ll_advertisement_adequate_service));
        next(AdvertisementOrderActivity.class);
        settle();
        tap(menu.findViewById(R.id.ll_stand_build_adequate_service));
        next(AdequateBuildActivity.class);
    }

    // A booth build request is kept and the form closes.
    @Test
    public void buildRequestIsSubmitted() {
        login("13900000201");
        AdequateBuildActivity form = buildForm("1号馆", "A-12", "36");
        RadioGroup demand = form.findViewById(R.id.demand_group);
        // Child index 1 of the demand group is stored as demand 2, as asserted below.
        tap(demand.getChildAt(1));
        int before = builds().size();
        tap(form.findViewById(R.id.btn_submit_build));
        // Finishing the form marks the server reply, so the toast and the store are read only
        // after it.
        waitUntil("the reply", form::isFinishing);
        assertEquals("提交成功，我们会尽快与您联系", toast());
        JsonObject build = builds().get(before);
        assertEquals("A-12", build.get("booth").getAsString());
        assertEquals(2, build.get("demand").getAsInt());
    }

    // Each empty field is named in turn and nothing is sent; without a login the server's 401 opens login.
    @Test
    public void buildRequestChecksFieldsAndLogin() {
        int before = builds().size();
        // A single space fails the venue check the same way an empty field would.
        AdequateBuildActivity form = buildForm(" ", "A-1", "9");
        tap(form.findViewById(R.id.btn_submit_build));
        assertEquals("请输入展馆", toast());
        type(form.findViewById(R.id.input_venue), "2号馆");
        type(form.findViewById(R.id.input_booth), "");
        tap(form.findViewById(R.id.btn_submit_build));
        assertEquals("请输入展位号", toast());
        type(form.findViewById(R.id.input_booth), "B-2");
        type(form.findViewById(R.id.input_area), "");
        tap(form.findViewById(R.id.btn_submit_build));
        assertEquals("请输入展位面积", toast());
        assertEquals(before, builds().size());

        type(form.findViewById(R.id.input_area), "18");
        tap(form.findViewById(R.id.btn_submit_build));
        // With all three fields filled the request reaches the server, whose 401 shows the login
        // message and opens LoginActivity. The form stays open and the store is unchanged.
        waitUntil("the login screen", () -> "请先登录".equals(toast()));
        next(LoginActivity.class);
        assertFalse(form.isFinishing());
        assertEquals(before, builds().size());
    }

    // Journal offers paged by 10 to the end; the in-venue tab lists its own; a row opens its detail.
    @Test
    public void advertisingOffersByTab() {
        AdvertisementOrderActivity offers = start(AdvertisementOrderActivity.class);
        RecyclerView journal = list(offers, PublishAdvertisementFragment.class);
        // The first page holds 10 rows. Scrolling to the end loads a second page of 2, giving 12,
        // and waitForNoMore follows the last page.
        waitUntil("journal page 1", () -> rows(journal) == 10);
        scrollToEnd(journal);
        waitUntil("journal page 2", () -> rows(journal) == 12);
        waitForNoMore(journal);

        ((ViewPager) offers.findViewById(R.id.viewpager_advertisement_order)).setCurrentItem(1);
        // Tab index 1 is the in-venue page, and its fragment is looked up only after the pager
        // moves to it.
        RecyclerView inside = list(offers, FieldAdvertisementFragment.class);
        waitUntil("in-venue offers", () -> rows(inside) == 3);
        assertTrue(texts(inside).contains("主入口拱门"));

        tapRow(inside, 1);
        AdvertisementReservationDetailActivity detail = start(AdvertisementReservationDetailActivity.class, next(AdvertisementReservationDetailActivity.class));
        assertTrue(shows(detail, "展馆吊旗"));
        assertTrue(shows(detail, "8000.00"));
    }

    private static RecyclerView list(AdvertisementOrderActivity activity, Class<? extends Fragment> page) {
        // Returns the list of the first attached fragment that is an instance of the page class;
        // if none is attached, an AssertionError names the class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
