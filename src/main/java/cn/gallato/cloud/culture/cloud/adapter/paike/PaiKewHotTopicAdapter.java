/*
 * Lists hot topic names in a RecyclerView. setData replaces the backing list and redraws.
 * onBindViewHolder sets each row's name and a click handler. Clicks go to the adapter's own
 * OnTagClickListener, which receives the row view and position.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HotTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class PaiKewHotTopicAdapter extends RecyclerView.Adapter<PaiKewHotTopicAdapter.ViewHolder> {

    private List<HotTopicEntity.ItemHotTopicEntity.RowsBean> dataSet = new ArrayList<>();
    /**
     * Can stay null, in which case clicks do nothing.
     */
    private OnTagClickListener listener;

    /**
     * There is no null or empty check here. An empty list clears every row, and a null list makes
     * addAll throw after the old rows are already cleared.
     */
    public void setData(List<HotTopicEntity.ItemHotTopicEntity.RowsBean> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public HotTopicEntity.ItemHotTopicEntity.RowsBean getItem(int postion) {
        return dataSet.get(postion);
    }

    public void setOnTagItemClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_tag_topic_hot_paikew_recycle, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotTopicEntity.ItemHotTopicEntity.RowsBean entity = getItem(position);
        // Null or empty names show as "". The text is always reset, so a recycled row drops its
        // earlier topic.
        holder.titleTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
        // Replaces any earlier handler on this row. The listener is read when the click happens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Receives the clicked row view and the position it was bound at. Callers can pass that
     * position to getItem.
     */
    public interface OnTagClickListener {
        void onTagItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
