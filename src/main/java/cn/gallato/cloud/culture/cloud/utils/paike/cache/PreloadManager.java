package cn.gallato.cloud.culture.cloud.utils.paike.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拍客视频预加载：把即将划到的视频下载进本地缓存（ProxyVideoCacheManager），
 * 缓存完整的视频从本地播放。滑动时暂停预加载，停下后按滑动方向继续。
 */
public class PreloadManager {

    private static PreloadManager sPreloadManager;

    private final Context context;

    private final OkHttpClient httpClient = new OkHttpClient();

    private final ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "paike-preload");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 视频地址 -> 预加载任务
     */
    private final Map<String, PreloadTask> preloadTasks = new LinkedHashMap<>();

    /**
     * 滑动中为false：新任务先登记，停下后再开始
     */
    private boolean isStartPreload = true;

    private PreloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /**
     * 添加预加载任务
     *
     * @param rawUrl   视频地址
     * @param position 视频在列表中的位置
     */
    public void addPreloadTask(String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl)) {
            return;
        }
        PreloadTask task = preloadTasks.get(rawUrl);
        if (task != null) {
            task.position = position;
            return;
        }
        task = new PreloadTask(rawUrl, position);
        preloadTasks.put(rawUrl, task);
        if (isStartPreload) {
            task.execute();
        }
    }

    /**
     * 取消并移除预加载任务
     */
    public void removePreloadTask(String rawUrl) {
        PreloadTask task = preloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : preloadTasks.values()) {
            task.cancel();
        }
        preloadTasks.clear();
    }

    /**
     * 滑动开始：当前视频和滑动方向身后的视频不再需要，取消它们的预加载；新任务暂不开始
     *
     * @param position        当前播放位置
     * @param isReverseScroll 是否向前（回看）滑动
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        isStartPreload = false;
        for (PreloadTask task : preloadTasks.values()) {
            boolean behind = isReverseScroll ? task.position >= position : task.position <= position;
            if (behind) {
                task.cancel();
            }
        }
    }

    /**
     * 滑动停下：开始预加载滑动方向前方的视频
     *
     * @param position        当前播放位置
     * @param isReverseScroll 是否向前（回看）滑动
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        isStartPreload = true;
        for (PreloadTask task : preloadTasks.values()) {
            boolean ahead = isReverseScroll ? task.position < position : task.position > position;
            if (ahead) {
                task.execute();
            }
        }
    }

    /**
     * 已完整缓存的视频返回本地文件路径，否则返回原地址
     */
    public String getPlayUrl(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }
        File cacheFile = ProxyVideoCacheManager.getCacheFile(context, rawUrl);
        return cacheFile.exists() ? cacheFile.getAbsolutePath() : rawUrl;
    }

    /**
     * Downloads one video into a temporary file and renames it to the cache file when complete; a
     * cancelled or failed download leaves no cache file.
     */
    private class PreloadTask implements Runnable {

        private final String rawUrl;

        private int position;

        private Future<?> future;

        private volatile boolean cancelled;

        PreloadTask(String rawUrl, int position) {
            this.rawUrl = rawUrl;
            this.position = position;
        }

        void execute() {
            if (future != null && !future.isDone()) {
                return;
            }
            if (ProxyVideoCacheManager.getCacheFile(context, rawUrl).exists()) {
                return;
            }
            cancelled = false;
            future = executorService.submit(this);
        }

        void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
        }

        @Override
        public void run() {
            File cacheFile = ProxyVideoCacheManager.getCacheFile(context, rawUrl);
            File tempFile = new File(cacheFile.getPath() + ".download");
            boolean complete = false;
            try {
                File dir = cacheFile.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Request request = new Request.Builder().url(rawUrl).build();
                try (Response response = httpClient.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while (!cancelled && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                complete = !cancelled && tempFile.renameTo(cacheFile);
            } catch (IOException | IllegalArgumentException e) {
                // 网络错误或地址无效：不缓存，播放时直接用原地址
            } finally {
                if (!complete) {
                    tempFile.delete();
                }
            }
        }
    }
}
