package cn.gallato.cloud.culture.cloud.adapter.topic;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HotTopicEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题排行：名次、#话题名#、参与人数、简介；前三名的名次用红色
 */
public class HotTopicRankAdapter extends RecyclerView.Adapter<HotTopicRankAdapter.ViewHolder> {

    private List<HotTopicEntity.ItemHotTopicEntity.RowsBean> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * 替换全部话题；空列表不清除已有内容
     */
    public void setData(List<HotTopicEntity.ItemHotTopicEntity.RowsBean> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加一页话题
     */
    public void addData(List<HotTopicEntity.ItemHotTopicEntity.RowsBean> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public HotTopicEntity.ItemHotTopicEntity.RowsBean getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_topic_hot_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotTopicEntity.ItemHotTopicEntity.RowsBean item = getItem(position);
        holder.rankTv.setText(String.valueOf(position + 1));
        holder.rankTv.setTextColor(position < 3 ? Color.parseColor("#E8382F") : Color.parseColor("#999999"));
        holder.nameTv.setText("#".concat(TextUtils.isEmpty(item.getName()) ? "" : item.getName()).concat("#"));
        holder.countTv.setText(String.valueOf(item.getParticipation_total()).concat("人参与"));
        holder.summaryTv.setText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rankTv;
        TextView nameTv;
        TextView countTv;
        TextView summaryTv;

        ViewHolder(View itemView) {
            super(itemView);
            rankTv = itemView.findViewById(R.id.txt_rank_topic_hot_rank);
            nameTv = itemView.findViewById(R.id.txt_name_topic_hot_rank);
            countTv = itemView.findViewById(R.id.txt_count_topic_hot_rank);
            summaryTv = itemView.findViewById(R.id.txt_summary_topic_hot_rank);
        }
    }
}
