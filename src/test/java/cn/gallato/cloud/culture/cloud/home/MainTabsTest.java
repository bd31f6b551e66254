/*
 * Covers MainActivity's shell: the bottom tabs and the fragment each one shows, tab state after
 * recreation, the double back press that exits, the update dialog built from the backend's
 * app_version record, the privacy notice, and the pop-up ad screen. Tests that need another
 * version record edit the backend's first app_version entry, start the screen, and restore the
 * shipped copy in a finally block. The exit test swaps the JVM security manager so System.exit
 * becomes an exception, then puts the old manager back.
 */
package cn.gallato.cloud.culture.cloud.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.advertisement.DialogAdActivity;
import cn.gallato.cloud.culture.cloud.ui.home.HomeFragment;
import cn.gallato.cloud.culture.cloud.ui.home.HomeMallFragment;
import cn.gallato.cloud.culture.cloud.ui.home.MeFragment;
import cn.gallato.cloud.culture.cloud.ui.home.NearByFragment;
import cn.gallato.cloud.culture.cloud.ui.home.PaiKeFragment;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.PrivacyPolicyActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.UserAgreementActivity;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;
import cn.gallato.cloud.culture.cloud.widget.dialog.CustomProgressDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Tabs and double back, the nearby tab, update dialog, privacy notice, pop-up ad. */
public class MainTabsTest extends HomeAreaTest {

    /**
     * Idles the main looper first so pending fragment transactions have run, then returns the
     * class of the first visible fragment, or null when none is visible.
     */
    private static Class<?> shownTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void bottomTabsSwitchPagesAndNearbyIsBlank() {
        MainActivity main = start(MainActivity.class);
        assertEquals(HomeFragment.class, shownTab(main));
        // Ids and fragments pair as the asserts state: ll_container_mall shows NearByFragment and
        // ll_container_stand shows HomeMallFragment.
        main.findViewById(R.id.ll_container_mall).performClick();
        assertEquals(NearByFragment.class, shownTab(main));
        assertTrue(shows(main, "暂无内容"));
        main.findViewById(R.id.ll_container_paike).performClick();
        assertEquals(PaiKeFragment.class, shownTab(main));
        main.findViewById(R.id.ll_container_stand).performClick();
        assertEquals(HomeMallFragment.class, shownTab(main));
        main.findViewById(R.id.ll_container_me).performClick();
        assertEquals(MeFragment.class, shownTab(main));
        main.findViewById(R.id.ll_container_home).performClick();
        assertEquals(HomeFragment.class, shownTab(main));
    }

    @Test
    public void recreatedMainShowsOneTab() {
        // setup() takes the screen to resumed, then recreate() rebuilds it from saved state; the
        // count afterwards must be exactly one visible fragment, so restored tabs do not show
        // alongside new ones.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        controller.pause().stop().destroy();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Not start(): the app destroys this screen itself on its way out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same ACTION_DOWN back event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2 s the next press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.dispatchKeyEvent(back);
        // Two toasts and no exit: the 2 s idle let the first press's window expire, so this press
        // only opened a new window.
        assertEquals(2, ShadowToast.shownToastCount());
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so installing this manager and the test's own calls
        // are not blocked; checkExit throws, so the app's System.exit surfaces as a
        // SecurityException carrying the status instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This third press falls within the window opened by the second, so it must call exit
            // with status 0.
            main.dispatchKeyEvent(back);
            fail("the second press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even on failure, so later tests run under the usual
            // manager.
            System.setSecurityManager(previous);
        }
    }

    /**
     * Set by updateDialog(), so tests can keep reading the latest dialog of the screen it started.
     */
    private MainActivity main;

