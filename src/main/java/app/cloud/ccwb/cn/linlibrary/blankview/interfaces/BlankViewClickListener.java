/*
 * Callback for a tap on a BlankView; the argument is the BlankView itself.
 */
package app.cloud.ccwb.cn.linlibrary.blankview.interfaces;

import android.view.View;

/**
 * @description : 空白页点击回调
 */
public interface BlankViewClickListener {
    void onBlankViewClickListener(View view);
}
