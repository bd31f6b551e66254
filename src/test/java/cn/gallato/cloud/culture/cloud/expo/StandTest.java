/*
 * UI tests for the booth area, fair registration, next-year booth orders, booth files, stand
 * choice and stand orders. Each test drives activities through ExpoTest helpers and checks toasts,
 * started activities and the test backend's store. Tests that need a user call login first, and
 * the registration tests seed or read fair_registrations, where registration() finds a record by
 * phone. Several tests start an activity from the intent the previous page launched, so extras
 * arrive as the app sends them. Stand choice returns its selections as an activity result, which
 * the test reads from the shadow.
 */
package cn.gallato.cloud.culture.cloud.expo;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pay_library.PayActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandPositionEntity;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandVenenEntity;
import cn.gallato.cloud.culture.cloud.ui.home.HomeStandFragment;
import cn.gallato.cloud.culture.cloud.ui.stand.*;
import cn.gallato.cloud.culture.cloud.ui.usercenter.audit.*;
import cn.gallato.cloud.culture.cloud.ui.usercenter.authentication.EnterpriseAuthenticationFragment;
import cn.gallato.cloud.culture.cloud.ui.usercenter.authentication.UserAuthenticationActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.*;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.ExhibitionOrderActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.OrderInvoiceActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The booth area, fair registration, next-year booths, booth files, audit and stand orders. */
public class StandTest extends ExpoTest {

    private static JsonObject registration(String phone) {
        // Finds the registration stored for a phone, to check the gid and company the app sent. In
        // these tests gid 1 comes from the personal form and gid 2 from the enterprise form.
        return backend.store.find("fair_registrations", "phone", phone);
    }

    // A registered user stays in the booth area with its banner, and its three entries open their pages.
    @Test
    public void registeredUserEntersTheBoothArea() {
        String token = login("13900000301");
        // Seeds a registration linked to the logged-in user's id, so the booth area's registration
        // check passes without the form.
        JsonObject registration = new JsonObject();
        registration.addProperty("uid", backend.store.userByToken(token).get("id").getAsInt());
        registration.addProperty("gid", 1);
        registration.addProperty("fullname", "张三");
        registration.addProperty("phone", "13900000301");
        backend.store.list("fair_registrations").add(registration);

        ExhibitionStandActivity stand = start(ExhibitionStandActivity.class);
        Banner banner = stand.findViewById(R.id.top_banner);
        // The banner fills asynchronously, so the wait ends once two images are set; the first is
        // an absolute URL on the test backend.
        waitUntil("the banner", () -> banner.getImages() != null && banner.getImages().size() == 2);
        assertEquals(backend.baseUrl() + "/img/red.png", banner.getImages().get(0));
        assertFalse(stand.isFinishing());
        // A registered user causes no redirect: the page stays open and nothing else has been
        // started.
        assertNull(nextStarted());

        tap(stand.findViewById(R.id.ll_current_stand));
        next(PersonalStandInfoActivity.class);
        tap(stand.findViewById(R.id.ll_current_next_year));
        next(NextYearExhibitionStandActivity.class);
        tap(stand.findViewById(R.id.ll_current_file_download));
        next(ExhibitionStandFileDownloadActivity.class);
    }

    // An unregistered user is sent to registration; the personal form checks its fields,
    // registers, and opens the booth area.
    @Test
    public void unregisteredUserRegistersAsAnIndividual() {
        login("13900000302");
        ExhibitionStandActivity stand = start(ExhibitionStandActivity.class);
        // For a user with no registration, the booth area finishes itself and starts the
        // registration screen, which is then started from that same intent.
        waitUntil("the registration check", stand::isFinishing);
        UserAuthenticationActivity register = start(UserAuthenticationActivity.class, next(UserAuthenticationActivity.class));

        tap(register.findViewById(R.id.tv_btn_register));
        // Name is checked before phone, so the first tap with both empty shows only the name
        // message.
        assertEquals("请填写您的姓名", toast());
        type(register.findViewById(R.id.name), "李四");
        tap(register.findViewById(R.id.tv_btn_register));
        assertEquals("请填写您的电话", toast());
        type(register.findViewById(R.id.phone), "13900000302");
        tap(register.findViewById(R.id.tv_btn_register));
        waitUntil("the registration", register::isFinishing);
        next(ExhibitionStandActivity.class);
        // Registering opens the booth area again, and the personal form stores gid 1.
        assertEquals(1, registration("13900000302").get("gid").getAsInt());
    }

