/*
 * Shows a file's name and, on the download tap, saves the file into the app's external Downloads
 * folder with a progress dialog, then offers to open it in another app. init reads the name and
 * address from the intent. doDownload checks the address, network and storage, chooses a plain
 * file name and starts an xUtils download whose callbacks drive downloadDialog. Success leads to
 * showOpenDialog and then openFile. Every tap passes through onClick, which shares lastClickTime.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.dialog.CustomProgressDialog;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description : 文件下载：显示文件名，下载到外部存储后可用其他应用打开
 */
public class ContractDownloadActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.tv_name_contract_download)
    TextView fileNameTv;

    private Unbinder unbinder;
    /**
     * Holds the time of the last tap, or of init before any tap.
     */
    private long lastClickTime;
    /**
     * Created once in init and reused for every download. Because it cannot be cancelled, it stays
     * up until a callback dismisses it.
     */
    private CustomProgressDialog downloadDialog;
    /**
     * The file to download: its shown name ("title") and address ("url").
     */
    private String fileTitle;
    private String fileUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_download);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText(getString(R.string.str_exhibition_stand_download_file));
        // Setting the clock here also ignores taps in the first 500 ms after opening.
        lastClickTime = System.currentTimeMillis();

        fileTitle = getIntent().getStringExtra("title");
        fileUrl = getIntent().getStringExtra("url");
        // With no title, the last part of the address is shown instead.
        fileNameTv.setText(TextUtils.isEmpty(fileTitle) ? getFileName() : fileTitle);

        downloadDialog = new CustomProgressDialog(this, "正在下载文件…");
        downloadDialog.setCancelable(false);
    }

    /**
     * The name the file is saved under: the last part of its address.
     */
    private String getFileName() {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        // Only the path's last segment is used, so a path ending in /files/plan.pdf gives
        // "plan.pdf". An address whose path has no segments gives "".
        String name = Uri.parse(fileUrl).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "" : name;
    }

    private void doDownload() {
        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtil.showShortToast("暂无可下载的文件");
            return;
        }
        if (!NetUtil.isNetworkConnected(this)) {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the download
        // stops here.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            ToastUtil.showShortToast("存储不可用");
            return;
        }
        // The name is chosen in this order: the address's last segment, then the title, then the
        // current time in milliseconds.
        String name = getFileName();
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(fileTitle) ? String.valueOf(System.currentTimeMillis()) : fileTitle;
        }
        // getName keeps only the last path part, so a title of "a/b.pdf" becomes "b.pdf" and the
        // file stays inside dir. "." and ".." would name directories, so they fall back to the
        // time.
        name = new File(name).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        RequestParams params = new RequestParams(fileUrl);
        params.setSaveFilePath(new File(dir, name).getAbsolutePath());
        params.setAutoRename(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // No dialog is offered for an activity that is closing.
                if (file != null && !isFinishing()) {
                    showOpenDialog(file);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                ToastUtil.showShortToast("下载失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // The dialog opens at 0 when the transfer begins, unless the activity is closing.
                if (downloadDialog != null && !isFinishing()) {
                    downloadDialog.setProgress(0);
                    downloadDialog.show();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                // A percentage is computed only when b is true and the size is known. For example,
                // 512 of 2048 bytes gives 25. The update is posted to the main thread because it
                // touches the dialog.
                if (b && total > 0) {
                    runOnUiThread(() -> {
                        if (downloadDialog != null) {
                            downloadDialog.setProgress((int) (current * 1.0 / total * 100));
                        }
                    });
                }
            }
        });
    }

    private void showOpenDialog(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载完成");
        builder.setMessage(file.getAbsolutePath());
        builder.setPositiveButton("打开", (dialog, which) -> {
            openFile(file);
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.str_cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Hands the downloaded file to an app that can show its type.
     */
    private void openFile(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= 24) {
                data = FileProvider.getUriForFile(this, "cn.gallato.cloud.culture.cloud.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, mimeType);
            startActivity(intent);
        } catch (Exception e) {
            // This covers both a missing app for the type and a file outside the provider's
            // configured paths.
            ToastUtil.showShortToast("没有可打开该文件的应用");
        }
    }

    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // 忽略 500 毫秒内的重复点击
        if (currentClickTime - lastClickTime >= 500L) {
            switch (v.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.btn_download_contract_download:
                    doDownload();
                    break;
            }
        }
        // This is updated even for ignored taps, so taps keep being ignored while each comes
        // within 500 ms of the one before.
        lastClickTime = currentClickTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity closes mid-download is dismissed so it does not
        // outlive its window.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        // Releases the bound views and both tap listeners.
        unbinder.unbind();
    }
}
