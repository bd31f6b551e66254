/*
 * A package-private generic base for the topic-page lists. It holds the data list, replaces or
 * appends pages of it, and hands each row to the subclass's bindItem. After binding, it sets a row
 * click that reports the view and position to an optional listener. showRank is a shared helper
 * for numbered rows.
 */
package cn.gallato.cloud.culture.cloud.adapter.topic;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题页列表共用的部分：数据（整页替换、追加一页）、点击一行
 */
abstract class TopicListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> dataSet = new ArrayList<>();
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener listener;

    /**
     * 替换全部数据；空列表不清除已有内容
     */
    public void setData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加一页
     */
    public void addData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示一行的内容
     */
    abstract void bindItem(VH holder, T item, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, getItem(position), position);
        // The position is captured at bind time; every data change calls notifyDataSetChanged,
        // which rebinds rows with fresh positions.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * 名次从 1 起，前三名用红色
     */
    static void showRank(TextView rankTv, int position) {
        // Position 0 shows "1" in red; position 3 shows "4" in grey.
        rankTv.setText(String.valueOf(position + 1));
        rankTv.setTextColor(position < 3 ? Color.parseColor("#E8382F") : Color.parseColor("#999999"));
    }
}
