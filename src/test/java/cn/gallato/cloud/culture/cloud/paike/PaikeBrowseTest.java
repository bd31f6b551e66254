/*
 * Browses the PaiKe section: the video and photo feeds, hot topics, rankings and a topic's own
 * page, checking the rows shown and the Intent each tap records. The feeds and rankings load in
 * pages of ten, so tests wait for 10 rows and then 12 after scrolling to the end. Opening a topic
 * writes its id to the shared static Constant.TOPIC_ID, which the tests assert. The topic page
 * test sets that static itself before starting the page.
 */
package cn.gallato.cloud.culture.cloud.paike;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeTopicRankActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewTopicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PaiKe feed, topics and rankings. */
public class PaikeBrowseTest extends PaikeTestBase {

    @Test
    public void recommendedVideosArePagedAndOpenTheVideo() {
        MainActivity main = openPaiKe();
        RecyclerView list = main.findViewById(R.id.list_video_paike);
        // The first page brings ten videos, and each row reads title, then like count.
        waitUntil("the first page of videos", () -> count(list) == 10);
        assertEquals(Arrays.asList("抚仙湖的蓝", "1赞"), rows(list).get(0));

        // Robolectric only records the start, so nextStarted yields the Intent: video 21, opened
        // from the recommend feed.
        tap(row(list, "象群迁徙"));
        Intent next = nextStarted();
        assertEquals(PaiKeVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("recommend", next.getStringExtra("type"));
        assertEquals(21, next.getIntExtra("id", 0));

        // Scrolling far past the end loads the second page, which adds only two videos.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> count(list) == 12);
        list.scrollBy(0, 100000);
        // A further scroll loads nothing new: the footer shows its no-more text and the count
        // stays at 12.
        waitUntil("the end of the list", () -> shows(main, "没有更多了"));
        assertEquals(12, count(list));
    }

    /** The photo tab; logging out goes back to the video tab. */
    @Test
    public void photoTabShowsWorksWithAuthorsAndLogoutReturnsToVideos() {
        MainActivity main = openPaiKe();
        tap(main.findViewById(R.id.tab_paike), "摄影");
        RecyclerView list = main.findViewById(R.id.list_photo_paike);
        waitUntil("the photo works", () -> count(list) == 10);
        assertEquals(Arrays.asList("滇池摄影师", "0赞"), rows(list).get(0));

        tap(row(list, "滇池摄影师"));
        Intent next = nextStarted();
        assertEquals(PaiKePhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(24, next.getIntExtra("id", 0));
        assertEquals("recommend", next.getStringExtra("type"));

        // The logout event on the default EventBus sets the pager back to page 0, the video tab.
        EventBus.getDefault().post(new EventMessage("logout", "logout"));
        idle();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager_paike)).getCurrentItem());
    }

    @Test
    public void hotTabShowsHotTopicsAndRecommendedTopicsAndOpensThem() {
        MainActivity main = openPaiKe();
        tap(main.findViewById(R.id.tab_paike), "热门作品");
        RecyclerView tags = main.findViewById(R.id.list_tag_topic_paike_hot);
        RecyclerView topics = main.findViewById(R.id.list_paike_hot);
        // The hot tab shows four tags and three recommended topics, and the first topic holds two
        // works of its own.
        waitUntil("the topics", () -> tags.getAdapter().getItemCount() == 4 && topics.getAdapter().getItemCount() == 3);
        assertEquals("古城漫步", texts(tags.getChildAt(0)).get(0));
        assertEquals(Arrays.asList("泼水节", "更多 >"), texts(topics.getChildAt(0)));
        assertEquals(2, ((RecyclerView) topics.getChildAt(0).findViewById(R.id.list_topic_recommend)).getAdapter().getItemCount());

        tap(tags.getChildAt(0));
        Intent next = nextStarted();
        assertEquals(PaikewTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("古城漫步", next.getStringExtra("title"));
        // The tag's Intent carries the title, the participant count and the content, and the tap
        // sets Constant.TOPIC_ID to 3.
        assertEquals(3, next.getIntExtra("count", 0));
        assertEquals("丽江、大理、建水古城", next.getStringExtra("content"));
        assertEquals(3, Constant.TOPIC_ID);

        // The picture-rank entry opens the ranking screen at pos 2.
        tap(main.findViewById(R.id.ll_rank_pic_topic_hot_paike_hot));
        next = nextStarted();
        assertEquals(PaiKeTopicRankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pos", 0));
    }

    @Test
    public void rankingsListTopicsAndMostLikedWorks() {
        Bundle extras = new Bundle();
        extras.putInt("pos", 1);
        // Started with pos 1, the screen shows the video ranking first, topped by the work with 4
        // likes.
        PaiKeTopicRankActivity rank = start(PaiKeTopicRankActivity.class, extras);
        RecyclerView videos = rank.findViewById(R.id.list_rank_video_rank);
        waitUntil("the video ranking", () -> count(videos) == 10);
        assertTrue(rows(videos).get(0).containsAll(Arrays.asList("象群迁徙", "4赞")));

        tap(rank.findViewById(R.id.tab_topic_rank), "图片");
        RecyclerView photos = rank.findViewById(R.id.list_rank_photo_rank);
        waitUntil("the photo ranking", () -> count(photos) == 10);
        assertTrue(rows(photos).get(0).containsAll(Arrays.asList("斗南花市", "2赞")));
        tap(row(photos, "斗南花市"));
        // Work 22 opens from the photo ranking.
        assertEquals(22, nextStarted().getIntExtra("id", 0));

        tap(rank.findViewById(R.id.tab_topic_rank), "热门");
        RecyclerView topics = rank.findViewById(R.id.list_rank_hot_rank);
        waitUntil("the topic ranking", () -> count(topics) == 10);
        assertTrue(rows(topics).get(0).containsAll(Arrays.asList("#古城漫步#", "3人参与")));
        // The topic ranking pages like the feed, going from 10 rows to 12; the list is scrolled
        // back to the top before a row is tapped.
        topics.scrollBy(0, 100000);
        waitUntil("the second page of topics", () -> count(topics) == 12);
        topics.scrollBy(0, -100000);
        tap(row(topics, "#高原湖泊#"));
        Intent next = nextStarted();
        assertEquals(PaikewTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("高原湖泊", next.getStringExtra("title"));
        // Opening this topic from the ranking sets the shared topic id to 6.
        assertEquals(6, Constant.TOPIC_ID);
    }

    @Test
    public void topicPageListsItsVideosAndPhotos() {
        // The extras carry no topic id, so the test sets the shared Constant.TOPIC_ID to 6, as
        // opening the topic would.
        Constant.TOPIC_ID = 6;
        Bundle extras = new Bundle();
        extras.putString("title", "高原湖泊");
        extras.putString("content", "滇池、洱海、抚仙湖");
        extras.putInt("count", 3);
        PaikewTopicActivity topic = start(PaikewTopicActivity.class, extras);
        assertTrue(texts(topic).containsAll(Arrays.asList("高原湖泊", "滇池、洱海、抚仙湖", "3人参与")));

        RecyclerView videos = topic.findViewById(R.id.list_video_topic);
        waitUntil("the topic's videos", () -> count(videos) == 2);
        tap(item(videos, 0));
        assertEquals(23, nextStarted().getIntExtra("id", 0));

        tap(topic.findViewById(R.id.tab_topic), "图片");
        RecyclerView photos = topic.findViewById(R.id.list_photo_topic);
        // Topic 6 has two videos and, on the picture tab, one photo, work 12.
        waitUntil("the topic's photos", () -> count(photos) == 1);
        tap(item(photos, 0));
        Intent next = nextStarted();
        assertEquals(PaiKePhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("id", 0));
    }
}
