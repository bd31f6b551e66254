/*
 * Hooks an adapter implements so touch-helper code can report a row moved between positions,
 * dismissed, selected, or cleared.
 */
package cn.gallato.cloud.culture.cloud.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * 拖动排序
 */

public interface ItemTouchHelperAdapter {

    void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);

    void onItemDismiss(RecyclerView.ViewHolder viewHolder);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);



}
