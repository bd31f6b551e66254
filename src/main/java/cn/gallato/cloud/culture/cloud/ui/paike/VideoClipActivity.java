/*
 * Screen for choosing a time range inside a local video. startTime and endTime in milliseconds are
 * the shared state. Dragging a handle converts its pixel offset to a time on the track, clamps it,
 * then refreshes the labels and handle positions. A 200 ms polling task, started in onResume and
 * removed in onPause and onDestroy, keeps the preview looping inside the range. Thumbnails are
 * extracted on a worker thread and added to the strip on the UI thread. The duration comes from
 * the extra, then the file metadata, then the player. Next passes path, start and end on to
 * PaikewVideoUploadActivity.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频裁剪：预览、左右滑块选取区间（最长 MAX_DURATION）、帧条。
 * 收到 extra "path"（本地视频）、"duration"（毫秒）；下一步把 "path"、"start"、"end"（毫秒）交给 PaikewVideoUploadActivity，
 * 不改动视频文件本身。
 */
public class VideoClipActivity extends BaseActivity {

    /**
     * 作品视频最长时长（毫秒）
     */
    static final long MAX_DURATION = 60 * 1000;

    /**
     * 选取区间最短时长（毫秒）
     */
    private static final long MIN_DURATION = 1000;

    /**
     * Number of evenly spaced thumbnails. The strip always gets this many equal slots.
     */
    private static final int FRAME_COUNT = 8;

    VideoView videoPreviewView;
    View handlerLeft;
    View handlerRight;
    TextView durationTv;
    TextView rangeTv;
    LinearLayout frameListView;
    TextView selectRangTv;
    TextView nextBtn;

    private Unbinder unbinder;

    //记录上次点击的时间
    private long lastClickTime;

    private String videoPath;

    /**
     * 视频时长与选取区间（毫秒）
     */
    private long duration;
    private long startTime;
    private long endTime;

    /**
     * Raw screen X of the previous touch event, shared by both handles, because drags move the
     * handle by the change since the last event.
     */
    private float lastTouchX;

    /**
     * Bound to the main looper so the loop task can touch the VideoView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 预览只在选取区间内循环
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Once playback passes endTime it jumps back to startTime. The check runs every 200
            // ms, so playback can run up to about 200 ms past the end.
            if (videoPreviewView != null && videoPreviewView.isPlaying()
                    && videoPreviewView.getCurrentPosition() >= endTime) {
                videoPreviewView.seekTo((int) startTime);
            }
            // Reschedules itself every time, so it runs until removeCallbacks is called.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip);
        init();
    }

    /**
     * initData must run before loadFrames, which captures the duration, and before updateRange,
     * which shows it.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        lastClickTime = System.currentTimeMillis();
        initData();
        initPreview();
        initHandles();
        loadFrames();
        updateRange();
    }

    private void initData() {
        videoPath = getIntent().getStringExtra("path");
        duration = getIntent().getLongExtra("duration", 0);
        // A missing or non-positive extra falls back to reading the file's metadata.
        if (duration <= 0 && !TextUtils.isEmpty(videoPath)) {
            duration = readDuration(videoPath);
        }
        startTime = 0;
        // The initial range starts at 0 and is capped at the limit. For example, 75000 ms gives
        // end 60000, and 40000 ms gives 40000.
        endTime = Math.min(duration, MAX_DURATION);
        durationTv.setText("视频时长 " + formatTime(duration));
    }

    private long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            releaseRetriever(retriever);
        }
    }

    private void initPreview() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        videoPreviewView.setVideoPath(videoPath);
        videoPreviewView.setOnPreparedListener(mp -> {
            // 时长读不到时以播放器为准
            if (duration <= 0) {
                duration = mp.getDuration();
                endTime = Math.min(duration, MAX_DURATION);
                durationTv.setText("视频时长 " + formatTime(duration));
                updateRange();
                updateHandles();
            }
            videoPreviewView.seekTo((int) startTime);
            videoPreviewView.start();
        });
    }

    private void initHandles() {
        handlerLeft.setOnTouchListener(this::onHandleTouch);
        handlerRight.setOnTouchListener(this::onHandleTouch);
        // 帧条有了宽度后再摆放滑块
        frameListView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateHandles());
    }

    private boolean onHandleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves the handle by the finger's change since the last event, added to the
                // handle's current translation.
                float dx = event.getRawX() - lastTouchX;
                lastTouchX = event.getRawX();
                moveHandle(view == handlerLeft, view.getTranslationX() + dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后从区间起点预览
                if (videoPreviewView != null && !TextUtils.isEmpty(videoPath)) {
                    videoPreviewView.seekTo((int) startTime);
                    videoPreviewView.start();
                }
                break;
        }
        // Returning true consumes DOWN, so the later MOVE and UP events come to this listener.
        return true;
    }

    /**
     * 滑块移到 position 处：左滑块定起点，右滑块定终点，区间在 MIN_DURATION 与 MAX_DURATION 之间
     */
    private void moveHandle(boolean isLeft, float position) {
        float trackWidth = getTrackWidth();
        // Ignores drags before the strip has a width, and drags on videos of 1 s or less, which
        // cannot hold a range of at least 1 s.
        if (trackWidth <= 0 || duration <= MIN_DURATION) {
            return;
        }
        // Pixels become time in proportion to the track. For example, 350 px on a 700 px track of
        // a 120000 ms video gives 60000 ms.
        long time = (long) (position / trackWidth * duration);
        if (isLeft) {
            // The start stays at least 1 s before the end and no more than 60 s before it. With
            // end 60000, start is clamped to the range 0 to 59000.
            long min = Math.max(0, endTime - MAX_DURATION);
            long max = endTime - MIN_DURATION;
            startTime = Math.max(min, Math.min(max, time));
        } else {
            // The end stays 1 s to 60 s after the start and within the video. With start 30000 on
            // a 120000 ms video, end is clamped to the range 31000 to 90000.
            long min = startTime + MIN_DURATION;
            long max = Math.min(duration, startTime + MAX_DURATION);
            endTime = Math.max(min, Math.min(max, time));
        }
        updateRange();
        // Repositions both handles from the clamped times, so a handle dragged past its limit
        // snaps back.
        updateHandles();
    }

