/*
 * Video publishing screen built on PaikewReleaseActivity. initData reads the video path and the
 * chosen range, then saves the frame at the range start into the cache as the default cover. The
 * user can replace it with a gallery image before releasing. Release is a chain: upload posts the
 * video, and a returned url leads to uploadCover. uploadCover uses the base uploadImage unless
 * there is no cover, then submits with type 1 and the refresh tag "video". A failure at any step
 * closes loading and shows a toast, and the later steps do not run.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.EditText;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ResourceUploadResponseEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.JsonElement;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * 发布视频作品：视频（extra "path"，选取区间 "start"、"end" 毫秒）、封面（默认取区间起点的画面，可更换）、
 * 带#话题#的描述、热门话题、话题搜索、发布。
 * 发布时先上传视频，再上传封面，最后把地址和描述、话题一起提交。
 */
public class PaikewVideoUploadActivity extends PaikewReleaseActivity {

    /**
     * 作品类型：1 视频（列表里 2 为图片）
     */
    private static final int TYPE_VIDEO = 1;

    /**
     * Shows the current cover, whether the extracted frame or the gallery pick.
     */
    CustomRoundImageView postImg;
    EditText tapSearchEdit;

    /**
     * 本地视频路径与选取区间（毫秒）
     */
    private String videoPath;
    /**
     * startTime picks the default cover frame and is sent as "start". endTime is sent as "end",
     * both in milliseconds.
     */
    private long startTime;
    private long endTime;

    /**
     * 本地封面路径
     */
    private String coverPath;

    @Override
    int layoutId() {
        return R.layout.activity_paikew_video_upload;
    }

    @Override
    void initData() {
        // A missing start or end extra defaults to 0.
        videoPath = getIntent().getStringExtra("path");
        startTime = getIntent().getLongExtra("start", 0);
        endTime = getIntent().getLongExtra("end", 0);
        // 发布时 loading 显示“上传中”
        loading.setLoadingText("上传中");
        initCover();
    }

    @Override
    EditText topicSearchEdit() {
        return tapSearchEdit;
    }

    /**
     * 默认封面：视频区间起点的画面，取不到时留空
     */
    private void initCover() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000 µs.
            // OPTION_CLOSEST_SYNC returns the nearest key frame, which may be a little away from
            // that time.
            frame = retriever.getFrameAtTime(startTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            LogUtil.printE("取视频封面失败 " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtil.printE(String.valueOf(e.getMessage()));
            }
        }
        // With no frame, coverPath stays empty and the work is later submitted with an empty
        // cover.
        if (frame == null) {
            return;
        }
        File dir = new File(getCacheDir(), "paikew");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "COVER_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // coverPath is set only inside the try block, so a failed write leaves no cover.
            coverPath = file.getAbsolutePath();
            AppUtil.loadNewsImg(coverPath, postImg);
        } catch (IOException e) {
            LogUtil.printE("保存视频封面失败 " + e.getMessage());
        }
    }

    /**
     * 更换封面：从相册选一张图片
     */
    private void changeCover() {
        // Single-image picker. Its result comes back through onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used. An empty or pathless selection keeps the previous
            // cover.
            if (!selectList.isEmpty() && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                coverPath = selectList.get(0).getPath();
                AppUtil.loadNewsImg(coverPath, postImg);
            }
        }
    }

    @Override
    String mediaMissingHint() {
        // Null lets doRelease go on. A hint is returned when the path is empty or the file is no
        // longer on disk.
        return TextUtils.isEmpty(videoPath) || !new File(videoPath).exists() ? "视频不存在" : null;
    }

    /**
     * 上传视频，成功后上传封面
     */
    @Override
    void upload(final String content) {
        // Multipart video upload. The sign is generated fresh for each call.
        List<KeyValue> params = new ArrayList<>();
        params.add(new KeyValue("appid", "10"));
        params.add(new KeyValue("sign", AppUtil.generateSignString()));
        params.add(new KeyValue("appKey", "YOUR_APP_KEY"));
        params.add(new KeyValue("memberId", "YOUR_MEMBER_ID"));
        params.add(new KeyValue("file", new File(videoPath)));
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.UPLOAD_VIDEO_QUKAN, null);
        requestParams.setRequestBody(new MultipartBody(params, "UTF-8"));
        requestParams.setMultipart(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // If the page is closing, loading is dismissed and the cover is not uploaded.
                if (isFinishing()) {
                    closeLoading();
                    return;
                }
                ResourceUploadResponseEntity entity = TextUtils.isEmpty(result) ? null : JsonUtil.getObject(result, ResourceUploadResponseEntity.class);
                String videoUrl = entity == null ? null : getUrl(entity.getData());
                // Success needs code 1 and a non-empty url taken from data by getUrl.
                if (entity != null && entity.getCode() == 1 && !TextUtils.isEmpty(videoUrl)) {
                    uploadCover(content, videoUrl);
                } else {
                    closeLoading();
                    ToastUtil.showShortToast("视频上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoading();
                ToastUtil.showShortToast("视频上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                closeLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 视频上传结果 data 里的 url
     */
    private String getUrl(JsonElement data) {
        // Expects data shaped like {"url": "..."}. Data that is not an object, or a url that is
        // missing or JSON null, gives null, which upload treats as failure.
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonElement url = data.getAsJsonObject().get("url");
        return url == null || url.isJsonNull() ? null : url.getAsString();
    }

    /**
     * 上传封面，没有封面时直接提交作品
     */
    private void uploadCover(final String content, final String videoUrl) {
        // With no cover, the work is submitted with an empty cover string.
        if (TextUtils.isEmpty(coverPath)) {
            releaseWorks(content, videoUrl, "");
            return;
        }
        // If the cover upload fails, uploadImage has already closed loading and shown "cover
        // upload failed", and the work is not submitted even though the video was uploaded.
        uploadImage(coverPath, "封面上传失败", coverUrl -> releaseWorks(content, videoUrl, coverUrl));
    }

    private void releaseWorks(String content, String videoUrl, String coverUrl) {
        // The base overload adds type, content and topic_id to this map.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("video_path", videoUrl);
        paramMap.put("cover", coverUrl);
        paramMap.put("start", startTime);
        paramMap.put("end", endTime);
        releaseWorks(TYPE_VIDEO, content, paramMap, "video");
    }

    @Override
    void onViewClick(int id) {
        switch (id) {
            case R.id.img_close_video_upload:
                finish();
                break;
            case R.id.txt_release_video_upload:
                doRelease();
                break;
            case R.id.txt_post_change_video_upload:
                changeCover();
                break;
        }
    }
}
