/*
 * Drives the PaiKe publishing flow under Robolectric: the + button's login gate, the capture
 * screen, the photo and video release forms and the clip screen. Files are written into the app
 * cache and handed to the screens by path. ShadowMediaMetadataRetriever supplies the durations and
 * frames the screens read from those files. Capture results are pushed back through
 * ShadowActivity.receiveResult, and each next screen is checked by the class and extras of the
 * started Intent. After a release, the newest paike_works record is read from the backend store,
 * and its uploaded files are downloaded by URL and compared byte for byte.
 */
package cn.gallato.cloud.culture.cloud.paike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKewPictureUploadActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewUploadActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewVideoUploadActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.VideoClipActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Capturing, publishing a photo or video work, trimming a video. */
public class PaikePublishTest extends PaikeTestBase {
    /**
     * Fixed bytes written as the content of every video file here, so an uploaded video can be
     * compared with what was recorded.
     */
    private static final byte[] VIDEO = "a recorded video".getBytes(StandardCharsets.UTF_8);

    /**
     * Writes content to a file of that name in the app cache directory, replacing any earlier file
     * of that name, and returns it; try-with-resources closes the stream before the path is handed
     * on.
     */
    private static File file(String name, byte[] content) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /**
     * Encodes an 8 by 8 ARGB bitmap as PNG at quality 100 and returns the bytes, used both as the
     * photo file and as the expected upload.
     */
    private static byte[] picture() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Reads the whole response at url into memory in 4096-byte chunks until read returns -1.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** The newest work of the store. */
    private static JsonObject newest() {
        // Takes the last item of paike_works as the newest, so a release is expected to append; on
        // an empty list get(-1) throws.
        return backend.store.list("paike_works").get(backend.store.list("paike_works").size() - 1);
    }

