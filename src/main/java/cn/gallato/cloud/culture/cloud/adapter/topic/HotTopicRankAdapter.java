/*
 * The hot-topic ranking list. It inflates the row layout and binds rank, #name#, participant count
 * and summary; the data list, row clicks and rank coloring come from TopicListAdapter.
 */
package cn.gallato.cloud.culture.cloud.adapter.topic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HotTopicEntity;

/**
 * 热门话题排行：名次、#话题名#、参与人数、简介；前三名的名次用红色
 */
public class HotTopicRankAdapter extends TopicListAdapter<HotTopicEntity.ItemHotTopicEntity.RowsBean, HotTopicRankAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_topic_hot_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    void bindItem(ViewHolder holder, HotTopicEntity.ItemHotTopicEntity.RowsBean item, int position) {
        // The rank comes from the adapter position, so the ranking follows the list's order.
        showRank(holder.rankTv, position);
        // A name of "abc" shows as "#abc#"; a null or empty name shows as "##".
        holder.nameTv.setText("#".concat(TextUtils.isEmpty(item.getName()) ? "" : item.getName()).concat("#"));
        // A count of 12 shows as "12人参与".
        holder.countTv.setText(String.valueOf(item.getParticipation_total()).concat("人参与"));
        // An empty summary is written as "" so a recycled row does not keep the old text.
        holder.summaryTv.setText(TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary());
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
