/*
 * Walks the exhibition screens: this year's fair and the past ones, with paging and
 * pull-to-refresh. It also covers an exhibition's intro with its album and video, and the online
 * exhibitor directory with delayed keyword search and a profile page. Rows are counted with
 * ExpoTest.rows, which subtracts the wrapper's header and footer. Each next screen is built from
 * the intent the previous tap started, after next checks its class. Most steps wait with waitUntil
 * because lists and details load from the backend.
 */
package cn.gallato.cloud.culture.cloud.expo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionItemEntity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.ExhibitionListActivity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.MoreExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.*;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionDetailActivity;

import static org.junit.Assert.*;

/** Exhibitions, their pictures and video, online exhibitors. */
public class ExhibitionTest extends ExpoTest {

    /**
     * Logs in, waits for the first load of 12 rows, and opens row 0, this year's card, returning
     * its detail screen.
     */
    private ExhibitionDetailActivity openCurrentExhibition() {
        login("13900000101");
        ExhibitionListActivity list = start(ExhibitionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_exhibition);
        waitUntil("this year and page 1", () -> rows(rows) == 12);
        tapRow(rows, 0);
        return start(ExhibitionDetailActivity.class, next(ExhibitionDetailActivity.class));
    }

    // This year's card, a header, past exhibitions paged by 10 until the end; a pull at the top reloads page 1; a row opens its intro.
    @Test
    public void exhibitionsShowThisYearThenPastOnesPaged() {
        login("13900000101");
        ExhibitionListActivity list = start(ExhibitionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_exhibition);
        // The 12 rows are this year's card, the "往届展会" header and a first page of 10 past
        // exhibitions: 1 + 1 + 10.
        waitUntil("this year and page 1", () -> rows(rows) == 12);
        assertTrue(shows(list, "第20届中国（云南）文化产业博览会"));
        assertTrue(shows(list, "往届展会"));

        // Scrolling to the end asks for page 2, which adds the last 2 past exhibitions (14 rows).
        // A further scroll only shows the "没有更多了" footer, and the count stays 14.
        scrollToEnd(rows);
        waitUntil("page 2", () -> rows(rows) == 14);
        scrollToEnd(rows);
        waitForNoMore(rows);
        assertEquals(14, rows(rows));
        assertTrue(shows(list, "第8届中国（云南）文化产业博览会"));

        // The list is scrolled back to the top and the looper run before pulling. The reload
        // replaces the rows rather than appending, giving 12 again.
        rows.scrollToPosition(0);
        idle();
        pullDown(rows);
        waitUntil("this year and page 1 again, once", () -> rows(rows) == 12);

        // Row 2 is the first past exhibition, after the card and the header, and its intent
        // carries that item as the serializable "data" extra.
        tapRow(rows, 2);
        ExhibitionItemEntity opened = (ExhibitionItemEntity) next(ExhibitionDetailActivity.class).getSerializableExtra("data");
        assertEquals("第19届中国（云南）文化产业博览会", opened.getName());
    }

    /** A finger drags down from the top edge of a list and lifts. */
    private static void pullDown(View list) {
        // All events share the down time t. The finger starts at y 1, moves 50 px every 50 ms for
        // 8 steps to y 401, and lifts at t + 450: a 400 px drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 10, 1 + 50 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 10, 401, 0));
    }

    // The intro loads its resources; the album opens on "1 / 3" and follows swipes.
    @Test
    public void exhibitionIntroOpensItsAlbum() {
        ExhibitionDetailActivity detail = openCurrentExhibition();
        View album = detail.findViewById(R.id.exhibition_img);
        // The album and video blocks become visible only once the resources arrive.
        waitUntil("the resources", () -> album.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.exhibition_video_parent).getVisibility());

        tap(album);
        ExhibitionAlbumDetailActivity pictures = start(ExhibitionAlbumDetailActivity.class, next(ExhibitionAlbumDetailActivity.class));
        TextView current = pictures.findViewById(R.id.txt_cnt_album_detail);
        // The counter shows position + 1 and the total separately, so moving the pager to index 2
        // shows "3".
        assertEquals("1", current.getText().toString());
        assertEquals(" / 3", ((TextView) pictures.findViewById(R.id.txt_cnt_total_album_detail)).getText().toString());
        ((android.support.v4.view.ViewPager) pictures.findViewById(R.id.viewpager_album_detail)).setCurrentItem(2);
        idle();
        assertEquals("3", current.getText().toString());
    }

    // "more" lists the album and the video; the video plays full screen in landscape, back leaves full screen.
    @Test
    public void moreResourcesOpenTheVideoWhichGoesFullScreen() {
        ExhibitionDetailActivity detail = openCurrentExhibition();
        waitUntil("the resources", () -> detail.findViewById(R.id.exhibition_video_parent).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.btn_more));
        Intent moreIntent = next(MoreExhibitionActivity.class);
        // The more screen gets the backend's video URL in the "video_url" extra, and its second
        // row starts the video detail.
        assertEquals(backend.baseUrl() + "/video/expo2025.mp4", moreIntent.getStringExtra("video_url"));
        MoreExhibitionActivity more = start(MoreExhibitionActivity.class, moreIntent);
        assertEquals(View.VISIBLE, more.findViewById(R.id.relate_first).getVisibility());
        tap(more.findViewById(R.id.relate_second));

        ExhibitionVideoDetailActivity video = start(ExhibitionVideoDetailActivity.class, next(ExhibitionVideoDetailActivity.class));
        StandardGSYVideoPlayer player = video.findViewById(R.id.video_player_detail_video);
        // Full screen switches to landscape. Back first leaves full screen and returns to
        // portrait, without finishing the activity.
        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        video.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
    }

    // Exhibitors paged by 10, keyword search (no hits: no rows; cleared: all again), and a profile with its booths.
    @Test
    public void onlineExhibitorsArePagedSearchedAndOpened() {
        OnlineExhibitionActivity online = start(OnlineExhibitionActivity.class);
        RecyclerView rows = online.findViewById(R.id.recycle_online_exhibition);
        // Exhibitors come 10 per page, and page 2 adds the remaining 2.
        waitUntil("page 1", () -> rows(rows) == 10);
        scrollToEnd(rows);
        waitUntil("page 2", () -> rows(rows) == 12);

        type(online.findViewById(R.id.keywords_input), "紫陶");
        // The search runs from a delayed message, so looper time is advanced before waiting for
        // the single hit.
        pass(600);
        waitUntil("the search result", () -> rows(rows) == 1);
        assertTrue(shows(online, "建水紫陶坊"));

        tapRow(rows, 0);
        OnlineExhibitionDetailActivity detail = start(OnlineExhibitionDetailActivity.class, next(OnlineExhibitionDetailActivity.class));
        TextView booth = detail.findViewById(R.id.company_booth);
        waitUntil("the profile", () -> booth.getText().length() > 0);
        // The booth reads hall, area and number joined by "--".
        assertEquals("2号馆--B区--2号", booth.getText().toString());
        assertTrue(shows(detail, "紫陶茶具"));
        assertTrue(shows(detail, "0871-60000002"));
        assertTrue(shows(detail, "云南省昆明市官渡区会展路2号"));

        // The search field belongs to the list activity, so it can still be changed after the
        // profile opened. No hits leave zero rows, and an empty keyword restores the first page of
        // 10.
        type(online.findViewById(R.id.keywords_input), "无此展商");
        pass(600);
        waitUntil("no rows for a search without hits", () -> rows(rows) == 0);

        type(online.findViewById(R.id.keywords_input), "");
        pass(600);
        waitUntil("the whole list again", () -> rows(rows) == 10);
    }
}
