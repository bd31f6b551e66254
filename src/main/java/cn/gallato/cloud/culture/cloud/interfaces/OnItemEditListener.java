/*
 * Callback for a row's edit action, passing its view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnItemEditListener {
    void onItemEditClick(View v, int position);
}
