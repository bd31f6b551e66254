/*
 * Callback for a row's prise action, passing its view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnItemPriseListener {
    void onItemPrise(View v, int position);
}
