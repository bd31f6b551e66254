/*
 * Shows a titled progress dialog with a bar and a percent label beneath it, which outside taps do
 * not close. The title is fixed at construction. Progress can be set before or after show:
 * setProgress only stores the value until onCreate has found the views, and onCreate then replays
 * the stored value onto them.
 */
package cn.gallato.cloud.culture.cloud.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;

/**
 * 带标题的进度弹框（如下载新版本），进度条下方显示百分比
 */
public class CustomProgressDialog extends Dialog {

    private final String title;
    private ProgressBar progressBar;
    private TextView percentTv;
    /**
     * show之前设置的进度，布局建好后补上
     */
    private int progress;

    public CustomProgressDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        TextView titleTv = findViewById(R.id.txt_title_custom_progress);
        progressBar = findViewById(R.id.progress_custom_progress);
        percentTv = findViewById(R.id.txt_percent_custom_progress);
        titleTv.setText(title);
        progressBar.setMax(100);
        // Replays any progress set before the dialog was built; with none set, the stored default
        // 0 shows 0%.
        setProgress(progress);
    }

    /**
     * @param progress 0..100
     */
    public void setProgress(int progress) {
        // Clamps to 0..100 before storing, e.g. 130 becomes 100 and shows "100%", and -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // progressBar is null until onCreate, so earlier calls only store the value.
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
            percentTv.setText(this.progress + "%");
        }
    }
}
