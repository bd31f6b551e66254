/*
 * Callback for deleting the order at a list position, with its view.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnOrderDeleteListener {
    void onOrderDeleteClick(View v, int position);
}
