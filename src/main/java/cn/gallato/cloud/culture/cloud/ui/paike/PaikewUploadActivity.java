/*
 * Camera screen that hands its result to the next step of publishing. JCameraView reports results
 * through the listener methods implemented here. A photo bitmap is written as a JPEG into
 * cache/paikew. A recorded video is resolved to a local file path, and its length is read from
 * metadata to decide where to go next. After a successful hand-off the screen finishes itself. If
 * the camera fails, the blank view and a toast are shown.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.camera.JCameraView;
import cn.gallato.cloud.culture.cloud.widget.camera.listener.ErrorListener;
import cn.gallato.cloud.culture.cloud.widget.camera.listener.JCameraListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍客发布：拍照或录像。
 * 照片存成文件后交给 PaiKewPictureUploadActivity（extra "path"）；
 * 视频超过 VideoClipActivity.MAX_DURATION 时先去 VideoClipActivity 裁剪（extra "path"、"duration"），
 * 否则直接交给 PaikewVideoUploadActivity（extra "path"、"start"、"end"，单位毫秒）。
 */
public class PaikewUploadActivity extends BaseActivity implements JCameraListener, ErrorListener {

    /**
     * Result callbacks are forwarded to this view from onActivityResult.
     */
    JCameraView cameraView;
    BlankView blankView;
    ImageView closeImg;

    private Unbinder unbinder;

    //记录上次点击的时间
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paikew_upload);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        lastClickTime = System.currentTimeMillis();
        initBlankView();
        initCamera();
    }

    private void initBlankView() {
        // The "cannot open camera" view is prepared hidden and is shown only by onError.
        blankView.setBlankView(R.mipmap.img_no_content, "无法打开相机");
        blankView.setVisibility(View.GONE);
    }

    private void initCamera() {
        cameraView.setJCameraListener(this);
        cameraView.setErrorListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null check for results that arrive when the view is not bound.
        if (cameraView != null) {
            cameraView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 拍照完成：照片存入缓存目录，进入图片发布
     */
    @Override
    public void captureSuccess(Bitmap bitmap) {
        // The file name comes from the current time in milliseconds, and the file is placed in the
        // shared cache folder.
        File file = new File(getSaveDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            // JPEG at quality 90. The stream is closed automatically by try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.printE("保存照片失败 " + e.getMessage());
            ToastUtil.showShortToast("照片保存失败");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("path", file.getAbsolutePath());
        IntentUtil.startActivity(this, PaiKewPictureUploadActivity.class, bundle);
        // Finishing after the launch means back does not return to the camera.
        finish();
    }

    /**
     * 录像完成：视频转成本地文件，过长的先裁剪，否则进入视频发布
     */
    @Override
    public void recordSuccess(String url) {
        String path = getVideoPath(Uri.parse(url));
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShortToast("视频保存失败");
            return;
        }
        long duration = getVideoDuration(path);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // With the 60000 ms limit, a 75000 ms video goes to clipping with its duration. A 45000 ms
        // video goes straight to publishing with start 0 and end 45000. An unreadable length of 0
        // also goes straight to publishing, with end 0.
        if (duration > VideoClipActivity.MAX_DURATION) {
            bundle.putLong("duration", duration);
            IntentUtil.startActivity(this, VideoClipActivity.class, bundle);
        } else {
            bundle.putLong("start", 0);
            bundle.putLong("end", duration);
            IntentUtil.startActivity(this, PaikewVideoUploadActivity.class, bundle);
        }
        finish();
    }

    /**
     * 设备上没有可用的相机
     */
    @Override
    public void onError() {
        if (blankView != null) {
            blankView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showShortToast("无法打开相机");
    }

    private File getSaveDir() {
        // Creates the cache subfolder on first use, and photos and videos share it.
        File dir = new File(getCacheDir(), "paikew");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * file 地址直接用；content 地址复制到缓存目录
     */
    private String getVideoPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getSaveDir(), "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null, and that is treated as failure.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.printE("保存视频失败 " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 视频时长（毫秒），读不到时为0
     */
    private long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing key gives 0. An unparsable number throws NumberFormatException, a
            // RuntimeException, which also gives 0.
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // The retriever is released on every path, and any error during release is only
            // logged.
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtil.printE(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Same 500 ms click filter as the release screens. Only the cancel button is handled, and it
     * closes the screen.
     */
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= 500) {
            if (view.getId() == R.id.img_cancel_upload) {
                finish();
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