    /** Logged out the + button asks for a login; after it (the Me tab never opened) it opens the camera screen. */
    @Test
    public void addButtonNeedsALoginWithAPhoneAccount() {
        // With no login, the + tap opens LoginActivity with from set to paikewRecord. After an SMS
        // login with a code issued by the store, the same tap opens the capture screen.
        MainActivity main = openPaiKe();
        tap(main.findViewById(R.id.img_add_paikew));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paikewRecord", next.getStringExtra("from"));

        LoginActivity login = start(LoginActivity.class, next);
        ((EditText) login.findViewById(R.id.edit_phone_number_login)).setText("13800000851");
        ((EditText) login.findViewById(R.id.edit_verification_login)).setText(backend.store.newSmsCode("13800000851"));
        tap(login.findViewById(R.id.btn_login));
        // Both the finished login screen and the stored account are waited for, since the second +
        // tap depends on the login being stored.
        waitUntil("my account stored", () -> login.isFinishing() && SharedPreferenceUtil.getLoginUserInfo() != null);
        tap(main.findViewById(R.id.img_add_paikew));
        assertEquals(PaikewUploadActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A photo goes to the photo form; a video up to a minute to the video form, a longer one to trimming. */
    @Test
    public void captureHandsThePhotoOrVideoOn() throws IOException {
        PaikewUploadActivity camera = start(PaikewUploadActivity.class);
        ShadowActivity shadow = shadowOf(camera);
        // The capture screen asks for the image capture action. The faked result carries an 8 by 8
        // bitmap in the data extra, which ends up in a non-empty file whose path goes to the photo
        // form.
        tap(camera.findViewById(R.id.camera_upload), "拍照");
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, photo);
        Intent next = nextStarted();
        assertEquals(PaiKewPictureUploadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("path")).length() > 0);
        assertTrue(camera.isFinishing());

        File shortVideo = file("short.mp4", VIDEO);
        File longVideo = file("long.mp4", VIDEO);
        // The durations are in milliseconds: 8000 is 8 s, under one minute, so that video goes
        // straight to the video form, while 90000 is 90 s and goes to VideoClipActivity.
        ShadowMediaMetadataRetriever.addMetadata(shortVideo.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(longVideo.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        String[] expected = {PaikewVideoUploadActivity.class.getName(), VideoClipActivity.class.getName()};
        File[] videos = {shortVideo, longVideo};
        // Each pass starts a fresh capture screen and checks that videos[i] is handed to
        // expected[i] with its path unchanged.
        for (int i = 0; i < videos.length; i++) {
            camera = start(PaikewUploadActivity.class);
            shadow = shadowOf(camera);
            tap(camera.findViewById(R.id.camera_upload), "录像");
            asked = shadow.getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.intent.getAction());
            shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(videos[i])));
            next = nextStarted();
            assertEquals(expected[i], next.getComponent().getClassName());
            assertEquals(videos[i].getPath(), next.getStringExtra("path"));
        }
        // After the loop, next is the long video's Intent, which also passes the 90000 ms duration
        // to the clip screen.
        assertEquals(90000, next.getLongExtra("duration", 0));
    }

    /** Pictures, text with a hot topic, release; the work is kept and the photo tab reloads with it. */
    @Test
    public void photoWorkIsPublishedWithItsTopic() throws IOException {
        login("13800000861");
        MainActivity main = openPaiKe();
        tap(main.findViewById(R.id.tab_paike), "摄影");
        RecyclerView works = main.findViewById(R.id.list_photo_paike);
        // Ten photo works are listed before the release, so the later reload can be seen in its
        // first row.
        waitUntil("the photo works", () -> count(works) == 10);

        byte[] picture = picture();
        Bundle extras = new Bundle();
        extras.putString("path", file("photo.png", picture).getPath());
        PaiKewPictureUploadActivity form = start(PaiKewPictureUploadActivity.class, extras);
        RecyclerView topics = form.findViewById(R.id.list_topic_hot_picture_upload);
        waitUntil("the hot topics", () -> topics.getChildCount() == 4);
        // Picking the hot topic 古城漫步 writes #古城漫步# into the text; appending 黄昏 gives 6 + 2 = 8
        // characters, shown as 8/100.
        tap(row(topics, "古城漫步"));
        EditText text = form.findViewById(R.id.edit_title_picture_upload);
        assertEquals("#古城漫步#", text.getText().toString());
        text.append("黄昏");
        assertEquals("8/100", ((TextView) form.findViewById(R.id.txt_cnt_picture_upload)).getText().toString());

        tap(form.findViewById(R.id.txt_release_picture_upload));
        waitUntil("the release", form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject work = newest();
        // The stored work keeps the topic tag in its title, type 2 for a photo, the picked topic's
        // id 3 and the poster's user id.
        assertEquals("#古城漫步#黄昏", work.get("title").getAsString());
        assertEquals(2, work.get("type").getAsInt());
        assertEquals(3, work.get("topic_id").getAsInt());
        assertEquals(uid("13800000861"), work.get("uid").getAsInt());
        // The picture is downloaded from the stored URL and must match the PNG bytes written to
        // the file.
        assertArrayEquals(picture, download(work.getAsJsonArray("picture_paths").get(0).getAsString()));
        waitUntil("the photo tab reloaded", () -> rows(works).get(0).contains("用户0861"));
    }

    /** The text is required; the topic search lists matches or says there are none. */
    @Test
    public void photoFormChecksTheTextAndSearchesTopics() throws IOException {
        login("13800000862");
        Bundle extras = new Bundle();
        extras.putString("path", file("photo.png", picture()).getPath());
        PaiKewPictureUploadActivity form = start(PaiKewPictureUploadActivity.class, extras);
        // The work count is taken before any release attempt, so the end can show that neither the
        // refused release nor the searches added a work.
        int works = backend.store.list("paike_works").size();
        tap(form.findViewById(R.id.txt_release_picture_upload));
        assertEquals("请输入作品描述", ShadowToast.getTextOfLatestToast());

        RecyclerView topics = form.findViewById(R.id.list_topic_hot_picture_upload);
        ((EditText) form.findViewById(R.id.edit_search_pic_upload)).setText("雪");
        // Searching 雪 narrows the topic list to the single match 雪山; 沙漠 matches nothing, so the
        // list is hidden and the empty message is shown.
        waitUntil("the search", () -> topics.getChildCount() == 1 && texts(topics).equals(Arrays.asList("雪山")));
        ((EditText) form.findViewById(R.id.edit_search_pic_upload)).setText("沙漠");
        View none = form.findViewById(R.id.txt_none_search_picture_upload);
        waitUntil("no topic found", () -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, topics.getVisibility());
        assertEquals(works, backend.store.list("paike_works").size());
    }

    /** The video, its first frame as cover and the text are uploaded; the video tab reloads with it. */
    @Test
    public void videoWorkIsPublishedWithItsCover() throws IOException {
        login("13800000871");
        MainActivity main = openPaiKe();
        RecyclerView works = main.findViewById(R.id.list_video_paike);
        waitUntil("the videos", () -> count(works) == 10);

        File video = file("clip.mp4", VIDEO);
        // The frame is registered at 2000 * 1000 microseconds, the frame time unit of
        // MediaMetadataRetriever, which equals the clip start of 2000 ms, so the cover comes from
        // the start of the selected range.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 2000 * 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Bundle extras = new Bundle();
        extras.putString("path", video.getPath());
        extras.putLong("start", 2000);
        extras.putLong("end", 9000);
        PaikewVideoUploadActivity form = start(PaikewVideoUploadActivity.class, extras);
        ((EditText) form.findViewById(R.id.edit_title_video_upload)).setText("滇池的晚霞");
        // 滇池的晚霞 is 5 characters, shown as 5/100.
        assertEquals("5/100", ((TextView) form.findViewById(R.id.txt_cnt_video_upload)).getText().toString());
        tap(form.findViewById(R.id.txt_release_video_upload));
        waitUntil("the release", form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject work = newest();
        // Type 1 marks a video; start and end keep the selected range in milliseconds as passed in
        // the extras.
        assertEquals(1, work.get("type").getAsInt());
        assertEquals(2000, work.get("start").getAsInt());
        assertEquals(9000, work.get("end").getAsInt());
        assertArrayEquals(VIDEO, download(work.get("video_path").getAsString()));
        // Only a non-empty cover is checked, since the screen produces it from the registered
        // frame.
        assertTrue(download(work.get("cover").getAsString()).length > 0);
        waitUntil("the video tab reloaded", () -> rows(works).get(0).contains("滇池的晚霞"));
    }

    /** A 90 s recording: the first minute is selected; next hands the range on. */
    @Test
    public void clipScreenSelectsAtMostAMinute() throws IOException {
        Bundle extras = new Bundle();
        extras.putString("path", file("long.mp4", VIDEO).getPath());
        extras.putLong("duration", 90000);
        VideoClipActivity clip = start(VideoClipActivity.class, extras);
        // 90000 ms shows as 01:30; the selection starts at 00:00 and is capped at one minute, so
        // 60 seconds are selected.
        assertTrue(texts(clip).containsAll(Arrays.asList("视频时长 01:30", "00:00 - 01:00", "已选取 60 秒")));
        tap(clip.findViewById(R.id.btn_next_video_clip));
        Intent next = nextStarted();
        assertEquals(PaikewVideoUploadActivity.class.getName(), next.getComponent().getClassName());
        // The -1 defaults make sure start and end were really set: the range handed on is 0 to
        // 60000 ms, and the clip screen finishes.
        assertEquals(0, next.getLongExtra("start", -1));
        assertEquals(60000, next.getLongExtra("end", -1));
        assertTrue(clip.isFinishing());
        assertFalse(next.getStringExtra("path").isEmpty());
    }
}