    // The enterprise tab sends the company too; the server refuses a bad phone number.
    @Test
    public void enterpriseRegistersWithItsCompany() {
        login("13900000303");
        UserAuthenticationActivity register = start(UserAuthenticationActivity.class);
        tap(register.findViewById(R.id.ll_enterprise_register));
        View form = null;
        // After the tab is tapped, the enterprise fragment is found among the attached fragments,
        // and its view holds the form.
        for (Fragment fragment : register.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnterpriseAuthenticationFragment) {
                form = fragment.getView();
            }
        }
        type(form.findViewById(R.id.company), "滇韵文化有限公司");
        type(form.findViewById(R.id.name), "王五");
        type(form.findViewById(R.id.phone), "12345");
        tap(form.findViewById(R.id.tv_btn_register));
        // The server refuses the five-digit phone and its message is shown. The screen stays open
        // so the number can be corrected.
        waitUntil("the refusal", () -> "手机号格式不正确".equals(toast()));
        assertFalse(register.isFinishing());

        type(form.findViewById(R.id.phone), "13900000303");
        tap(form.findViewById(R.id.tv_btn_register));
        waitUntil("the registration", register::isFinishing);
        JsonObject saved = registration("13900000303");
        // The enterprise form stores gid 2 and sends the company as company_name.
        assertEquals(2, saved.get("gid").getAsInt());
        assertEquals("滇韵文化有限公司", saved.get("company_name").getAsString());
    }

    // Prices recomputed for the booth count (never below 1); the product is required; the order is
    // kept and its deposit paid on the pay page.
    @Test
    public void nextYearBoothsArePricedAndOrdered() {
        login("13900000304");
        NextYearExhibitionStandActivity booths = start(NextYearExhibitionStandActivity.class);
        // Prices come from the server, so the wait ends once the original price shows. With
        // 12000.0 at 80%, the discounted price is 9600.0 and the deposit is 30% of that, 2880.0.
        waitUntil("the prices", () -> text(booths, R.id.original_price).length() > 0);
        assertEquals("¥12000.0", text(booths, R.id.original_price));
        assertEquals("80.0%", text(booths, R.id.discount));
        assertEquals("¥9600.0", text(booths, R.id.discount_price));
        assertEquals("¥2880.0", text(booths, R.id.deposit_price));
        assertEquals("（折后总价的30%）", text(booths, R.id.deposit_price_label));

        // Two taps raise the count from 1 to 3, so every total triples: 36000.0 original, 28800.0
        // discounted and 8640.0 deposit.
        tap(booths.findViewById(R.id.img_plus_detail_ticket));
        tap(booths.findViewById(R.id.img_plus_detail_ticket));
        assertEquals("3", text(booths, R.id.count_txt));
        assertEquals("¥36000.0", text(booths, R.id.original_total_price));
        assertEquals("¥28800.0", text(booths, R.id.discount_price));
        assertEquals("¥8640.0", text(booths, R.id.order_deposit_price));
        // Three minus taps from 3 give 2, 1 and then 1 again. The count stops at 1 and the
        // discounted price falls back to 9600.0.
        for (int i = 0; i < 3; i++) {
            tap(booths.findViewById(R.id.img_minus_detail_ticket));
        }
        assertEquals("1", text(booths, R.id.tv_cnt_detail_ticket));
        assertEquals("¥9600.0", text(booths, R.id.discount_price));
        // One more plus leaves 2 booths for the order, so the stored deposit is 2 × 2880 =
        // 5760.00.
        tap(booths.findViewById(R.id.img_plus_detail_ticket));

        settle();
        // Without a product name the order is refused with the product message before anything is
        // awaited.
        tap(booths.findViewById(R.id.btn_pay_exhibition_stand));
        assertEquals("请输入展品名称", toast());
        int before = backend.store.list("booth_orders").size();
        type(booths.findViewById(R.id.product), "紫陶茶具");
        settle();
        tap(booths.findViewById(R.id.btn_pay_exhibition_stand));
        // The pay page is started for a result. The wait only peeks at that queue, and the get
        // below takes the intent.
        waitUntil("the pay page", () -> shadowOf(booths).peekNextStartedActivityForResult() != null);
        JsonObject order = backend.store.list("booth_orders").get(before);
        assertEquals(2, order.get("num").getAsInt());
        assertEquals("紫陶茶具", order.get("product").getAsString());
        assertEquals("5760.00", order.get("deposit").getAsString());
        Intent pay = shadowOf(booths).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page receives the order as a JSON extra whose outOrderId is the stored order's
        // pay_sn.
        assertTrue(pay.getStringExtra("order_bean").contains("\"outOrderId\":\"" + order.get("pay_sn").getAsString() + "\""));
        // Result code 200 counts as a paid order: the success message shows and the booth page
        // finishes.
        shadowOf(booths).receiveResult(pay, 200, new Intent());
        assertEquals("支付成功", toast());
        assertTrue(booths.isFinishing());
    }

    // Without a login the order is refused with the server's message.
    @Test
    public void nextYearBoothOrderNeedsALogin() {
        NextYearExhibitionStandActivity booths = start(NextYearExhibitionStandActivity.class);
        type(booths.findViewById(R.id.product), "扎染围巾");
        settle();
        tap(booths.findViewById(R.id.btn_pay_exhibition_stand));
        // With a product filled in but no login, the server refuses the order and its login
        // message is shown.
        waitUntil("the refusal", () -> "请先登录".equals(toast()));
    }

    // The booth files with their kinds; download opens the download page with the row's file,
    // which it fetches.
    @Test
    public void boothFilesListAndOpenTheDownloadPage() throws Exception {
        login("13900000305");
        ExhibitionStandFileDownloadActivity files = start(ExhibitionStandFileDownloadActivity.class);
        RecyclerView list = files.findViewById(R.id.recycle_file_download);
        // The adapter counts one item beyond the files, so four files make five items and data
        // rows start at position 1.
        waitUntil("the files", () -> list.getAdapter().getItemCount() - 1 == 4);
        // Scrolling and idling bind the row at position 1 before its holder is read; an unbound
        // position has no holder.
        list.scrollToPosition(1);
        idle();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(row).contains("2026年展位预订合同"));
        tap(row.findViewById(R.id.btn_download));
        // The download page is started from the intent the row launched, so it shows that row's
        // file name.
        ContractDownloadActivity page = start(ContractDownloadActivity.class, next(ContractDownloadActivity.class));
        assertEquals("2026年展位预订合同", text(page, R.id.tv_name_contract_download));
        settle();
        tap(page.findViewById(R.id.btn_download_contract_download));
        // The file is saved as contract.docx in the app's external Downloads directory. The wait
        // polls until it exists, then its UTF-8 content is compared with the contract name.
        File saved = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "contract.docx");
        waitUntil("the download", saved::exists);
        assertEquals("2026年展位预订合同", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    // The static stand pages and the stand banner page.
    @Test
    public void staticStandPagesAndTheStandBanner() {
        assertTrue(shows(start(PersonalStandInfoActivity.class), "个人展位申请"));
        assertTrue(shows(start(AuditPendingActivity.class), "待审核"));
        // The audit-failure page only has to open without finishing.
        assertFalse(start(AuditFailureActivity.class).isFinishing());
        SelectStandActivity select = start(SelectStandActivity.class);
        assertTrue(shows(select, "本届展位"));
        Banner banner = select.findViewById(R.id.top_banner);
        waitUntil("the banner", () -> banner.getImages() != null && banner.getImages().size() == 1);
    }

    // The booth menu fragment's three rows open this year's, next year's and the files pages.
    @Test
    public void boothMenuFragmentOpensItsPages() {
        AuditPendingActivity host = start(AuditPendingActivity.class);
        HomeStandFragment menu = new HomeStandFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the rows are
        // tapped.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        tap(menu.getView().findViewById(R.id.ll_current_stand));
        next(PersonalStandInfoActivity.class);
        tap(menu.getView().findViewById(R.id.ll_current_next_year));
        next(NextYearExhibitionStandActivity.class);
        tap(menu.getView().findViewById(R.id.ll_current_file_download));
        next(ExhibitionStandFileDownloadActivity.class);
    }

    // The audit menu; choosing venue, area and positions; submitting; the partner search link.
    @Test
    public void auditMenuAndStandChoice() {
        AuditListActivity audit = start(AuditListActivity.class);
        tap(audit.findViewById(R.id.tv_audit_pending));
        next(AuditPendingActivity.class);
        tap(audit.findViewById(R.id.ll_stand_choose_audit));
        ExhibitionStandChooseActivity choose = start(ExhibitionStandChooseActivity.class, next(ExhibitionStandChooseActivity.class));

        settle();
        tap(choose.findViewById(R.id.ll_choose_exhibition_choose));
        // The choice screen starts the specification screen for a result, and that intent is used
        // to start it here.
        Intent specIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        ExhibitionStandSpecificationChooseActivity spec = start(ExhibitionStandSpecificationChooseActivity.class, specIntent);
        pass(100);
        // Venue cell 3 and area cell 1 pick the labels 场馆3 and B区. Tapping position cell 2 adds it
        // to position 0, which starts selected, and leaves 1 unselected, as the result checks
        // show.
        tapCell(spec.findViewById(R.id.recycle_venue), 3);
        tapCell(spec.findViewById(R.id.recycle_area), 1);
        tapCell(spec.findViewById(R.id.recycle_position), 2);
        tap(spec.findViewById(R.id.btn_confirm_specification_choose));
        // Confirming sets RESULT_OK with venue, area and the position list as serializable extras;
        // the list keeps every position with its selected flag.
        assertEquals(Activity.RESULT_OK, shadowOf(spec).getResultCode());
        Intent chosen = shadowOf(spec).getResultIntent();
        assertEquals("场馆3", ((ExhibitionStandVenenEntity) chosen.getSerializableExtra("venue")).getLabelName());
        assertEquals("B区", ((ExhibitionStandVenenEntity) chosen.getSerializableExtra("area")).getLabelName());
        List<?> positions = (List<?>) chosen.getSerializableExtra("pos");
        assertTrue(((ExhibitionStandPositionEntity) positions.get(0)).isSelected());
        assertTrue(((ExhibitionStandPositionEntity) positions.get(2)).isSelected());
        assertFalse(((ExhibitionStandPositionEntity) positions.get(1)).isSelected());

        settle();
        // Submitting closes the choice screen and opens the result page, whose partner-search link
        // opens ContractSeekActivity.
        tap(choose.findViewById(R.id.btn_submit_exhibition_choose));
        assertTrue(choose.isFinishing());
        ExhibitionStandSubmitResultActivity result = start(ExhibitionStandSubmitResultActivity.class, next(ExhibitionStandSubmitResultActivity.class));
        tap(result.findViewById(R.id.tv_str_contract_seek_result_exhibition_stand));
        next(ContractSeekActivity.class);
    }

    // With the preselected position unselected, confirming is refused and the screen stays open.
    @Test
    public void standChoiceNeedsAPosition() {
        ExhibitionStandSpecificationChooseActivity spec = start(ExhibitionStandSpecificationChooseActivity.class);
        pass(100);
        // Position cell 0 starts selected, so tapping it clears the only selection, and confirming
        // shows the empty-position message.
        tapCell(spec.findViewById(R.id.recycle_position), 0);
        tap(spec.findViewById(R.id.btn_confirm_specification_choose));
        assertEquals("位置不能为空", toast());
        assertFalse(spec.isFinishing());
    }

    // My stand orders in two tabs, and the invoice page.
    @Test
    public void standOrdersTabsAndInvoice() {
        ExhibitionOrderActivity orders = start(ExhibitionOrderActivity.class);
        assertTrue(shows(orders, "本届展位"));
        assertTrue(shows(orders, "明年展位"));
        settle();
        // The bill link on the current-stand tab opens the invoice page, which is started here
        // from that intent.
        tap(orders.findViewById(R.id.tv_bill_current_exhibition));
        assertTrue(shows(start(OrderInvoiceActivity.class, next(OrderInvoiceActivity.class)), "展位发票"));
    }

    private static void tapCell(RecyclerView grid, int i) {
        // Taps the title inside the grid cell at adapter position i. The cell must already be laid
        // out, or no holder is found.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
        tap(holder.itemView.findViewById(R.id.tv_title_exhibition_stand));
    }
}
