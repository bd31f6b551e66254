/*
 * Callback for a row's share action, passing its view and position.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.view.View;

public interface OnItemSharelistener {
    void onItemShare(View v, int position);
}