    /**
     * Edits the first app_version record in place to the given version and grade; deepCopy() keeps
     * the shipped values so the finally block can put them back, since the edit changes the very
     * object the backend serves.
     */
    private AlertDialog updateDialog(String newer, int grade) {
        JsonObject version = backend.store.list("app_version").get(0);
        JsonObject shipped = version.deepCopy();
        version.addProperty("version", newer);
        version.addProperty("grade", grade);
        try {
            main = start(MainActivity.class);
            waitUntil("the update dialog", () -> latestDialog(main) != null);
        } finally {
            backend.store.list("app_version").set(0, shipped);
        }
        AlertDialog dialog = (AlertDialog) latestDialog(main);
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsAndRefusesAnUnsignedFile() {
        AlertDialog dialog = updateDialog("1.0.1", 0);
        // Grade 0 leaves the dialog cancelable and its negative button shown.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog being the progress dialog and no longer showing marks a finished
        // download; its percent text must then read 100%.
        waitUntil("the download shown and finished", () -> latestDialog(main) instanceof CustomProgressDialog
                && !latestDialog(main).isShowing());
        assertEquals("100%", ((TextView) latestDialog(main).findViewById(R.id.txt_percent_custom_progress)).getText().toString());
        // The served file is no package signed like the app: no installer is started.
        for (Intent intent : started()) {
            assertNotEquals(Intent.ACTION_VIEW, intent.getAction());
        }
    }

    @Test
    public void gradeOneUpdateIsForced() {
        // 1.1 is newer than the app's 1.0.0 though its digits, 11, are fewer than 100.
        AlertDialog dialog = updateDialog("1.1", 1);
        // Grade 1 makes the dialog not cancelable and hides the negative button, so the update
        // cannot be declined.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /**
     * Waits for a dialog holding the policy text view, which tells the notice apart from other
     * dialogs such as the update dialog.
     */
    private Dialog policyDialog() {
        MainActivity main = start(MainActivity.class);
        waitUntil("the privacy notice", () -> latestDialog(main) != null
                && latestDialog(main).findViewById(R.id.tv_content_policy_dialog) != null);
        return latestDialog(main);
    }

    @Test
    public void privacyNoticeLinksBothTextsAndEitherButtonClosesItForGood() {
        Dialog dialog = policyDialog();
        TextView content = dialog.findViewById(R.id.tv_content_policy_dialog);
        Spanned text = (Spanned) content.getText();
        // The notice text carries clickable spans: the first covers the privacy policy title and
        // opens PrivacyPolicyActivity, the second opens UserAgreementActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Drains starts queued before the links are clicked, so the checks below see only the
        // links' starts.
        started();
        links[0].onClick(content);
        started(PrivacyPolicyActivity.class);
        links[1].onClick(content);
        started(UserAgreementActivity.class);

        dialog.findViewById(R.id.btn_dismiss_policy_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SharedPreferenceUtil.getPolicyState());

        // The state is set back to true so the next start shows the notice again and the open
        // button can be checked; that button also leaves the state false.
        SharedPreferenceUtil.setPolicyState(true);
        Dialog again = policyDialog();
        again.findViewById(R.id.btn_open_policy_dialog).performClick();
        assertFalse(again.isShowing());
        assertFalse(SharedPreferenceUtil.getPolicyState());
    }

    @Test
    public void popUpAdOpensWhatEachPictureNamesAndCloses() {
        start(MainActivity.class);
        // Peeking waits for any queued start without consuming it, so started() below still finds
        // the ad screen's intent.
        waitUntil("the pop-up ad", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = started(DialogAdActivity.class);
        DialogAdActivity ad = start(DialogAdActivity.class, intent);
        Banner banner = ad.findViewById(R.id.banner_dialog_ad);
        ViewPager pages = find(banner, ViewPager.class);
        // Two pages, one per ad picture, each checked below for the screen it opens.
        assertEquals(2, pages.getAdapter().getCount());

        tap(pages.getChildAt(0));
        startedWithId(GoodsDetailActivity.class, 1);
        pages.setCurrentItem(1);
        tap(pages.getChildAt(1));
        // The second picture, once current, opens news 16, while the first opened goods 1, so each
        // picture leads to its own target.
        startedWithId(NewsDetailActivity.class, 16);

        tap(ad.findViewById(R.id.img_dialog_ad));
        assertTrue(ad.isFinishing());
        // The queue was drained by the last startedWithId, so any start here could only come from
        // the close tap.
        assertNull(nextStarted());
    }
}
