/*
 * Callback for paying the order at a list position, with its view.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnOrderPayListener {
    void onOrderPayClick(View v, int position);
}
