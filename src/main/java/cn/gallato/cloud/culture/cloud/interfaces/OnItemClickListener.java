/*
 * Callback for a tap on a list row, with its view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
