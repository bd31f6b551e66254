/*
 * Drives the settings screen, feedback form, policy pages, profile editor, forgot-password page
 * and user centre through Robolectric. Each test checks the text these screens show, the screen
 * each tap starts, and what the backend store holds afterwards. Each test opens its own activity,
 * sometimes after logging in or granting storage, then taps views and reads them. The helpers text
 * and openedBy read a TextView's string and report the class of the screen a tap started. Tests
 * that reach the backend poll with waitUntil, because replies arrive asynchronously.
 */
package cn.gallato.cloud.culture.cloud.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.SettingActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceListActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.UserOrderListActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.AccountManageActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.FeedbackActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.PrivacyPolicyActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.UserAgreementActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.UserCenterActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.audit.AuditListActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.ContractSeekActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.forgetpwd.ForgetPwdActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.ExhibitionOrderActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password, profile, version and cache, feedback, policy pages, user centre. */
public class SettingsTest extends AccountTest {

    /**
     * Reads the shown string of a view that is cast to TextView, so an id naming a view of another
     * class throws ClassCastException here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps with tapAfterPause and returns the fully qualified class name of the last started
     * intent's component, for comparison with SomeActivity.class.getName(). The tap must start a
     * screen, or the null intent throws here.
     */
    private String openedBy(Activity activity, int id) {
        tapAfterPause(activity.findViewById(id));
        return lastStarted().getComponent().getClassName();
    }

    @Test
    public void showsVersionAndClearsCache() throws IOException {
        // Storage permission and a mounted external state are both set before the activity opens,
        // so the cache size is measured while the directory is readable.
        grantStorage();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "YunNanCultureCloud");
        cache.mkdirs();
        // A 2048-byte file gives the expected label: 2048 / 1024 = 2.00, shown with two decimals
        // as "2.00KB".
        Files.write(new File(cache, "homeData.cache").toPath(), new byte[2048]);
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("当前版本 V" + AppUtil.getVersionName(settings), text(settings, R.id.txt_version_setting));
        assertEquals("2.00KB", text(settings, R.id.txt_cnt_cache_setting));

