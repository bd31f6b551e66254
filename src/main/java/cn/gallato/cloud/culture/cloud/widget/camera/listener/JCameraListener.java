package cn.gallato.cloud.culture.cloud.widget.camera.listener;

import android.graphics.Bitmap;

/**
 * 拍摄结果回调
 */
public interface JCameraListener {

    /**
     * 拍照完成
     *
     * @param bitmap 相机返回的照片
     */
    void captureSuccess(Bitmap bitmap);

    /**
     * 录像完成
     *
     * @param url 相机返回的视频地址（content uri）
     */
    void recordSuccess(String url);
}
