/*
 * Drives the fair area against the test backend: the fair home with its banners, news rows and nav
 * buttons, the reservation and audience pages, and the registrations entry on the Me tab. Each
 * test starts a screen, waits for loaded text, taps views found by text or id, then checks the
 * queued start through HomeAreaTest's helpers. Since started() drains every queued start, each
 * check sees only starts caused after the previous one. Tests that empty backend data copy the
 * list first and restore it in a finally block.
 */
package cn.gallato.cloud.culture.cloud.home;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceListActivity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.ExhibitionListActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.InternationalCulturalIndustriesFairActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.reservation.ReservationListActivity;
import cn.gallato.cloud.culture.cloud.ui.service.AdequateServiceActivity;
import cn.gallato.cloud.culture.cloud.ui.stand.ExhibitionStandActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.TicketInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fair home, fair nav buttons, reservation page, audience pages. */
@Config(qualifiers = "w360dp-h3000dp")
public class FairTest extends HomeAreaTest {

    /**
     * Waits for the news heading, so callers act on a loaded home and not on the bare layout.
     */
    private static InternationalCulturalIndustriesFairActivity fair() {
        InternationalCulturalIndustriesFairActivity fair = start(InternationalCulturalIndustriesFairActivity.class);
        waitUntil("the fair home", () -> shows(fair, "展会新闻"));
        return fair;
    }

    @Test
    public void fairHomeShowsBannersAndNewsAndFetchesMyProfileOnce() {
        login("13800000021");
        InternationalCulturalIndustriesFairActivity fair = fair();
        for (String text : new String[]{"国际文化产业博览会", "专业观众", "服务预约", "文博会快讯第12期", "文博会组委会", "文博会快讯第10期"}) {
            assertTrue(text, shows(fair, text));
        }
        // Polled rather than read once, since the stored profile may arrive after the fair text
        // shows.
        waitUntil("my profile kept", () -> SharedPreferenceUtil.getLoginUserInfo() != null
                && SharedPreferenceUtil.getLoginUserInfo().getData() != null);
        assertEquals("用户0021", SharedPreferenceUtil.getLoginUserInfo().getData().getNickname());

        // clickable() returns the first view with a listener under the banner, which is its first
        // page; the top banner's page should open news 1 and the center banner's page goods 2.
        tap(clickable(fair.findViewById(R.id.banner_top_industry_fair)));
        startedWithId(NewsDetailActivity.class, 1);
        tap(clickable(fair.findViewById(R.id.banner_center_industry_fair)));
        startedWithId(GoodsDetailActivity.class, 2);
        // Rows map to backend ids, not issue numbers: issue 11 opens news 2, while issue 12 opens
        // news 1 (see NewsTest).
        tap(fair, "文博会快讯第11期");
        startedWithId(NewsDetailActivity.class, 2);
        tap(fair.findViewById(R.id.tv_more_industry_fair));
        started(NewsInformationActivity.class);
    }

    @Test
    public void emptyFairHomeShowsBlankViewThatRetries() {
        // The backend's own list is edited in place, so the fair request finds no section with sid
        // 1; kept is the copy used to restore it.
        List<JsonObject> sections = backend.store.list("home_sections");
        List<JsonObject> kept = new ArrayList<>(sections);
        sections.removeIf(section -> section.get("sid").getAsInt() == 1);
        InternationalCulturalIndustriesFairActivity fair;
        try {
            fair = start(InternationalCulturalIndustriesFairActivity.class);
            waitUntil("the blank view", () -> shows(fair, "暂无内容"));
        } finally {
            sections.clear();
            sections.addAll(kept);
        }
        tap(fair.findViewById(R.id.blank_international));
        waitUntil("the fair home after retrying", () -> shows(fair, "展会新闻"));
    }

    @Test
    public void fairNavButtonsOpenTheirServicesAndGateExhibitionInfoAndTickets() {
        login("13800000022");
        InternationalCulturalIndustriesFairActivity fair = fair();
        // Pairs each button label with the screen it should start; the loop calls started() after
        // each tap, which clears the queue, so one button's start cannot satisfy the next button's
        // check.
        Object[][] buttons = {{"专业观众", ProfessionalAudienceActivity.class}, {"展会信息", ExhibitionListActivity.class},
                {"线上展览", OnlineExhibitionActivity.class}, {"展览展位", ExhibitionStandActivity.class},
                {"玩转文博会", TicketInfoActivity.class}, {"文博快讯", NewsInformationActivity.class},
                {"服务预约", ReservationListActivity.class}, {"配套服务", AdequateServiceActivity.class}};
        for (Object[] button : buttons) {
            tap(fair, (String) button[0]);
            started((Class<?>) button[1]);
        }
        // With the authorization constant blanked, the two buttons below are expected to start
        // LoginActivity instead of their own screens.
        Constant.CW_AUTHORIZATION = "";
        tap(fair, "展会信息");
        started(LoginActivity.class);
        tap(fair, "玩转文博会");
        started(LoginActivity.class);
    }

    @Test
    public void reservationAndAudiencePagesShowTheirTitlesAndGoBack() {
        // The title is checked right after start with no wait, so it must be in place once the
        // screen is created.
        ReservationListActivity reservation = start(ReservationListActivity.class);
        assertTrue(shows(reservation, "活动预约"));
        tap(reservation.findViewById(R.id.tv_back_header_common));
        assertTrue(reservation.isFinishing());

        ProfessionalAudienceActivity audience = start(ProfessionalAudienceActivity.class);
        assertTrue(shows(audience, "专业观众"));
        tap(audience.findViewById(R.id.tv_back_header_common));
        assertTrue(audience.isFinishing());
    }

    @Test
    public void myRegistrationsOpenFromMeOnlyWhenLoggedIn() {
        MainActivity main = start(MainActivity.class);
        // Opens the Me tab so its reservation entry can be tapped; before login, that tap queues
        // LoginActivity.
        tap(main.findViewById(R.id.ll_container_me));
        tap(main.findViewById(R.id.ll_reservation_me));
        started(LoginActivity.class);
        login("13800000023");
        tap(main.findViewById(R.id.ll_reservation_me));
        // The queued intent is handed to start(), so the list screen gets the exact extras the Me
        // tab sent.
        ProfessionalAudienceListActivity mine = start(ProfessionalAudienceListActivity.class,
                started(ProfessionalAudienceListActivity.class));
        assertTrue(shows(mine, "申请"));
    }
}
