/*
 * Shows a vertical list of timeline nodes, each with a title, a time label and a nested
 * three-column grid of thumbnails. setData replaces the backing list and addData appends to it;
 * both ignore null or empty input, so passing an empty list never clears what is shown. For every
 * bound row, onBindViewHolder builds a new grid layout manager and a new SubTimeLineThumbAdapter
 * filled from that node's children. ViewHolder gets its views through ButterKnife in its
 * constructor.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.TimeLineEntity;

import java.util.ArrayList;
import java.util.List;

public class CultureTimeLineAdapter extends RecyclerView.Adapter<CultureTimeLineAdapter.ViewHolder> {

    private Context context;
    private List<TimeLineEntity.ItemTimeLineEntity> dataSet = new ArrayList<>();

    public CultureTimeLineAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TimeLineEntity.ItemTimeLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<TimeLineEntity.ItemTimeLineEntity> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * position must lie in 0..size-1, or the list throws IndexOutOfBoundsException; all rows are
     * refreshed, not just the changed one.
     */
    public void update(int position, TimeLineEntity.ItemTimeLineEntity data) {
        dataSet.set(position, data);
        notifyDataSetChanged();
    }

    public TimeLineEntity.ItemTimeLineEntity getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line_culture_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeLineEntity.ItemTimeLineEntity itemEntity = getItem(position);
        // When the item or the context is null, nothing is set, so a recycled holder keeps
        // whatever it showed before.
        if (itemEntity != null && context != null) {
            // 填充节点的中心文本
            String title = itemEntity.getText_max();
            holder.nodeNameTv.setText(TextUtils.isEmpty(title) ? "" : title);

            // 填充节点的底部时间
            String time = itemEntity.getText_min();
            holder.nodeTimeTv.setText(TextUtils.isEmpty(time) ? "" : time);

            // 子项放在RecycleView中，按三列网格显示
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            holder.recyclerView.setLayoutManager(layoutManager);
            SubTimeLineThumbAdapter subAdapter = new SubTimeLineThumbAdapter(context);
            // Keeps the inner grid out of nested scrolling, so scroll gestures are handled by the
            // outer list.
            holder.recyclerView.setNestedScrollingEnabled(false);
            // The child adapter ignores a null or empty list, so such a node gets an empty grid.
            subAdapter.setData(itemEntity.getData());
            holder.recyclerView.setAdapter(subAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holder for one timeline node; its fields are filled by the generated ViewBinding class when
     * ButterKnife.bind runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_node_item_culture_time_line)
        TextView nodeNameTv;

        @BindView(R.id.tv_time_node_item_culture_time_line)
        TextView nodeTimeTv;

        @BindView(R.id.recycle_item_culture_time_line)
        RecyclerView recyclerView;

        @BindView(R.id.line_center_item_culture_time_line)
        View centerSpitLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
