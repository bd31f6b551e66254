/*
 * Callback for a row's delete action, passing its view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnItemDeleteListener {
    void onItemDeleteClick(View v, int position);
}