    private float getTrackWidth() {
        // Times map onto the range 0 to this width. The right handle's width is subtracted from
        // the strip width.
        return frameListView.getWidth() - handlerRight.getWidth();
    }

    private void updateHandles() {
        if (frameListView == null) {
            return;
        }
        float trackWidth = getTrackWidth();
        if (trackWidth <= 0 || duration <= 0) {
            return;
        }
        // The inverse of moveHandle's mapping. For example, 60000 ms on a 120000 ms video over 700
        // px gives 350 px.
        handlerLeft.setTranslationX(startTime * trackWidth / duration);
        handlerRight.setTranslationX(endTime * trackWidth / duration);
    }

    private void updateRange() {
        rangeTv.setText(formatTime(startTime) + " - " + formatTime(endTime));
        // The seconds are cut down by integer division, so 59500 ms shows as 59.
        selectRangTv.setText("已选取 " + ((endTime - startTime) / 1000) + " 秒");
    }

    /**
     * 帧条：均匀取 FRAME_COUNT 帧，取不到的位置留灰色
     */
    private void loadFrames() {
        // Copies the path and duration into final locals before the worker thread reads them.
        final String path = videoPath;
        final long videoDuration = duration;
        ThreadUtil.getInstance().execute(() -> {
            final List<Bitmap> frames = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (!TextUtils.isEmpty(path) && videoDuration > 0) {
                    retriever.setDataSource(path);
                    for (int i = 0; i < FRAME_COUNT; i++) {
                        // Multiplies before dividing and then converts to microseconds. For 80000
                        // ms and i=3, this gives 30000 ms, or 30,000,000 µs.
                        long timeUs = videoDuration * i / FRAME_COUNT * 1000;
                        Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        frames.add(scaleFrame(frame));
                    }
                }
            } catch (RuntimeException e) {
                LogUtil.printE("取视频帧失败 " + e.getMessage());
            } finally {
                releaseRetriever(retriever);
            }
            // The views may only be changed on the UI thread.
            runOnUiThread(() -> showFrames(frames));
        });
    }

    /**
     * Scales to 120 px high and keeps the aspect ratio, so 1920x1080 becomes 213x120. The source
     * is recycled when a new bitmap was made, and a null or empty frame gives null.
     */
    private Bitmap scaleFrame(Bitmap frame) {
        if (frame == null || frame.getWidth() <= 0 || frame.getHeight() <= 0) {
            return null;
        }
        int height = 120;
        int width = Math.max(1, frame.getWidth() * height / frame.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
        if (scaled != frame) {
            frame.recycle();
        }
        return scaled;
    }

    private void showFrames(List<Bitmap> frames) {
        // Frames that arrive after the page has started closing, or after unbinding, are dropped.
        if (isFinishing() || frameListView == null) {
            return;
        }
        frameListView.removeAllViews();
        for (int i = 0; i < FRAME_COUNT; i++) {
            ImageView frameImg = new ImageView(this);
            frameImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameImg.setBackgroundColor(Color.parseColor("#333333"));
            // Slots with no frame keep only the grey background.
            if (i < frames.size() && frames.get(i) != null) {
                frameImg.setImageBitmap(frames.get(i));
            }
            frameListView.addView(frameImg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            LogUtil.printE(String.valueOf(e.getMessage()));
        }
    }

    private String formatTime(long millis) {
        // Whole minutes and seconds, with the milliseconds dropped. For example, 75500 ms becomes
        // "01:15".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Next hands over the current path and range and closes this screen. Clicks go through the
     * same 500 ms filter as the other screens.
     */
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= 500) {
            switch (view.getId()) {
                case R.id.btn_next_video_clip:
                    Bundle bundle = new Bundle();
                    bundle.putString("path", videoPath);
                    bundle.putLong("start", startTime);
                    bundle.putLong("end", endTime);
                    IntentUtil.startActivity(this, PaikewVideoUploadActivity.class, bundle);
                    finish();
                    break;
                case R.id.btn_cancel_video_clip:
                    finish();
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the range loop. onPause removes it, so returning to the screen does not schedule
        // it twice.
        handler.postDelayed(loopRunnable, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(loopRunnable);
        if (videoPreviewView != null) {
            videoPreviewView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(loopRunnable);
        if (videoPreviewView != null) {
            // Releases the preview player's resources before the views are unbound.
            videoPreviewView.stopPlayback();
        }
        unbinder.unbind();
    }
}
