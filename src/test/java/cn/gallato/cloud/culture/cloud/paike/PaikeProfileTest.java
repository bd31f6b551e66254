/*
 * Drives the PaiKe profile screens under Robolectric against the backend store: the Me tab of
 * MainActivity, the sign form, the fans and follows lists and another user's page. Each test
 * either logs in with the seeded phone or stays logged out, and opens a screen through the
 * PaikeTestBase helpers. It waits for the backend reply to fill the views, then taps rows and
 * checks the class and extras of the started Intent. Screens reached that way are started by hand
 * from that recorded Intent, so they get exactly the extras the page put in. Store writes such as
 * a saved sign are undone after each test by the base class.
 */
package cn.gallato.cloud.culture.cloud.paike;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.OtherUserPaikeInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeFansListActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeFocusListActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeSignModifyActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My PaiKe page and sign, fans and follows, another user's page. */
public class PaikeProfileTest extends PaikeTestBase {
    /** The seeded user 1 (云上游客) has one video, one photo work, a like, a fan and a follow. */
    private static final String PHONE = "13900000001";

    /**
     * Opens MainActivity on its PaiKe tab, then taps the visible text 我的 inside the tab_paike view
     * to switch to my page; the tap first waits out the 500 ms guards.
     */
    private static MainActivity openMine() {
        MainActivity main = openPaiKe();
        tap(main.findViewById(R.id.tab_paike), "我的");
        return main;
    }

    /**
     * Reads the shown text of a view by id; the view must be a TextView or the cast throws.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logged in as the seeded user, my page shows one follow, one fan and 5 likes. Each of the
     * three record tabs lists one item, and tapping it starts the detail screen with that work's
     * id: 1 for the video, 2 for the photo, 21 for the liked work.
     */
    @Test
    public void minePageShowsMyCountsAndMyVideosPhotosAndLikes() {
        login(PHONE);
        MainActivity main = openMine();
        // The header name shows that the profile reply has arrived, so the counts are read only
        // after it.
        waitUntil("my profile", () -> "云上游客".equals(text(main, R.id.txt_username_photograph)));
        assertEquals("1", text(main, R.id.txt_cnt_follow_photograph));
        assertEquals("1", text(main, R.id.txt_cnt_fans_photograph));
        assertEquals("5", text(main, R.id.txt_cnt_prise_photograph));

        RecyclerView videos = main.findViewById(R.id.list_video_paike_user);
        waitUntil("my videos", () -> count(videos) == 1);
        tap(item(videos, 0));
        Intent next = nextStarted();
        assertEquals(PaiKeVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The type extra mine marks a video opened from my own page; a video from another user's
        // page carries recommend instead.
        assertEquals("mine", next.getStringExtra("type"));
        assertEquals(1, next.getIntExtra("id", 0));

        // Switching the record tab by its title 图片 brings the photo list into view; its items are
        // counted through the adapter, so header and footer rows are left out.
        tap(main.findViewById(R.id.tab_record_photograph), "图片");
        RecyclerView photos = main.findViewById(R.id.list_photo_paike_user);
        waitUntil("my photos", () -> count(photos) == 1);
        tap(item(photos, 0));
        next = nextStarted();
        assertEquals(PaiKePhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));

        tap(main.findViewById(R.id.tab_record_photograph), "喜欢");
        RecyclerView likes = main.findViewById(R.id.list_like_paike_user);
        waitUntil("the works I liked", () -> count(likes) == 1);
        // The like row's only text is its like count, 4赞.
        assertEquals(Arrays.asList("4赞"), texts(item(likes, 0)));
        tap(item(likes, 0));
        assertEquals(21, nextStarted().getIntExtra("id", 0));
    }

