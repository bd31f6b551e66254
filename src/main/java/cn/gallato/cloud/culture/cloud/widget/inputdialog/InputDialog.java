/*
 * Builds a bottom-anchored, full-width comment dialog with a text box, a send button and an
 * optional picture button, and passes trimmed text to an InputSendListener. builder() must run
 * before any other method, since it creates the dialog and the views that setNeedPicSend,
 * hidePicSendBtn, setHint, show and dissmiss touch. A send tap goes through doSend, which rejects
 * blank text, may redirect to the login screen, and only then clears the box and calls the
 * listener.
 */
package cn.gallato.cloud.culture.cloud.widget.inputdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

/**
 * 底部评论输入框：输入框 + 发送按钮（可带发图按钮），弹出时自动弹起软键盘。
 * 用法：new InputDialog(context).builder().setOnSendClickListener(..)，之后show()/dissmiss()
 */
public class InputDialog {

    private final Context context;
    private Dialog dialog;
    private EditText inputEdit;
    private TextView picSendTv;
    private InputSendListener listener;
    /**
     * 发送前是否检查登录，未登录时跳转登录界面
     */
    private boolean needCheckLogin;

    public InputDialog(Context context) {
        this.context = context;
    }

    public InputDialog builder() {
        // Inflated with no parent because the Dialog becomes its container in setContentView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        inputEdit = view.findViewById(R.id.edit_input_dialog);
        picSendTv = view.findViewById(R.id.txt_pic_input_dialog);
        TextView sendTv = view.findViewById(R.id.txt_send_input_dialog);
        sendTv.setOnClickListener(v -> doSend());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Keeps the soft keyboard up whenever the dialog shows, and resizes the window so the
            // bottom-anchored box stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    private void doSend() {
        // Trimmed first, so input of only spaces counts as empty, and "  hi " is sent as "hi".
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToast("请输入内容");
            return;
        }
        // With the check on, an empty Constant.CW_AUTHORIZATION counts as logged out: the login
        // screen opens and the typed text stays in the box.
        if (needCheckLogin && TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(context, LoginActivity.class, null);
            return;
        }
        // Without a listener nothing is sent and the text is left in place.
        if (listener != null) {
            // 发出去的内容从输入框清掉，下一条从空白开始
            inputEdit.setText("");
            listener.onSendClick(text);
        }
    }

    public InputDialog setNeedCheckLogin(boolean needCheckLogin) {
        this.needCheckLogin = needCheckLogin;
        return this;
    }

    public InputDialog setOnSendClickListener(InputSendListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 是否带发图按钮
     */
    public void setNeedPicSend(boolean needPicSend) {
        // Needs builder() first; GONE also frees the button's space in the layout.
        picSendTv.setVisibility(needPicSend ? View.VISIBLE : View.GONE);
    }

    public void hidePicSendBtn() {
        picSendTv.setVisibility(View.GONE);
    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void show() {
        // The guard keeps a second show on an already visible dialog from doing anything,
        // including moving focus.
        if (!dialog.isShowing()) {
            dialog.show();
            inputEdit.requestFocus();
        }
    }

    public void dissmiss() {
        // Hides the keyboard through the box's window token before dismissing the dialog that
        // holds that window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        // When the dialog is already hidden, the call only hides the keyboard.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 发送回调
     */
    public interface InputSendListener {
        /**
         * 发送文字
         */
        void onSendClick(String message);

        /**
         * 发送图片
         */
        void onPicSend(String picPath);
    }
}
