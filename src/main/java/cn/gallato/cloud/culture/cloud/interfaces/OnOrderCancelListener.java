/*
 * Callback for cancelling the order at a list position, with its view.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnOrderCancelListener {
    void onOrderCancelClick(View v, int position);
}