    /** Logged out, the page asks for a login; its button opens LoginActivity. */
    @Test
    public void minePageLoggedOutShowsTheLoginPrompt() {
        MainActivity main = openMine();
        View prompt = main.findViewById(R.id.relate_bottom_photograph);
        // Without a login the profile request is refused, so the bottom prompt is shown while the
        // refreshable profile area stays hidden.
        waitUntil("the 401 reply", () -> prompt.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.refresh_paike_username_photograph).getVisibility());
        tap(main.findViewById(R.id.txt_login_photograph));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The sign row opens the form; saving keeps the sign and name and shows them on my page, also on a fresh open. */
    @Test
    public void signAndNicknameAreSavedAndShown() {
        login(PHONE);
        MainActivity main = openMine();
        waitUntil("my profile", () -> "云上游客".equals(text(main, R.id.txt_username_photograph)));
        tap(main.findViewById(R.id.ll_sign_update_photograph));
        Intent next = nextStarted();
        assertEquals(PaiKeSignModifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("云上游客", next.getStringExtra("username"));
        // The seeded user has no sign yet, so the form starts with an empty content extra.
        assertEquals("", next.getStringExtra("content"));

        // The form is started from the recorded Intent, so it gets exactly the extras my page put
        // in.
        PaiKeSignModifyActivity form = start(PaiKeSignModifyActivity.class, next);
        ((EditText) form.findViewById(R.id.edit_update_sign_paikew)).setText("爱拍云南的山水");
        ((EditText) form.findViewById(R.id.edit_update_username_paikew)).setText("云上摄影");
        // The txt_header_not_label view acts as the save button; the form finishes once the save
        // is done.
        tap(form.findViewById(R.id.txt_header_not_label));
        waitUntil("the save", form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // My page, still open behind the form, shows the new sign and name right after the save.
        assertEquals("爱拍云南的山水", text(main, R.id.txt_describe_photograph));
        assertEquals("云上摄影", text(main, R.id.txt_username_photograph));
        // The backend keeps the sign in profile and the name in nickname of the paike_users row
        // with id 1.
        assertEquals("爱拍云南的山水", backend.store.find("paike_users", 1).get("profile").getAsString());
        assertEquals("云上摄影", backend.store.find("paike_users", 1).get("nickname").getAsString());
        // A second MainActivity has to fetch the profile again, so this shows the sign was stored
        // and not only displayed.
        MainActivity fresh = openMine();
        waitUntil("the sign on a fresh open", () -> "爱拍云南的山水".equals(text(fresh, R.id.txt_describe_photograph)));
    }

    /** The n/40 counter follows the sign; an empty sign is refused, an unchanged form just closes. */
    @Test
    public void signFormCountsTheSignAndChecksIt() {
        login(PHONE);
        Bundle extras = new Bundle();
        extras.putString("content", "旧签名");
        extras.putString("username", "云上游客");
        PaiKeSignModifyActivity form = start(PaiKeSignModifyActivity.class, extras);
        TextView counter = form.findViewById(R.id.txt_update_cnt_paikew);
        // The counter counts the sign's characters: 旧签名 is 3 of 40, and 一座云上城，一条文化街 is 11, the
        // full-width comma counted as one.
        assertEquals("3/40", counter.getText().toString());
        EditText sign = form.findViewById(R.id.edit_update_sign_paikew);
        sign.setText("一座云上城，一条文化街");
        assertEquals("11/40", counter.getText().toString());

        // A sign of spaces only counts as empty: the save is refused with a toast and the form
        // stays open.
        sign.setText("   ");
        tap(form.findViewById(R.id.txt_header_not_label));
        assertEquals("请输入个性签名", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Back to the starting text nothing has changed, so saving just closes the form; the
        // absent paike_users row for id 1 shows no save reached the backend.
        sign.setText("旧签名");
        tap(form.findViewById(R.id.txt_header_not_label));
        assertTrue(form.isFinishing());
        assertNull(backend.store.find("paike_users", 1));
    }

    /** My follows and fans. */
    @Test
    public void myFollowsAndFansAreListed() {
        login(PHONE);
        MainActivity main = openMine();
        waitUntil("my profile", () -> "云上游客".equals(text(main, R.id.txt_username_photograph)));
        tap(main.findViewById(R.id.ll_focus_photograph));
        Intent next = nextStarted();
        assertEquals(PaiKeFocusListActivity.class.getName(), next.getComponent().getClassName());
        PaiKeFocusListActivity follows = start(PaiKeFocusListActivity.class, next);
        RecyclerView followList = follows.findViewById(R.id.recycle_focus);
        waitUntil("my follows", () -> count(followList) == 1);
        assertEquals(Arrays.asList("滇池摄影师", "用镜头记录春城的四季"), rows(followList).get(0));

        tap(main.findViewById(R.id.ll_fans_photograph));
        PaiKeFansListActivity fans = start(PaiKeFansListActivity.class, nextStarted());
        RecyclerView fanList = fans.findViewById(R.id.recycle_fans);
        waitUntil("my fans", () -> count(fanList) == 1);
        assertEquals(Arrays.asList("苍山云影", "大理的风花雪月"), rows(fanList).get(0));
    }

    /** Another user's page, works and lists. */
    @Test
    public void otherUsersPageShowsCountsWorksFansAndFollows() {
        login(PHONE);
        // The page gets user 1003 through both the static field and the id extra before it starts.
        Constant.CW_UID_PAIKEW_OTHER = "1003";
        Bundle extras = new Bundle();
        extras.putString("id", "1003");
        OtherUserPaikeInfoActivity page = start(OtherUserPaikeInfoActivity.class, extras);
        waitUntil("the user's header", () -> "普洱茶人".equals(text(page, R.id.txt_username_photograph)));
        assertEquals("1", text(page, R.id.txt_cnt_follow_photograph));
        assertEquals("1", text(page, R.id.txt_cnt_fans_photograph));

        RecyclerView videos = page.findViewById(R.id.list_video_paike_user);
        // User 1003 has three videos; the first opens as type recommend with id 21.
        waitUntil("the user's videos", () -> count(videos) == 3);
        tap(item(videos, 0));
        Intent next = nextStarted();
        assertEquals("recommend", next.getStringExtra("type"));
        assertEquals(21, next.getIntExtra("id", 0));

        tap(page.findViewById(R.id.tab_record_photograph), "图片");
        RecyclerView photos = page.findViewById(R.id.list_photo_paike_user);
        waitUntil("the user's photos", () -> count(photos) == 3);

        tap(page.findViewById(R.id.ll_fans_photograph));
        PaiKeFansListActivity fans = start(PaiKeFansListActivity.class, nextStarted());
        RecyclerView fanList = fans.findViewById(R.id.recycle_fans);
        waitUntil("the user's fans", () -> count(fanList) == 1);
        // Each fan or follow row shows the user's name and then the sign.
        assertEquals(Arrays.asList("彩云小记", "记录云南的民族节日"), rows(fanList).get(0));

        tap(page.findViewById(R.id.ll_focus_photograph));
        PaiKeFocusListActivity follows = start(PaiKeFocusListActivity.class, nextStarted());
        RecyclerView followList = follows.findViewById(R.id.recycle_focus);
        waitUntil("the user's follows", () -> count(followList) == 1);
        assertEquals(Arrays.asList("滇池摄影师", "用镜头记录春城的四季"), rows(followList).get(0));
    }

    /** A fresh open shows the user's sign; the fans and follows of a user's page need a login. */
    @Test
    public void otherUsersListsNeedALogin() {
        // No login here: the header and sign still load, but the fans and follows rows open
        // LoginActivity instead of the lists.
        Bundle extras = new Bundle();
        extras.putString("id", "1002");
        OtherUserPaikeInfoActivity page = start(OtherUserPaikeInfoActivity.class, extras);
        waitUntil("the user's header", () -> "苍山云影".equals(text(page, R.id.txt_username_photograph)));
        assertEquals("大理的风花雪月", text(page, R.id.txt_describe_photograph));
        tap(page.findViewById(R.id.ll_fans_photograph));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(page.findViewById(R.id.ll_focus_photograph));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