        // Clearing is expected to reset the label to "0KB" (no decimals), show the success toast
        // and delete the file from disk.
        tapAfterPause(settings.findViewById(R.id.relate_cache_clear_setting));
        assertEquals("0KB", text(settings, R.id.txt_cnt_cache_setting));
        assertEquals("缓存清除成功", toast());
        assertFalse(new File(cache, "homeData.cache").exists());
    }

    @Test
    public void withoutStoragePermissionCacheCannotBeCleared() {
        // No storage permission is granted here, so the label reads "0KB" and clearing is refused
        // with a toast instead of touching files.
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("0KB", text(settings, R.id.txt_cnt_cache_setting));
        tapAfterPause(settings.findViewById(R.id.relate_cache_clear_setting));
        assertEquals("没有存储权限，无法清除缓存", toast());
    }

    @Test
    public void loggedOutSettingsHideLogoutAndGateAccountAndFeedback() {
        // With nobody logged in, the logout button is hidden and both the account row and the
        // feedback row send the user to LoginActivity instead of their own screens.
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout_setting).getVisibility());
        assertEquals(LoginActivity.class.getName(), openedBy(settings, R.id.relate_account_manager_setting));
        assertEquals(LoginActivity.class.getName(), openedBy(settings, R.id.relate_feedback_setting));
    }

    @Test
    public void sendsFeedback() {
        login("13900000001");
        SettingActivity settings = open(SettingActivity.class);
        tapAfterPause(settings.findViewById(R.id.relate_feedback_setting));
        // The feedback screen is built from the intent the row started, so this also checks that
        // the row targets FeedbackActivity.
        FeedbackActivity feedback = open(FeedbackActivity.class, lastStarted(), "the feedback row");
        // Sending with an empty field is rejected with a prompt toast.
        tapAfterPause(feedback.findViewById(R.id.btn_send_feedback));
        assertEquals("请输入反馈内容", toast());

        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("  希望增加夜间模式  ");
        // The stored content is looked up without the surrounding spaces, so the text must be
        // trimmed before it is posted. The screen finishes once the post succeeds.
        tapAfterPause(feedback.findViewById(R.id.btn_send_feedback));
        waitUntil("feedback sent", feedback::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject kept = backend.store.find("feedback", "con", "希望增加夜间模式");
        // The stored row carries the uid the backend associates with the logged-in number,
        // expected here to be 1.
        assertEquals(1, kept.get("uid").getAsInt());
    }

    @Test
    public void policyAndAgreementPagesLoadFromTheServer() throws IOException {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(PrivacyPolicyActivity.class.getName(), openedBy(settings, R.id.relate_privacy_setting));
        assertEquals(UserAgreementActivity.class.getName(), openedBy(settings, R.id.relate_agreement_setting));

        // Each page is also opened directly, to check its header and the URL its web view loaded.
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(policy, R.id.txt_header_not_title));
        assertEquals(Constant.PRIVACY_POLICY, web(policy.findViewById(R.id.web_policy)).getLastLoadedUrl());
        // The string fetch returns starts with the content type, which must be text/html, and must
        // contain the policy heading.
        String page = fetch(Constant.PRIVACY_POLICY);
        assertTrue(page, page.startsWith("text/html") && page.contains("<h2>隐私政策</h2>"));

        UserAgreementActivity agreement = open(UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.txt_header_not_title));
        assertEquals(Constant.USER_AGREEMENT, web(agreement.findViewById(R.id.wev_agreenment)).getLastLoadedUrl());
        assertTrue(fetch(Constant.USER_AGREEMENT).contains("<h2>用户协议</h2>"));
        // The back arrow of the header finishes the agreement page.
        tap(agreement.findViewById(R.id.img_back_header_not_title));
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void editsProfileWithUploadedAvatarAndNickname() throws IOException {
        login("13900000002");
        grantStorage();
        AccountManageActivity account = open(AccountManageActivity.class);
        // The profile arrives asynchronously, so the test waits for the phone number before
        // reading the nickname and binding rows. The QQ row is expected to be hidden.
        waitUntil("the profile", () -> "13900000002".equals(text(account, R.id.txt_phone_accountManage)));
        assertEquals("洱海听风", text(account, R.id.edit_nickname_accountManage));
        assertEquals("已绑定", text(account, R.id.txt_wx_accountManage));
        assertEquals("已绑定", text(account, R.id.txt_sina_accountManage));
        assertEquals(View.GONE, account.findViewById(R.id.relate_qq_accountManage).getVisibility());

        // Tapping the avatar opens a popup window, and its album entry starts an
        // ACTION_GET_CONTENT picker for result.
        tapAfterPause(account.findViewById(R.id.ll_avatar_accountManage));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_album_dialog));
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The file starts with the PNG signature bytes 0x89 'P' 'N' 'G', so its content looks like
        // an image.
        File avatar = file("avatar.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        // Returning the picked file starts an upload shown by a dialog. The test waits for the
        // dialog to close before saving, so the avatar URL exists when the profile is submitted.
        Dialog uploading = latestDialog(account);
        waitUntil("the avatar uploaded", () -> !uploading.isShowing());

        ((EditText) account.findViewById(R.id.edit_nickname_accountManage)).setText("滇池看海");
        // The right-hand header action submits the nickname and avatar. The screen finishes on
        // success, and the store then holds the new nickname and an avatar URL under the backend's
        // uploads path.
        tapAfterPause(account.findViewById(R.id.tv_right_header_common));
        waitUntil("the profile saved", account::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject user = backend.store.find("users", "mobile", "13900000002");
        assertEquals("滇池看海", user.get("nickname").getAsString());
        assertTrue(user.get("avatar").getAsString().startsWith(backend.baseUrl() + "/uploads/"));
    }

    @Test
    public void forgotPasswordPageShowsTitleAndGoesBack() {
        // No login is needed; the header shows the title, and its back text finishes the page.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        assertEquals("忘记密码", text(forget, R.id.tv_title_header_common));
        tap(forget.findViewById(R.id.tv_back_header_common));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void userCentreOpensEachRow() {
        // Uses plain tap rather than tapAfterPause. Each assertion reads the intent started by the
        // tap just before it, so every tap is checked before the next one is made.
        UserCenterActivity centre = open(UserCenterActivity.class);
        tap(centre.findViewById(R.id.ll_audit_usercenter));
        assertEquals(AuditListActivity.class.getName(), lastStarted().getComponent().getClassName());
        tap(centre.findViewById(R.id.ll_order_usercenter));
        assertEquals(ExhibitionOrderActivity.class.getName(), lastStarted().getComponent().getClassName());
        tap(centre.findViewById(R.id.img_setting_usercenter));
        assertEquals(SettingActivity.class.getName(), lastStarted().getComponent().getClassName());
        tap(centre.findViewById(R.id.img_avatar_usercenter));
        assertEquals(AccountManageActivity.class.getName(), lastStarted().getComponent().getClassName());
        tap(centre.findViewById(R.id.ll_reservation_usercenter));
        assertEquals(ProfessionalAudienceListActivity.class.getName(), lastStarted().getComponent().getClassName());
        tap(centre.findViewById(R.id.ll_ticket_usercenter));
        assertEquals(UserOrderListActivity.class.getName(), lastStarted().getComponent().getClassName());
        tap(centre.findViewById(R.id.ll_contract_usercenter));
        assertEquals(ContractSeekActivity.class.getName(), lastStarted().getComponent().getClassName());
    }
}
