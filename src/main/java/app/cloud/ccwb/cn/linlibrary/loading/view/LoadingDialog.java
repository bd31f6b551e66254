/*
 * Wraps a title-less Dialog whose content is a rounded, translucent panel holding a spinner and a
 * text line; the constructor builds all of it once. Setters change the panel's orientation, the
 * back-key behaviour and the text. show and close toggle visibility, and each does nothing when
 * the dialog is already in the target state. The dialog starts with both outside taps and the back
 * key unable to cancel it.
 */
package app.cloud.ccwb.cn.linlibrary.loading.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;

/**
 * @description : 加载中弹框：转圈加文字。样式0（默认）文字在转圈下面，样式1文字在转圈右边；默认拦截返回键（返回键不关闭弹框）
 */
public class LoadingDialog {

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout contentLayout;
    private final TextView loadingTv;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated with no parent, so the root's XML layout params are ignored; the
        // root is also cast to LinearLayout, so the layout's root must be one.
        View view = LayoutInflater.from(context).inflate(R.layout.lin_loading_dialog, null);
        contentLayout = (LinearLayout) view;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        // The panel is translucent black with an 8dp corner radius, which is 24px at density 3.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        view.setBackground(background);
        loadingTv = view.findViewById(R.id.lin_txt_loading);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background makes only the rounded panel visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * @param style 0：文字在转圈下面；1：文字在转圈右边
     */
    public void setLoadStyle(int style) {
        // The gap between spinner and text is 10dp, which is 30px at density 3.
        int gap = (int) (10 * context.getResources().getDisplayMetrics().density);
        // This cast needs the text's parent to be a LinearLayout; the changed params are set back
        // on the view so that it lays out again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadingTv.getLayoutParams();
        // Any style value other than 1 falls back to the vertical layout.
        if (style == 1) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            params.setMargins(gap, 0, 0, 0);
        } else {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            params.setMargins(0, gap, 0, 0);
        }
        loadingTv.setLayoutParams(params);
    }

    /**
     * @param intercept true：返回键不关闭弹框；false：返回键关闭弹框
     */
    public void setInterceptBack(boolean intercept) {
        // Only the back key is affected; outside taps stay disabled as the constructor set them.
        dialog.setCancelable(!intercept);
    }

    public void setLoadingText(String text) {
        loadingTv.setText(text);
        // Null or empty text hides the line, leaving the spinner alone in the panel.
        loadingTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void show() {
        // 页面已经关闭时不再弹出，避免窗口令牌失效
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // This check keeps repeated calls from showing the dialog a second time.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog.isShowing();
    }
}
