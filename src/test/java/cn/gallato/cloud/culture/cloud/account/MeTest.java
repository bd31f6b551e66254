/*
 * Tests MainActivity's Me tab. Logged in through login(), the tab shows the nickname and its rows
 * open their own screens. Logged out, each of the eleven GATED_ROWS opens LoginActivity and the
 * gear still opens SettingActivity. Logging out from settings clears the token, the stored user
 * and the tab's name. Every check taps a view and reads the class of the last screen started.
 */
package cn.gallato.cloud.culture.cloud.account;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.SettingActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.AccountManageActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.ContractSeekActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab, its login gate, logout. */
public class MeTest extends AccountTest {
    /**
     * The rows that require a login; the loop reports a failure by each row's resource entry name.
     */
    private static final int[] GATED_ROWS = {R.id.img_avatar_me, R.id.ll_ticket_me, R.id.ll_exhibition_stand_me,
            R.id.ll_reservation_me, R.id.ll_order_goods_me, R.id.ll_contract_me, R.id.ll_collection_me,
            R.id.ll_address_me, R.id.ll_live_launch_me, R.id.ll_audit_me, R.id.ll_receipt_me};

    /**
     * Returns MainActivity with the Me tab shown and earlier starts cleared, so openedBy sees only
     * its own tap.
     */
    private MainActivity openMeTab() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.ll_container_me));
        lastStarted();
        return main;
    }

    /**
     * Because lastStarted keeps the latest start, a row that starts several screens is judged by
     * its last one.
     */
    private static String openedBy(View row) {
        tap(row);
        return lastStarted().getComponent().getClassName();
    }

    @Test
    public void loggedInShowsNicknameAndOpensRows() {
        // The user is logged in before MainActivity starts, so the tab loads that user.
        login("13900000001");
        MainActivity main = openMeTab();
        TextView username = main.findViewById(R.id.tv_username_me);
        // The nickname loads asynchronously.
        waitUntil("the nickname", () -> "云上游客".equals(username.getText().toString()));
        assertEquals(ContractSeekActivity.class.getName(), openedBy(main.findViewById(R.id.ll_contract_me)));
        assertEquals(AccountManageActivity.class.getName(), openedBy(main.findViewById(R.id.img_avatar_me)));
    }

    @Test
    public void loggedOutEveryRowButSettingsOpensLogin() {
        MainActivity main = openMeTab();
        // The row's entry name is the message, so a failing assertion names the row.
        for (int row : GATED_ROWS) {
            assertEquals(main.getResources().getResourceEntryName(row), LoginActivity.class.getName(), openedBy(main.findViewById(row)));
        }
        assertEquals(SettingActivity.class.getName(), openedBy(main.findViewById(R.id.img_set_me)));
    }

    @Test
    public void logoutClearsLoginAndResetsMeTab() {
        login("13900000001");
        MainActivity main = openMeTab();
        TextView username = main.findViewById(R.id.tv_username_me);
        waitUntil("the nickname", () -> "云上游客".equals(username.getText().toString()));
        // open checks that the gear's intent names SettingActivity before opening it.
        SettingActivity settings = open(SettingActivity.class, gearTapped(main), "the gear opens settings");
        View logout = settings.findViewById(R.id.btn_logout_setting);
        // With a user logged in, the logout button is shown.
        assertEquals(View.VISIBLE, logout.getVisibility());
        tapAfterPause(logout);
        // Settings closes as soon as the tap is handled.
        assertTrue(settings.isFinishing());
        assertEquals("", Constant.CW_AUTHORIZATION);
        assertNull(SharedPreferenceUtil.getUserInfo().getToken());
        assertNull(SharedPreferenceUtil.getLoginUserInfo().getData());
        // The same TextView read earlier is cleared in the still-open Me tab.
        assertEquals("", username.getText().toString());
    }

    /**
     * Taps the gear and returns the latest start, clearing the rest.
     */
    private static android.content.Intent gearTapped(MainActivity main) {
        tap(main.findViewById(R.id.img_set_me));
        return lastStarted();
    }
}
