/*
 * Checks the splash screen's first-run guide, its later-run countdown and its storage permission
 * handling, and how MainActivity restores or clears a stored login at start. The guide flag in
 * SharedPreferenceUtil decides between the three guide pages and the five-second countdown. The
 * main looper is idled by hand, so the countdown timers fire only when a test moves the clock.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import cn.gallato.cloud.culture.cloud.AppTest;
import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, stored login. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsThreeGuidePagesThenStartOpensMain() {
        // Storage is granted first, so the splash screen asks for no permission and its first
        // started intent is the one checked.
        grantStorage();
        SplashActivity splash = start(SplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.pager_bottom_splash);
        assertEquals(3, pager.getAdapter().getCount());
        View startButton = splash.findViewById(R.id.btn_start_splash);
        // Only the last page, index 2, shows the start button, and the pager applies the change
        // once the looper is idled.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, startButton.getVisibility());

        startButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The start button clears the guide flag, so later runs go to the countdown instead.
        assertFalse(SharedPreferenceUtil.getUserGuide());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunCountsDownFiveSecondsThenOpensMain() {
        grantStorage();
        SharedPreferenceUtil.setUserGuide(false);
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(shows(splash, "5 秒后跳过"));
        // After 2 of the 5 seconds the text reads "3 秒后跳过"; 4 more seconds, 6 in all, pass the end
        // of the countdown and open MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shows(splash, "3 秒后跳过"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void partialStorageGrantOpensMainOnce() {
        SharedPreferenceUtil.setUserGuide(false);
        SplashActivity splash = start(SplashActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Without a grant, the permission request is itself a started intent; it is taken here so
        // the next check sees MainActivity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One permission granted and one denied, then 6 seconds idled, past the countdown:
        // MainActivity must start exactly once, and a second started intent fails the test.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull("MainActivity started a second time", nextStarted());
    }

    @Test
    public void storedTokenIsKeptWhenTheServerKnowsIt() {
        String token = login("13800000001");
        // Clearing the header means the restored value can only come from the stored login,
        // checked against the server.
        Constant.CW_AUTHORIZATION = "";
        start(MainActivity.class);
        waitUntil("the stored login restored", () -> ("Bearer " + token).equals(Constant.CW_AUTHORIZATION));
        assertEquals("13800000001", SharedPreferenceUtil.getLoginUserInfo().getData().getAccount().get(0).getIdentifier());
    }

    @Test
    public void storedTokenTheServerRefusesIsCleared() {
        login("13800000002");
        // The stored token is replaced by one the backend never issued, so its check fails and
        // MainActivity clears it.
        SharedPreferenceUtil.saveUserInfo(cn.gallato.cloud.culture.cloud.utils.JsonUtil.getObject("{\"token\":\"stale\"}",
                cn.gallato.cloud.culture.cloud.entity.LoginResultEntity.UserLoginResult.class));
        start(MainActivity.class);
        waitUntil("the stale login cleared", () -> SharedPreferenceUtil.getUserInfo().getToken() == null);
    }
}
