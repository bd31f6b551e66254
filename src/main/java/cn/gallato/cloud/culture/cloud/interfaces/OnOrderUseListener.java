/*
 * Callback for using the order at a list position, with its view.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnOrderUseListener {
    void onOrderUseClick(View v, int position);
}
