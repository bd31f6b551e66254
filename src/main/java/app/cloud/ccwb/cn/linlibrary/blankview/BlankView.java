/*
 * A vertically stacked, centered blank-state view that inflates its own layout with an image, a
 * hint line and an optional button. Callers fill it through one of the two setBlankView overloads
 * and register a single listener. A tap on the whole view or on the button goes to that listener;
 * until one is set, taps do nothing.
 */
package app.cloud.ccwb.cn.linlibrary.blankview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import cn.gallato.cloud.culture.cloud.R;

/**
 * @description : 空白页（无内容、无网络、未登录），一张图片加一行提示，可带一个按钮；点击交给监听
 */
public class BlankView extends LinearLayout {

    private ImageView blankImg;
    private TextView hintTv;
    private TextView buttonTv;
    private BlankViewClickListener listener;

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the layout's children become children of this LinearLayout, and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.lin_blank_view, this, true);
        blankImg = findViewById(R.id.lin_img_blank);
        hintTv = findViewById(R.id.lin_txt_blank);
        buttonTv = findViewById(R.id.lin_btn_blank);
        // 整个空白页和按钮都算一次点击
        setOnClickListener(this::onBlankClick);
        // The button gets its own listener because a clickable child handles its own tap, so the
        // parent's listener would not fire for it.
        buttonTv.setOnClickListener(this::onBlankClick);
    }

    /**
     * Both tap sources pass this BlankView, not the tapped child, to the listener.
     */
    private void onBlankClick(View v) {
        if (listener != null) {
            listener.onBlankViewClickListener(this);
        }
    }

    /**
     * 设置图片和提示，不带按钮
     */
    public void setBlankView(int imageRes, String text) {
        blankImg.setImageResource(imageRes);
        hintTv.setText(text);
        // Hiding the button here clears a button left visible by an earlier three-argument call.
        buttonTv.setVisibility(GONE);
    }

    /**
     * 设置图片、提示和按钮文字
     */
    public void setBlankView(int imageRes, String text, String buttonText) {
        blankImg.setImageResource(imageRes);
        hintTv.setText(text);
        buttonTv.setText(buttonText);
        // A null or empty buttonText hides the button, so this overload then looks the same as the
        // two-argument one.
        buttonTv.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
    }

    public void setOnBlankViewClickListener(BlankViewClickListener listener) {
        this.listener = listener;
    }
}
