/*
 * Callback for receiving the order at a list position, with its view.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnOrderReceiveListener {
    void onOrderReceiveClick(View v, int position);
}
