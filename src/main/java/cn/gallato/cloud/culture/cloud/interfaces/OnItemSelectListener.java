/*
 * Callback for a row's select action, passing its view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnItemSelectListener {
    void onItemSelectClick(View v, int position);
}
