/*
 * Drives the PaiKe photo and video detail screens under Robolectric against the in-process
 * backend, checking what each screen shows, which screen a tap starts and which rows the backend
 * store keeps. The helpers build the launch extras, start a screen and, for photos, wait until the
 * work has loaded, so each test begins from a filled screen. A test logs in by phone number where
 * needed, taps a view, waits for the server's reply to reach the UI, then asserts toasts, counts,
 * started intents and stored rows. Steps within a test depend on each other: likes and follows are
 * toggled twice, and the store is read after each toggle.
 */
package cn.gallato.cloud.culture.cloud.paike;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionAlbumDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.OtherUserPaikeInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Watching and viewing a work, likes, follows and comments. */
public class PaikeWorkTest extends PaikeTestBase {

    /**
     * Extras for the video screen: the work id, position 0 and the list type, such as "recommend"
     * or "mine"; the "mine" list only answers a logged-in user, as myVideoNeedsTheLogin shows.
     */
    private static Bundle extras(int id, String type) {
        Bundle extras = new Bundle();
        extras.putInt("id", id);
        extras.putInt("pos", 0);
        extras.putString("type", type);
        return extras;
    }

    /**
     * Does not wait for the work, because in the logged-out "mine" case no work ever shows;
     * callers wait for the text they expect.
     */
    private static PaiKeVideoDetailActivity video(int id, String type) {
        return start(PaiKeVideoDetailActivity.class, extras(id, type));
    }

    private static PaiKePhotoDetailActivity photo(int id) {
        Bundle extras = new Bundle();
        extras.putInt("id", id);
        extras.putString("type", "recommend");
        PaiKePhotoDetailActivity photo = start(PaiKePhotoDetailActivity.class, extras);
        // The work arrives asynchronously, so tests that read text fields right after this would
        // otherwise see them empty; an empty title counts as not loaded yet.
        waitUntil("the photo work", () -> !text(photo, R.id.txt_title_detail_photo).isEmpty());
        return photo;
    }

