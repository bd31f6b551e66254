/*
 * Asks the host to show the comment dialog for a view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnShowCommentDialoglistener {
    void showDialog(View view, int postion);
}
