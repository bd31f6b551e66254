/*
 * Captures a QR code for the page that opened this one. On first creation it launches the device
 * camera, which writes into photoFile through a FileProvider Uri. It then decodes that file off
 * the main thread and returns the text under "SCAN_RESULT" with RESULT_OK. The right header button
 * opens the gallery instead: the picked image's Intent is posted on EventBus as "scanResult", and
 * the page closes without decoding it.
 */
package cn.gallato.cloud.culture.cloud.ui.qr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.qrscan.util.CodeUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫：拍照交给手机的相机，拍回的照片在本页识别，结果放在 "SCAN_RESULT" 里返回给打开本页的页面；
 * 从相册选的图片以 EventBus "scanResult" 发出，由首页（及网页页）自己识别
 */
public class QrCodeScanActivity extends BaseActivity {

    /**
     * The two request codes tell camera returns from gallery returns in onActivityResult, so they
     * only need to differ from each other.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ALBUM = 2;

    private Unbinder unbinder;
    private LoadingDialog loading;
    /**
     * 相机拍下的照片，每次覆盖同一个文件
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        init();
        // 重建时相机已经打开过，不再打开
        if (savedInstanceState == null) {
            openCamera();
        }
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        loading = AppUtil.getLoading(this);
        // The file name is fixed inside the app's own external Pictures directory, so each capture
        // overwrites the last one. onActivityResult can then find the photo without the camera
        // returning a path.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qr_scan.jpg");
    }

    /**
     * 打开相机拍二维码
     */
    private void openCamera() {
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // file; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "cn.gallato.cloud.culture.cloud.fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo to a content Uri that it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("没有可用的相机");
        }
    }

    /**
     * 从相册选二维码图片
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("没有可用的相册");
        }
    }

    /**
     * 识别照片里的二维码，识别不出时 "SCAN_RESULT" 为空，由打开本页的页面提示
     */
    private void parsePhoto(final String path) {
        if (loading != null) {
            loading.show();
        }
        // Decoding a full photo can be slow, so it runs on a plain thread. The result goes back
        // through runOnUiThread, because the dialog, setResult and finish belong on the main
        // thread.
        new Thread(() -> {
            final String result = CodeUtils.parseCode(path);
            runOnUiThread(() -> {
                if (loading != null && loading.isShow()) {
                    loading.close();
                }
                Intent data = new Intent();
                data.putExtra("SCAN_RESULT", result);
                setResult(RESULT_OK, data);
                finish();
            });
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera or the gallery leaves this page open and returns nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            parsePhoto(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CODE_ALBUM && data != null) {
            // The whole returned Intent, with its picked Uri, is forwarded. setResult is never
            // called on this path, so the opener gets RESULT_CANCELED and has to rely on the
            // event.
            EventBus.getDefault().post(new EventMessage("scanResult", data));
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                openAlbum();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