    /**
     * Casts to TextView, so an id of another view type fails with a ClassCastException instead of
     * returning text.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types text into the shown comment dialog and sends it. */
    private static void send(android.app.Activity activity, String text) {
        // Checking the dialog is showing makes a cancelled or unopened dialog fail here rather
        // than letting text go into a hidden field.
        Dialog dialog = latestDialog(activity);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_input_dialog)).setText(text);
        tap(dialog.findViewById(R.id.txt_send_input_dialog));
    }

    /** The reply comes before the window is shown; the video plays all the same. */
    @Test
    public void videoPlaysWithItsAuthorAndCountsAndShares() {
        // Built by hand and only created, not started, so the server's reply can arrive before the
        // window exists; the wait below lets the pager fill with the one work first.
        ActivityController<PaiKeVideoDetailActivity> screen = Robolectric.buildActivity(PaiKeVideoDetailActivity.class,
                new Intent(app(), PaiKeVideoDetailActivity.class).putExtras(extras(21, "recommend"))).create();
        ViewPager pages = screen.get().findViewById(R.id.vertical_viewpager_detail_video);
        waitUntil("the reply", () -> pages.getAdapter().getCount() == 1);
        // The rest of the lifecycle runs only after the adapter holds the work, which covers the
        // case where the data is bound before the screen is resumed.
        PaiKeVideoDetailActivity video = screen.start().postCreate(null).resume().visible().get();
        waitUntil("the video", () -> shows(video, "象群迁徙"));
        // The author's nickname and the screen's counts; work 21's like count is 4, which
        // likeTogglesTwice raises to 5.
        assertTrue(texts(video).containsAll(Arrays.asList("普洱茶人", "4", "0")));
        FrameLayout player = video.findViewById(R.id.container);
        // The player is the container's first child; it must be playing even though its data came
        // before the window was shown.
        assertTrue(((VideoView<?>) player.getChildAt(0)).isPlaying());

        tap(video.findViewById(R.id.ll_share_detail_paikew));
        Intent next = nextStarted();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shoot", next.getStringExtra("info_type"));
        assertEquals(21, next.getIntExtra("info_id", 0));
        // shareContent is a JSON text, so the work type is checked as the raw "paikewType":"video"
        // pair.
        assertTrue(next.getStringExtra("shareContent").contains("\"paikewType\":\"video\""));

        tap(video.findViewById(R.id.img_avatar));
        next = nextStarted();
        assertEquals(OtherUserPaikeInfoActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the avatar both passes the author id 1003 in the intent and stores it in the
        // static Constant field, and both are checked.
        assertEquals("1003", next.getStringExtra("id"));
        assertEquals("1003", Constant.CW_UID_PAIKEW_OTHER);
        // The controller was built by hand, so the test also takes the screen down through pause,
        // stop and destroy.
        screen.pause().stop().destroy();
    }

    /** My own works' detail needs the login: logged out the server's 401 message shows. */
    @Test
    public void myVideoNeedsTheLogin() {
        // Logged out, the "mine" request gets the 401 reply, and the toast shows the server's
        // message text.
        video(1, "mine");
        waitUntil("the 401 reply", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // After logging in, the same account's work 1 loads with its title.
        login("13900000001");
        PaiKeVideoDetailActivity video = video(1, "mine");
        waitUntil("my video", () -> shows(video, "泼水节的欢乐"));
    }

    @Test
    public void photoWorkShowsPicturesAuthorLikesAndComments() {
        // The title, author and counts are already filled by the time photo() returns; "关注" means
        // the author is not yet followed, and the work has 2 likes and 1 comment.
        login("13800000811");
        PaiKePhotoDetailActivity photo = photo(2);
        assertEquals("傣家竹楼", text(photo, R.id.txt_title_detail_photo));
        assertEquals("云上游客", text(photo, R.id.tv_username_detail_photo));
        assertEquals("关注", text(photo, R.id.tv_state_focus_detail_photo));
        assertEquals("2", text(photo, R.id.cnt_collection_detail_photo));
        assertEquals("1条评论", text(photo, R.id.tv_cnt_comment_detail_photo));
        RecyclerView comments = photo.findViewById(R.id.recycle_comment_detail_photo);
        waitUntil("the comments", () -> comments.getChildCount() == 1);
        assertTrue(texts(comments.getChildAt(0)).containsAll(Arrays.asList("彩云小记", "竹楼真好看")));

        // The banner's first child holds the picture pages; tapping page 0 opens the album viewer
        // at index 0 with both picture addresses, which the backend serves under /img/.
        ViewGroup pages = (ViewGroup) ((ViewGroup) photo.findViewById(R.id.banner_detail_photo)).getChildAt(0);
        tap(pages.getChildAt(0));
        Intent next = nextStarted();
        assertEquals(ExhibitionAlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("index", -1));
        assertTrue(next.getStringExtra("picList").contains(backend.baseUrl() + "/img/green.png"));
        assertTrue(next.getStringExtra("picList").contains(backend.baseUrl() + "/img/orange.png"));
    }

    /** A second tap takes the like back, on the photo and the video screen. */
    @Test
    public void likeTogglesTwice() {
        // Photo work 2 goes 2 → 3 → 2 likes and video work 21 goes 4 → 5 → 4; after each tap the
        // store is checked for the like row keyed by this user and the work id.
        login("13800000812");
        int me = uid("13800000812");
        PaiKePhotoDetailActivity photo = photo(2);
        tap(photo.findViewById(R.id.ll_like_detail_photo));
        // Waiting for the new count before reading the store means the reply, and so the write,
        // has come back.
        waitUntil("the like", () -> "3".equals(text(photo, R.id.cnt_collection_detail_photo)));
        assertEquals(1, kept("paike_likes", "uid", me, "shoot_id", 2));
        tap(photo.findViewById(R.id.ll_like_detail_photo));
        waitUntil("the like taken back", () -> "2".equals(text(photo, R.id.cnt_collection_detail_photo)));
        assertEquals(0, kept("paike_likes", "uid", me, "shoot_id", 2));

        PaiKeVideoDetailActivity video = video(21, "recommend");
        waitUntil("the video", () -> shows(video, "象群迁徙"));
        TextView count = video.findViewById(R.id.txt_cnt_prise_detail_paikew);
        tap(video.findViewById(R.id.ll_prise_detail_paikew));
        waitUntil("the like", () -> "5".equals(count.getText().toString()));
        assertEquals(1, kept("paike_likes", "uid", me, "shoot_id", 21));
        tap(video.findViewById(R.id.ll_prise_detail_paikew));
        waitUntil("the like taken back", () -> "4".equals(count.getText().toString()));
        assertEquals(0, kept("paike_likes", "uid", me, "shoot_id", 21));
    }


    /** Logged out, like, follow and comment open LoginActivity. */
    @Test
    public void likeFollowAndCommentNeedTheLogin() {
        // Logged out on work 22, each of the three buttons must start LoginActivity; nextStarted()
        // takes each started intent in turn.
        PaiKePhotoDetailActivity photo = photo(22);
        int[] buttons = {R.id.ll_like_detail_photo, R.id.tv_state_focus_detail_photo, R.id.ll_message_detail_photo};
        for (int button : buttons) {
            tap(photo.findViewById(button));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // The like count is still 2, so the logged-out like tap did not change it.
        assertEquals("2", text(photo, R.id.cnt_collection_detail_photo));
    }

    @Test
    public void followFlipsAndIsKept() {
        // The author of work 22 is user 1004; following stores a row with follow_uid 1004 and this
        // user's uid.
        login("13800000813");
        int me = uid("13800000813");
        PaiKePhotoDetailActivity photo = photo(22);
        TextView follow = photo.findViewById(R.id.tv_state_focus_detail_photo);
        tap(follow);
        waitUntil("the follow", () -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, kept("paike_follows", "follow_uid", 1004, "uid", me));

        // Reopening the work checks that the followed state comes back from the server and is not
        // only the button text flipped on this screen.
        photo = photo(22);
        TextView again = photo.findViewById(R.id.tv_state_focus_detail_photo);
        assertEquals("已关注", again.getText().toString());
        tap(again);
        waitUntil("the follow taken back", () -> "关注".equals(again.getText().toString()));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept("paike_follows", "follow_uid", 1004, "uid", me));
    }

    /** My own work: the server refuses, the button stays. */
    @Test
    public void followingMyselfIsRefused() {
        // This account owns work 2, so the server answers "不能关注自己" and the button keeps its "关注"
        // text.
        login("13900000001");
        PaiKePhotoDetailActivity photo = photo(2);
        tap(photo.findViewById(R.id.tv_state_focus_detail_photo));
        waitUntil("the refusal", () -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(photo, R.id.tv_state_focus_detail_photo));
    }


    /** A comment and a reply on a photo work; each reloads the list. */
    @Test
    public void commentAndReplyArePostedAndTheListReloads() {
        login("13800000814");
        PaiKePhotoDetailActivity photo = photo(2);
        RecyclerView comments = photo.findViewById(R.id.recycle_comment_detail_photo);
        waitUntil("the comments", () -> comments.getChildCount() == 1);

        // The list goes from 1 to 2 rows, with the new comment first; both the header and the
        // bottom-bar counts show 2.
        tap(photo.findViewById(R.id.ll_message_detail_photo));
        send(photo, "拍得真好");
        waitUntil("the list reloaded", () -> comments.getChildCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2条评论", text(photo, R.id.tv_cnt_comment_detail_photo));
        assertEquals("2", text(photo, R.id.cnt_message_detail_photo));
        assertTrue(texts(comments.getChildAt(0)).containsAll(Arrays.asList("用户0814", "拍得真好")));
        // The input dialog must be closed after a successful send.
        assertEquals(false, latestDialog(photo).isShowing());

        // The "relayComment" event with "3" opens the input dialog for a reply, and the stored
        // row's comment_id becomes 3.
        EventBus.getDefault().post(new EventMessage("relayComment", "3"));
        send(photo, "同意");
        waitUntil("the reply", () -> comments.getChildCount() == 3);
        // The reply is the last row in the store, so its parent id and text are read from there.
        List<JsonObject> kept = backend.store.list("paike_comments");
        assertEquals(3, kept.get(kept.size() - 1).get("comment_id").getAsInt());
        assertEquals("同意", kept.get(kept.size() - 1).get("content").getAsString());
    }

    /** A reply begun and given up: the next comment from the bottom bar is a plain comment. */
    @Test
    public void abandonedReplyLeavesAPlainComment() {
        login("13800000816");
        PaiKePhotoDetailActivity photo = photo(2);
        RecyclerView comments = photo.findViewById(R.id.recycle_comment_detail_photo);
        waitUntil("the comments", () -> comments.getChildCount() == 1);
        // Tapping reply on a comment and then cancelling the dialog must not carry the reply
        // target over: the later bottom-bar comment is stored with comment_id 0.
        tap(comments.getChildAt(0).findViewById(R.id.txt_reply_paikew_comment));
        latestDialog(photo).cancel();
        tap(photo.findViewById(R.id.ll_message_detail_photo));
        send(photo, "拍得真好");
        waitUntil("the comment", () -> backend.store.find("paike_comments", "content", "拍得真好") != null);
        assertEquals(0, backend.store.find("paike_comments", "content", "拍得真好").get("comment_id").getAsInt());
    }

    /** The same on the video screen's bottom bar. */
    @Test
    public void abandonedVideoReplyLeavesAPlainComment() {
        login("13800000817");
        PaiKeVideoDetailActivity video = video(1, "recommend");
        waitUntil("the video", () -> shows(video, "泼水节的欢乐"));
        // On the video screen the comments sit in a panel opened by this button; the list is
        // filled only after the tap.
        tap(video.findViewById(R.id.ll_comment_detail_paikew));
        RecyclerView comments = video.findViewById(R.id.list_comment_detail_video);
        waitUntil("the comments", () -> count(comments) == 2);
        // The row is found by its text, so the test does not depend on where that comment sits in
        // the list.
        tap(row(comments, "太热闹了！").findViewById(R.id.txt_reply_paikew_comment));
        latestDialog(video).cancel();
        tap(video.findViewById(R.id.ll_bottom_detail_news));
        send(video, "好热闹");
        waitUntil("the comment", () -> backend.store.find("paike_comments", "content", "好热闹") != null);
        assertEquals(0, backend.store.find("paike_comments", "content", "好热闹").get("comment_id").getAsInt());
    }

    /** The video screen's comment panel; posting from its bottom bar reloads it. */
    @Test
    public void videoCommentPanelListsAndPosts() {
        login("13800000815");
        PaiKeVideoDetailActivity video = video(1, "recommend");
        waitUntil("the video", () -> shows(video, "泼水节的欢乐"));
        // Work 1 has 2 comments; posting one from the bottom bar makes 3, updates the "3条评论"
        // header and puts the new comment in the first row.
        tap(video.findViewById(R.id.ll_comment_detail_paikew));
        RecyclerView comments = video.findViewById(R.id.list_comment_detail_video);
        waitUntil("the comments", () -> count(comments) == 2);
        assertEquals("2条评论", text(video, R.id.txt_cnt_detail_video));

        tap(video.findViewById(R.id.ll_bottom_detail_news));
        send(video, "好热闹");
        waitUntil("the list reloaded", () -> count(comments) == 3);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3条评论", text(video, R.id.txt_cnt_detail_video));
        assertTrue(rows(comments).get(0).contains("好热闹"));
    }
}
