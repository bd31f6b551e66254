/*
 * Offers two buttons that hand photo or video capture to the system camera, started for a result
 * from the Activity behind the view's context. The hosting Activity must forward its
 * onActivityResult here. The request code then decides whether a Bitmap from the result extras or
 * the video's Uri goes to the JCameraListener. When no camera app answers, the ErrorListener is
 * told instead.
 */
package cn.gallato.cloud.culture.cloud.widget.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.camera.listener.ErrorListener;
import cn.gallato.cloud.culture.cloud.widget.camera.listener.JCameraListener;

/**
 * 拍摄视图：“拍照”“录像”两个按钮，交给系统相机拍摄（startActivityForResult），
 * 所在Activity把onActivityResult转给本视图，结果经JCameraListener返回
 */
public class JCameraView extends FrameLayout {

    /**
     * onActivityResult routes results by these codes, so the host's other requests must not reuse
     * them.
     */
    public static final int REQUEST_CODE_CAPTURE = 1101;

    public static final int REQUEST_CODE_RECORD = 1102;

    private JCameraListener jCameraListener;

    private ErrorListener errorListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_camera_view, this, true);
        findViewById(R.id.btn_capture_camera).setOnClickListener(v ->
                startCamera(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE));
        findViewById(R.id.btn_record_camera).setOnClickListener(v ->
                startCamera(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CODE_RECORD));
    }

    public void setJCameraListener(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    private void startCamera(Intent intent, int requestCode) {
        Activity activity = findActivity(getContext());
        try {
            // The result reaches the Activity, not this view, which is why the host must forward
            // it.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // 设备上没有相机应用
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /**
     * 由所在Activity的onActivityResult调用；取消拍摄时不回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures, results without data and results arriving while no listener is set
        // are dropped without a callback.
        if (resultCode != Activity.RESULT_OK || data == null || jCameraListener == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE) {
            Bundle extras = data.getExtras();
            // No output Uri was given to ACTION_IMAGE_CAPTURE, so the camera returns only a small
            // thumbnail under the "data" extra.
            Object bitmap = extras == null ? null : extras.get("data");
            if (bitmap instanceof Bitmap) {
                jCameraListener.captureSuccess((Bitmap) bitmap);
            }
        } else if (requestCode == REQUEST_CODE_RECORD) {
            Uri uri = data.getData();
            if (uri != null) {
                jCameraListener.recordSuccess(uri.toString());
            }
        }
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        // Unwraps wrappers such as a theme wrapper until it reaches an Activity; the view must sit
        // in an Activity or a context wrapping one, or the cast below fails.
        while (!(current instanceof Activity) && current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        return (Activity) current;
    }
}
